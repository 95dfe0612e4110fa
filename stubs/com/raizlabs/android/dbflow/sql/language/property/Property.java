// Stand-in for the DBFlow library: a typed table column that builds conditions, written from the app's callers.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Property<T> implements IProperty {
    protected final Class<?> table;
    protected final String columnName;
    protected boolean withTable;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    Object toDBValue(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
    }

    /**
     * Only eq and in build conditions here, unlike DBFlow's Property, which also has notEq,
     * greaterThan, like, isNull and more.
     */
    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", toDBValue(value));
    }

    public Operator<T> eq(IProperty property) {
        return new Operator<>(this, "=", property);
    }

    public Operator<T> in(Collection<T> values) {
        List<Object> dbValues = new ArrayList<>();
        for (T value : values) dbValues.add(toDBValue(value));
        return new Operator<>(this, " IN ", dbValues);
    }

    public Property<T> withTable() {
        Property<T> property = new Property<>(table, columnName);
        property.withTable = true;
        return property;
    }

    public String getQualifiedQuery() {
        return FlowManager.getModelAdapter(table).getTableName() + ".`" + columnName + "`";
    }

    @Override
    public String getQuery() {
        return withTable ? getQualifiedQuery() : "`" + columnName + "`";
    }
}

// Stand-in for the DBFlow library: a column whose values go through a TypeConverter (UUID -> TEXT), written from the app's callers.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

@SuppressWarnings("unchecked")
public class TypeConvertedProperty<T, V> extends Property<V> {
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final TypeConverterGetter getter;

    /**
     * convertToDB is ignored and every value goes through the converter, while in DBFlow that flag
     * decides whether the converter is applied.
     */
    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.getter = getter;
    }

    @Override
    Object toDBValue(Object value) {
        return value == null ? null : getter.getTypeConverter(table).getDBValue(value);
    }

    public Property<T> invertProperty() {
        Property<T> property = new Property<>(table, columnName);
        property.withTable = withTable;
        return property;
    }

    @Override
    public TypeConvertedProperty<T, V> withTable() {
        TypeConvertedProperty<T, V> property = new TypeConvertedProperty<>(table, columnName, true, getter);
        property.withTable = true;
        return property;
    }
}

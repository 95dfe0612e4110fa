// Stand-in for the DBFlow library: column = value, column = column or column IN (...), written from the app's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Collection;
import java.util.List;

public class Operator<T> implements SQLOperator {
    private final Property<?> property;
    private final String operation;
    private final Object value;

    // value is a converted DB value, a Property, a Collection of DB values (IN) or null (renders NULL).
    public Operator(Property<?> property, String operation, Object value) {
        this.property = property;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (value instanceof Property) {
            query.append(property.getQualifiedQuery()).append(operation).append(((Property<?>) value).getQualifiedQuery());
            return;
        }
        query.append(property.getQuery()).append(operation);
        if (value == null) {
            query.append("NULL");
        } else if (value instanceof Collection) {
            query.append('(');
            for (Object item : (Collection<?>) value) {
                query.append(query.charAt(query.length() - 1) == '(' ? "?" : ",?");
                args.add(item);
            }
            query.append(')');
        } else {
            query.append('?');
            args.add(value);
        }
    }
}

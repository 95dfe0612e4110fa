// Stand-in for the DBFlow library: a column usable in select, orderBy and groupBy, written from the app's callers.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    String getQuery();
}

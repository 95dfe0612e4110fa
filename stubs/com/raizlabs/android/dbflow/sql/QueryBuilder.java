// Stand-in for the DBFlow library: the name-quoting helper the *_Table adapters call, written from the app's callers.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        return name == null || name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}

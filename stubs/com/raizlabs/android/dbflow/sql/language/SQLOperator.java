// Stand-in for the DBFlow library: a condition that renders itself with ? placeholders and collects its bind values, written from the app's callers.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}

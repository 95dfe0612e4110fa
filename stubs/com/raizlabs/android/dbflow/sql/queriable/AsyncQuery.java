// Stand-in for the DBFlow library: runs a query on the transaction queue and calls back on the main thread, written from the app's callers.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

public class AsyncQuery<T> {
    private final Where<T> query;
    private final Class<T> table;
    private QueryTransaction.QueryResultListCallback<T> listCallback;
    private QueryTransaction.QueryResultSingleCallback<T> singleCallback;

    public AsyncQuery(Where<T> query, Class<T> table) {
        this.query = query;
        this.table = table;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        listCallback = callback;
        return this;
    }

    public AsyncQuery<T> querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<T> callback) {
        singleCallback = callback;
        return this;
    }

    public void execute() {
        FlowManager.getDatabaseForTable(table)
                .beginTransactionAsync(new QueryTransaction<>(query, listCallback, singleCallback)).build().execute();
    }
}

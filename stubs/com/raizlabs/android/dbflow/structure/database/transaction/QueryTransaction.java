// Stand-in for the DBFlow library: runs a query inside a transaction and hands the result to the main thread, written from the app's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class QueryTransaction<TResult> implements ITransaction {
    public interface QueryResultListCallback<TResult> {
        void onListQueryResult(QueryTransaction transaction, List<TResult> tResult);
    }

    public interface QueryResultSingleCallback<TResult> {
        void onSingleQueryResult(QueryTransaction transaction, TResult tResult);
    }

    private final Where<TResult> query;
    private final QueryResultListCallback<TResult> listCallback;
    private final QueryResultSingleCallback<TResult> singleCallback;

    public QueryTransaction(Where<TResult> query, QueryResultListCallback<TResult> listCallback,
                            QueryResultSingleCallback<TResult> singleCallback) {
        this.query = query;
        this.listCallback = listCallback;
        this.singleCallback = singleCallback;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        // With both callbacks set, this runs the query twice, once as a list and once for a single
        // row. DBFlow reads both from one cursor result.
        final List<TResult> list = listCallback != null ? query.queryList(databaseWrapper) : null;
        final TResult single = singleCallback != null ? query.querySingle(databaseWrapper) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listCallback != null) listCallback.onListQueryResult(QueryTransaction.this, list);
                if (singleCallback != null) singleCallback.onSingleQueryResult(QueryTransaction.this, single);
            }
        });
    }
}

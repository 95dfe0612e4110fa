// Stand-in for the DBFlow library: runs several ITransactions in order as one, written from the app's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class TransactionWrapper implements ITransaction {
    private final ITransaction[] transactions;

    public TransactionWrapper(ITransaction... transactions) {
        this.transactions = transactions;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (ITransaction transaction : transactions) transaction.execute(databaseWrapper);
    }
}

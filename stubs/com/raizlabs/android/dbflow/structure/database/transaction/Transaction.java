// Stand-in for the DBFlow library: runs an ITransaction on the database's background queue, written from the app's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class Transaction {
    private final Builder builder;

    private Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        builder.databaseDefinition.getTransactionQueue().execute(new Runnable() {
            @Override
            public void run() {
                builder.databaseDefinition.executeTransaction(builder.transaction);
            }
        });
    }

    /**
     * Unlike DBFlow's Transaction.Builder, this one takes no success or error callbacks.
     */
    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}

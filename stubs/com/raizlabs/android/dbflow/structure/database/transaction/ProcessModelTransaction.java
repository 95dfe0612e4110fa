// Stand-in for the DBFlow library: applies one callback to each model of a list inside a transaction, written from the app's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProcessModelTransaction<TModel> implements ITransaction {
    public interface ProcessModel<TModel> {
        void processModel(TModel model, DatabaseWrapper wrapper);
    }

    private final Builder<TModel> builder;

    ProcessModelTransaction(Builder<TModel> builder) {
        this.builder = builder;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        // Unlike DBFlow, which can report each processed model to a listener set on the Builder,
        // this stub reports nothing.
        for (TModel model : builder.models) builder.processModel.processModel(model, databaseWrapper);
    }

    public static final class Builder<TModel> {
        final ProcessModel<TModel> processModel;
        final List<TModel> models = new ArrayList<>();

        public Builder(ProcessModel<TModel> processModel) {
            this.processModel = processModel;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            this.models.addAll(models);
            return this;
        }

        public ProcessModelTransaction<TModel> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}

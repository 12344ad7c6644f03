/*
 * Stands in for DBFlow's Transaction. execute() runs the work in one SQLite transaction on the
 * calling thread (the app calls it on the main thread), then calls success, or error after a
 * rollback. The callbacks thus run on the caller's thread, where the app's success callbacks
 * touch views and start requests.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private final Builder builder;

    private Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        DatabaseWrapper database = builder.database.getWritableDatabase();
        try {
            database.beginTransaction();
            try {
                builder.transaction.execute(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (RuntimeException e) {
            if (builder.error == null) {
                throw e;
            }
            builder.error.onError(this, e);
            return;
        }
        if (builder.success != null) {
            builder.success.onSuccess(this);
        }
    }

    public static final class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition database;
        private Success success;
        private Error error;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}

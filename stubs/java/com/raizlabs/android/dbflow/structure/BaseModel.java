/*
 * Stands in for DBFlow's BaseModel: a model saves itself through its table's ModelAdapter. It has
 * no fields, so Gson and parcels see only the model's own.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel {

    /** Inserts the row, or updates it when the adapter finds it exists; true when a row changed. */
    @SuppressWarnings("unchecked")
    public boolean save(DatabaseWrapper databaseWrapper) {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this, databaseWrapper);
    }
}

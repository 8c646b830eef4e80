// Stands in for DBFlow 4's BaseModel (not served): a model that saves itself through its table.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public void save() {
        ModelAdapter<BaseModel> modelAdapter = (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
        modelAdapter.save(this);
    }
}

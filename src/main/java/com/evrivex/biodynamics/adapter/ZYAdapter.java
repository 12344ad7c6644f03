/*
 * Base class for list adapters over BaseModel items. It keeps the context and a replaceable list,
 * and answers count, item and position-based id from that list, so subclasses only need to supply
 * getView.
 */
package com.evrivex.biodynamics.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.evrivex.biodynamics.bean.BaseModel;

import java.util.List;

public abstract class ZYAdapter extends BaseAdapter {

    protected  Context context;
    protected List<BaseModel> baseModelList;

    public ZYAdapter(List<BaseModel> baseModelList, Context context) {
        this.baseModelList = baseModelList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list throws here, so subclasses must be given a list.
        return baseModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return baseModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<BaseModel> getBaseModelList() {
        return baseModelList;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list view to
     * redraw.
     */
    public void setBaseModelList(List<BaseModel> baseModelList) {
        this.baseModelList = baseModelList;
    }
}

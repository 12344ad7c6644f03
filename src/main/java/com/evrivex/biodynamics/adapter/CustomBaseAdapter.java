/*
 * Generic RecyclerView adapter base in which subclasses create holders from an inflated layoutId
 * view and bind each item from the list. Holders are inner classes, so at click time they read the
 * adapter's current list and listeners. They turn row clicks and long clicks into listener calls
 * with the item at the holder's adapter position, and repeated clicks within 600 ms are ignored.
 */
package com.evrivex.biodynamics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * <p>
 * 功能：封装的基础Adapter
 * </p>
 */
public abstract class CustomBaseAdapter<T, VH extends CustomBaseAdapter.CustomBaseHolder> extends RecyclerView.Adapter<VH> {

    private List<T> list;
    private int layoutId;
    private Context context;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public CustomBaseAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * Swaps the list reference only and does not notify the RecyclerView, so the caller must
     * trigger a refresh.
     */
    public void UpData(List<T> list){
        this.list = list;
    }
    /**
     * The list stays null with this constructor, so getItemCount reports 0 until UpData supplies
     * one.
     */
    public CustomBaseAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public CustomBaseAdapter(int layoutId, List<T> list) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public CustomBaseAdapter(Context context, int layoutId, List<T> list) {
        this.list = list;
        this.layoutId = layoutId;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layoutId, so viewType does not change the row layout.
        if (viewType == 0){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return onCreateCustomViewHolder(itemView);
        }else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return onCreateCustomViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindCustomViewHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public abstract VH onCreateCustomViewHolder(View view);

    public abstract void onBindCustomViewHolder(VH holder, T t, int position);

    /**
     * Non-static inner class, so each holder belongs to one adapter instance and sees its list and
     * listeners.
     */
    public abstract class CustomBaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Click time is tracked per holder, so the debounce applies to each row view separately,
         * not across rows.
         */
        private long lastClickTime;
        private static final int CLICK_EVENT_TIME = 600;


        public CustomBaseHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                long currentTime = System.currentTimeMillis();
                // 忽略间隔过短的重复点击
                // A row being rebound has no position (NO_POSITION) and is not handed on.
                if (currentTime - lastClickTime >= CLICK_EVENT_TIME && getAdapterPosition() != RecyclerView.NO_POSITION){
                    onItemClickListener.onItemClick(v, list.get(getAdapterPosition()), getAdapterPosition());
                }
                // The timestamp is updated even when a click is ignored, so steady fast tapping
                // keeps being dropped. With clicks at 0, 500 and 1000 ms, only the first fires,
                // because 1000-500 = 500 < 600.
                lastClickTime = currentTime;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemLongClickListener.onItemLongClick(v, list.get(getAdapterPosition()));
            }
            // Returning false leaves the long press unconsumed, so the view's click handling can
            // still run on release.
            return false;
        }
    }

    public interface OnItemClickListener<A> {
        void onItemClick(View view, A bean, int position);
    }

    public interface OnItemLongClickListener<A> {
        void onItemLongClick(View view, A bean);
    }
}

package com.evrivex.biodynamics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrivex.biodynamics.R;

import java.util.List;

/**
 * <p>
 * 功能：品鉴指南的年份轮，每项一个年份（tvTitle）
 * </p>
 */
public class rvWineTastingGuideAdapter extends CustomBaseAdapter<String, rvWineTastingGuideAdapter.ViewHolder> {

    private RecyclerView recyclerView;
    private View item;

    public rvWineTastingGuideAdapter(Context context, int layoutId, List<String> list) {
        super(context, layoutId, list);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * The year in the middle of the wheel when first asked (the one the screen enlarges at the
     * start), and that same view on later calls, when the screen shrinks it again.
     */
    public View getItem() {
        if (item == null) {
            item = recyclerView.getChildAt(recyclerView.getChildCount() / 2).findViewById(R.id.tvTitle);
        }
        return item;
    }

    @Override
    public ViewHolder onCreateCustomViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindCustomViewHolder(ViewHolder holder, String year, int position) {
        holder.tvTitle.setText(year);
    }

    class ViewHolder extends CustomBaseHolder {
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}

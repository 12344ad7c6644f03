/*
 * Binds the score list of the tasting-guide comparison popup, one row per area and year, and lets
 * rows be marked while the global Constant.isEdit flag is on. The marks live on the ScoreListScore
 * beans themselves, so the click listener, the bind step and whoever deletes marked rows all work
 * on the same list. Each bind compares Constant.isEdit and Constant.AllIn with the copies kept
 * here and, when either differs, rewrites every mark at once. A change of those flags therefore
 * shows only after the rows are bound again.
 */
package com.evrivex.biodynamics.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.ScoreDBflow.ScoreListScore;
import com.evrivex.biodynamics.utils.Constant;
import com.evrivex.biodynamics.utils.LaunageManager;

import java.util.List;

/**
 * <p>
 * 功能：品鉴指南对比列表，一行一个产区和年份的评分；编辑中（Constant.isEdit）点一行标记或取消删除（isEdit）
 * </p>
 */
public class rvWineTastingGuidePopwindAdapter extends CustomBaseAdapter<ScoreListScore, rvWineTastingGuidePopwindAdapter.ViewHolder> {

    /**
     * The popup's list; it hands the same list to UpData after each delete.
     */
    private List<ScoreListScore> score;
    private boolean Launage;
    /**
     * Copies of Constant.isEdit and Constant.AllIn as of the last reset; both start false, so
     * turning either flag on triggers the reset at the next bind.
     */
    private boolean isEdit;
    private boolean allIn;

    public rvWineTastingGuidePopwindAdapter(Activity activity, int layoutId, List<ScoreListScore> score) {
        super(activity, layoutId, score);
        this.score = score;
        // A language of "zh" makes Launage true; it is read only here, so a language switch needs
        // a new adapter.
        Launage = LaunageManager.getSetLanguageLocale(activity).getLanguage().contains("zh");
        setOnItemClickListener((view, bean, position) -> {
            if (Constant.isEdit) {
                // Outside edit mode a tap does nothing; inside it the bean's own mark flips and
                // notifyItemChanged rebinds just this row so its checkbox follows.
                bean.setEdit(!bean.isEdit());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateCustomViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindCustomViewHolder(ViewHolder holder, ScoreListScore bean, int position) {
        // Entering or leaving edit mode clears every mark; select all (Constant.AllIn) marks every
        // row and its cancel clears them again.
        if (isEdit != Constant.isEdit || allIn != Constant.AllIn) {
            isEdit = Constant.isEdit;
            allIn = Constant.AllIn;
            for (ScoreListScore s : score) {
                s.setEdit(isEdit && allIn);
            }
        }
        holder.tvArea.setText(Launage ? bean.getArea_zh() : bean.getArea_name());
        holder.tvYear.setText(bean.getYear());
        // A score of "0" reads as "NA"; any other string, such as "87", is shown as it is.
        holder.tvFraction.setText(!bean.getScore().equals("0") ? bean.getScore() : "NA");
        holder.cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The checked state is set on every bind, so a recycled view never keeps another row's
        // tick.
        holder.cbSelect.setChecked(bean.isEdit());
    }

    class ViewHolder extends CustomBaseHolder {
        CheckBox cbSelect;
        TextView tvArea;
        TextView tvYear;
        TextView tvFraction;

        ViewHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cbSelect);
            tvArea = itemView.findViewById(R.id.tvArea);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvFraction = itemView.findViewById(R.id.tvFraction);
        }
    }
}

/*
 * Shows the areas of the tasting-guide popup, one name per row in Chinese or English by the app
 * locale, red when the area's isSelect is set. A tap changes no selection here: it posts a
 * MessageEvent on the default EventBus with the tapped area and its position. The colours change
 * only once a subscriber updates isSelect and the rows are bound again.
 */
package com.evrivex.biodynamics.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.ScoreDBflow.ScoreListArea;
import com.evrivex.biodynamics.event.MessageEvent;
import com.evrivex.biodynamics.utils.LaunageManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * <p>
 * 功能：品鉴指南产区选择，选中的产区标红；点一行发出 MessageEvent（"产区选择"、产区和位置）
 * </p>
 */
public class rvWineTastingGuidePopwind_area_Adapter extends CustomBaseAdapter<ScoreListArea, rvWineTastingGuidePopwind_area_Adapter.ViewHolder> {

    private boolean Launage;

    public rvWineTastingGuidePopwind_area_Adapter(Activity activity, int layoutId, List<ScoreListArea> area) {
        super(activity, layoutId, area);
        // Chinese names are used when the locale's language contains "zh"; the check runs once, so
        // a later language switch needs a new adapter.
        Launage = LaunageManager.getSetLanguageLocale(activity).getLanguage().contains("zh");
        // WineTastingGuideActivity shows the area, marks it selected and closes the popup.
        setOnItemClickListener((view, bean, position) -> {
            MessageEvent event = new MessageEvent();
            // MessageEvent also carries login results, so subscribers tell this event apart by
            // this exact text.
            event.setMessage("产区选择");
            event.setArea(bean);
            // The adapter position at the moment of the tap.
            event.setPosition(position);
            EventBus.getDefault().post(event);
        });
    }

    @Override
    public ViewHolder onCreateCustomViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindCustomViewHolder(ViewHolder holder, ScoreListArea bean, int position) {
        holder.tvTitle.setText(Launage ? bean.getArea_zh() : bean.getArea_en());
        holder.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), bean.isSelect() ? R.color.red : R.color.main_text_dark));
    }

    class ViewHolder extends CustomBaseHolder {
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}

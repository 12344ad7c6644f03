/*
 * Turns a list of DataModel day entries into calendar rows for a ListView. Each getView call
 * builds a new row and fills in the weekday, the day number, the moon and body icons, the activity
 * titles and a today marker. It also rewrites the month header TextView given to the constructor
 * with the year and month of the row it just drew. The locale is read once in the constructor and
 * picks Chinese or English labels and icons. Tapping a row's type icon or today marker opens
 * DetailsActivity with the whole list and the row position, but only while a stored boolean
 * preference is true.
 */
package com.evrivex.biodynamics.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.biodynamics.BaseAct;
import com.evrivex.biodynamics.DetailsActivity;
import com.evrivex.biodynamics.MainActivity;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.bean.DataModel;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.LaunageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainAdapter extends BaseAdapter {

    /**
     * Also sent whole to DetailsActivity on click, where it is cast to ArrayList, so the list
     * passed in must be an ArrayList of parcelable DataModel entries.
     */
    private List<DataModel> list;
    private Context context;
    /**
     * Cached at construction, so a later language change only shows after a new adapter is built.
     */
    private Locale locale;
    /**
     * Header view outside the list; every getView call overwrites it, so it ends up showing the
     * month of the last row drawn.
     */
    private TextView tvMonth;
    /**
     * Stays null unless the context is a MainActivity; the click handler reads the current year
     * from it, so clicks need that activity as context.
     */
    private MainActivity mainActivity;

    /**
     * Returns the adapter's own list instance, so changes made through it reach the rows on the
     * next notifyDataSetChanged.
     */
    public List<DataModel> getList() {
        return list;
    }

    public MainAdapter(List<DataModel> list, Context context, TextView tvMonth) {
        this.list = list;
        this.context = context;
        this.tvMonth = tvMonth;
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
        locale = LaunageManager.getSetLanguageLocale(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws from List.get; a null list yields null.
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int posation, View convertView, ViewGroup parent) {

        // The ListView asks only for positions below getCount, so this guard matters only if the
        // list empties between count and draw; then the incoming view, possibly null, is returned
        // as is.
        if (list.size() > 0) {
            DataModel dataModel = list.get(posation);
            LogUtil.debug("95上山了","iiiiiiiiiiiiiiiiii"+posation);
            // A new holder and a new row are made on every call whatever convertView holds, so
            // each row starts from the layout defaults that the branches below rely on.
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_main, null);

            holder.imv_calendar_moon = (ImageView) convertView.findViewById(R.id.imv_calendar_moon);
            holder.imv_calendar_type = (ImageView) convertView.findViewById(R.id.imv_calendar_type);
            holder.r_layout0 = (RelativeLayout) convertView.findViewById(R.id.r_layout0);
            holder.r_layout2 = (RelativeLayout) convertView.findViewById(R.id.r_layout2);
            holder.tv_calendar_day = (TextView) convertView.findViewById(R.id.tv_calendar_day);
            holder.tv_calendar_week = (TextView) convertView.findViewById(R.id.tv_calendar_week);
            holder.tv_main_month = (TextView) convertView.findViewById(R.id.tv_main_month);
            holder.view5 = (RelativeLayout) convertView.findViewById(R.id.view5);
            holder.ivNoteIcon = (ImageView) convertView.findViewById(R.id.ivNoteIcon);
            holder.tv_linearlayout = (LinearLayout) convertView.findViewById(R.id.tv_linearlayout);
            holder.t1 = (TextView) convertView.findViewById(R.id.t1);
            holder.t2 = (TextView) convertView.findViewById(R.id.t2);
            holder.t3 = (TextView) convertView.findViewById(R.id.t3);
            holder.r_layout3 = (RelativeLayout) convertView.findViewById(R.id.r_layout3);
            holder.flg2 = (LinearLayout) convertView.findViewById(R.id.flg2);

            convertView.setTag(holder);

            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a note
            // stay aligned.
            if (dataModel.getNoteType() != null) {
                holder.ivNoteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivNoteIcon.setVisibility(View.INVISIBLE);
            }
            // A row with a title hides r_layout3 and shows the title block; with size 3 the row
            // shows the first title, then getAct_All_title, then a "... ..." marker, while size 1
            // shows the first title only.
            if (!TextUtils.isEmpty(dataModel.getAct_title())) {
                holder.r_layout3.setVisibility(View.GONE);
                holder.tv_linearlayout.setVisibility(View.VISIBLE);
                holder.t1.setVisibility(View.VISIBLE);
                holder.t1.setText(list.get(posation).getAct_title());

                if (list.get(posation).size > 1) {
                    holder.t2.setVisibility(View.VISIBLE);
                    holder.t2.setText(list.get(posation).getAct_All_title());
                    holder.t3.setVisibility(View.VISIBLE);
                    holder.t3.setText("... ...");
                } else {
                    holder.t2.setVisibility(View.GONE);
                    holder.t3.setVisibility(View.GONE);
                }
            } else {
                holder.tv_linearlayout.setVisibility(View.GONE);
                holder.r_layout3.setVisibility(View.VISIBLE);
            }

            // Any language code containing "zh" gets the Chinese weekday name; every other locale
            // gets the English abbreviation.
            if (locale.getLanguage().contains("zh")) {
                holder.tv_calendar_week.setText(DateUtil.getWeek(DateUtil.StrToDate(dataModel.getDate())));
            } else {
                holder.tv_calendar_week.setText(DateUtil.getWeekEn(DateUtil.StrToDate(dataModel.getDate())));
            }
            // Concatenating with an empty string turns the day number into text for setText.
            holder.tv_calendar_day.setText(DateUtil.getDay(DateUtil.StrToDate(dataModel.getDate())) + "");

            // view5 shows only on one fixed date string and is hidden on every other row.
            if (dataModel.getDate().equals("2015-01-01")) {
                holder.view5.setVisibility(View.VISIBLE);
            } else {
                holder.view5.setVisibility(View.GONE);
            }

            // The today marker appears only when the stored date string matches today formatted by
            // DateUtil.dateToString, so both must use the same format.
            if (dataModel.getDate().equals(DateUtil.dateToString(DateUtil.getDate()))) {
                holder.r_layout0.setVisibility(View.VISIBLE);
            } else {
                holder.r_layout0.setVisibility(View.GONE);
            }
            // The weekend check always uses the English abbreviations, whatever the display
            // language, so Chinese rows are coloured the same way.
            if ("Sat".equals(DateUtil.getWeekEn(DateUtil.StrToDate(dataModel.getDate()))) || "Sun".equals(DateUtil.getWeekEn(DateUtil.StrToDate(dataModel.getDate())))) {
                holder.tv_calendar_week.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.tv_calendar_week.setTextColor(context.getResources().getColor(R.color.white));
            }

            // Four moon markers map to their own drawables; any other value, null included, leaves
            // the image from the freshly inflated layout.
            if ("上".equals(dataModel.getMoon())) {
                holder.imv_calendar_moon.setImageResource(R.drawable.icon_moon_shang);
            } else if ("下".equals(dataModel.getMoon())) {
                holder.imv_calendar_moon.setImageResource(R.drawable.icon_moon_xia);
            } else if ("满".equals(dataModel.getMoon())) {
                holder.imv_calendar_moon.setImageResource(R.drawable.icon_moon_man);
            } else if ("新".equals(dataModel.getMoon())) {
                holder.imv_calendar_moon.setImageResource(R.drawable.icon_moon_xin);
            }

            // With a body value present, r_layout2 is hidden and the type icon is chosen from five
            // values, using the _en drawables outside Chinese; an unknown value keeps the layout's
            // default image.
            if (dataModel.getBody() != null) {

                String body = dataModel.getBody();
                holder.r_layout2.setVisibility(View.INVISIBLE);
                if (locale.getLanguage().contains("zh")) {
                    if ("花".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_hua);
                    } else if ("根".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_gen);
                    } else if ("果".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_guo);
                    } else if ("叶".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_ye);
                    } else if ("空".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_kong);
                    }
                } else {
                    if ("花".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_hua_en);
                    } else if ("根".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_gen_en);
                    } else if ("果".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_guo_en);
                    } else if ("叶".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_ye_en);
                    } else if ("空".equals(body)) {
                        holder.imv_calendar_type.setImageResource(R.drawable.icon_calendar_kong_en);
                    }
                }

            }
            // Both tappable views carry the same position, so either one opens the details for
            // this row.
            holder.imv_calendar_type.setOnClickListener(new Onclick(posation));
            holder.r_layout0.setOnClickListener(new Onclick(posation));

            // Year text is the first four characters of the date, so dates must start with a
            // four-digit year.
            tvMonth.setText("");
            if (locale.getLanguage().contains("zh")) {
                LogUtil.debug("95下山了",DateUtil.getMonth(DateUtil.StrToDate(dataModel.getDate()))+"月~~~~~~" + dataModel.getDate());
                // For example, a date starting with 2019 for which getMonth returns 3 gives the
                // year, then 3, each followed by its Chinese unit character.
                tvMonth.setText(dataModel.getDate().substring(0, 4)+"年"+DateUtil.getMonth(DateUtil.StrToDate(dataModel.getDate())) + "月");
            } else {
                String month = "";
                // For the same date the English header reads "2019 Mar."; a month outside 1 to 12
                // leaves the name empty, giving "2019 ".
                switch (DateUtil.getMonth(DateUtil.StrToDate(dataModel.getDate()))) {
                    case 1:
                        month = "Jan.";
                        break;
                    case 2:
                        month = "Feb.";
                        break;
                    case 3:
                        month = "Mar.";
                        break;
                    case 4:
                        month = "Apr.";
                        break;
                    case 5:
                        month = "May.";
                        break;
                    case 6:
                        month = "Jun.";
                        break;
                    case 7:
                        month = "Jul.";
                        break;
                    case 8:
                        month = "Aug.";
                        break;
                    case 9:
                        month = "Sep.";
                        break;
                    case 10:
                        month = "Oct.";
                        break;
                    case 11:
                        month = "Nov.";
                        break;
                    case 12:
                        month = "Dec.";
                        break;
                }
                tvMonth.setText(dataModel.getDate().substring(0, 4) + " " + month);
            }
        }
        return convertView;
    }

    /**
     * Holds the position fixed at bind time, so a tap reports the row as it was when drawn.
     */
    private class Onclick implements View.OnClickListener {
        private int posation;

        Onclick(int posation) {
            this.posation = posation;
        }

        @Override
        public void onClick(View v) {
            // The flag defaults to false, so taps do nothing until something stores true under
            // this key.
            boolean clickYesOrNo = BaseAct.sharedPreferencesHelper.getBoolean("clickYesOrNo",false);
            if (clickYesOrNo){
            Intent i = new Intent(context, DetailsActivity.class);
            // Sends the whole list plus the index rather than one entry, so the details screen can
            // move between days.
            i.putParcelableArrayListExtra("DATA", (ArrayList) list);
            // The key spelling "POSTION" must match the one DetailsActivity reads.
            i.putExtra("POSTION", posation);
            i.putExtra("CurryYear", mainActivity.getCurrYear());
            i.putExtra("CurryYear", mainActivity.getCurrYear());
            // The slide animations are set right after the start so they apply to this transition.
            context.startActivity(i);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        }
    }

    /**
     * Holds the views looked up for one row; it is attached to the row as its tag.
     */
    static class ViewHolder {
        ImageView imv_calendar_moon;
        ImageView imv_calendar_type;
        RelativeLayout view5;
        RelativeLayout r_layout0;
        RelativeLayout r_layout2;
        RelativeLayout r_layout3;
        LinearLayout tv_linearlayout;
        LinearLayout flg2;
        TextView t1;
        TextView t2;
        TextView t3;
        TextView tv_calendar_day;
        TextView tv_calendar_week;
        TextView tv_main_month;
        ImageView ivNoteIcon;
    }
}

/*
 * Builds one card page per SampleWineNoteBean for a ViewPager. instantiateItem inflates a card,
 * fills in its texts, loads its images with Picasso, adds it to the container and returns the view
 * itself as the page key. destroyItem and isViewFromObject both depend on that returned view. On
 * each card the delete icon opens one shared confirmation dialog, and the preserve icon opens
 * UserShareCardActivity with the card's fields as string extras. The signature line shows the user
 * name from BaseAct's shared preferences.
 */
package com.evrivex.biodynamics.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.biodynamics.BaseAct;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.UserShareCardActivity;
import com.evrivex.biodynamics.bean.SampleWineNoteBean;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.RoundTransform;
import com.evrivex.biodynamics.view.PromptDialog;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

public class ViewPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<SampleWineNoteBean> mNotes;
    /**
     * Built on the first delete tap and reused for every card after that.
     */
    private PromptDialog promptDialog;

    public ViewPagerAdapter(Activity activity, List<SampleWineNoteBean> notes) {
        this.mActivity = activity;
        this.mNotes = notes;
    }

    @Override
    public int getCount() {
        // Logs on every call; mNotes must not be null, since its size is read directly.
        LogUtil.error("adt", "mImages == " + mNotes.size());
        return mNotes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without a parent; the card is attached to the container just before it is
        // returned.
        View view = View.inflate(container.getContext(), R.layout.card_item, null);
        RelativeLayout cardTopLayout = view.findViewById(R.id.card_top_layout);
        RelativeLayout cardCenterLayout = view.findViewById(R.id.card_center_layout);
        RelativeLayout cardBottomLayout = view.findViewById(R.id.card_bottom_layout);
        ImageView ivImg = view.findViewById(R.id.ivImg);
        View viewBg = view.findViewById(R.id.viewBg);
        TextView tvDateInfo = view.findViewById(R.id.tvDateInfo);
        ImageView ivImgOne = view.findViewById(R.id.ivImg_One);
        TextView tvDate = view.findViewById(R.id.tvDate);
        TextView tvDateItem = view.findViewById(R.id.tvDateItem);
        ImageView ivDateItem = view.findViewById(R.id.ivDateItem);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        ImageView ivDelete = view.findViewById(R.id.ivDelete);
        ImageView ivPreserve = view.findViewById(R.id.ivPreserve);
        TextView tvUserName = view.findViewById(R.id.tvUserName);

        // A card with an image shows it with rounded corners and a loading placeholder, along with
        // the viewBg overlay; without one, both are removed and the date text turns black.
        if (!TextUtils.isEmpty(mNotes.get(position).getImg())) {
            ivImg.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.VISIBLE);
            Picasso.with(mActivity).load(mNotes.get(position).getImg())
                    .transform(new RoundTransform(16))
                    .placeholder(R.drawable.loading)
                    .into(ivImg);
        } else {
            ivImg.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
            tvDateInfo.setTextColor(mActivity.getResources().getColor(R.color.black));
        }
        LogUtil.error("adt", "mImages == " + mNotes.get(position).getAttr_title());
        // The same date-info string is rebuilt for the share screen, so any format change must be
        // made in both places.
        tvDateInfo.setText(mActivity.getResources().getString(R.string.text_des_today_time) + "   " + mNotes.get(position).getAttr_title());
        Picasso.with(mActivity).load(mNotes.get(position).getAttr()).into(ivImgOne);
        tvDate.setText(mNotes.get(position).getDay() + "  " + mNotes.get(position).getWeek() + "  " + mNotes.get(position).getTimezone());
        Picasso.with(mActivity).load(mNotes.get(position).getMoon_img()).into(ivDateItem);
        tvDateItem.setText(mNotes.get(position).getMoon());
        tvTitle.setText(mNotes.get(position).getTitle());
        tvContent.setText(mNotes.get(position).getContent());
        // With no stored name the default is an empty string, so only the dashes and spaces
        // appear.
        tvUserName.setText("—  " + BaseAct.sharedPreferencesHelper.getString("user_name","") + "  —");

        // Tapping delete opens the shared confirmation prompt.
        ivDelete.setOnClickListener(v -> {
            mNotes.get(position).getId();
            showDeletePrompt();
        });

        ivPreserve.setOnClickListener(v -> {
            // The extra keys below must match the names UserShareCardActivity reads.
            Intent intent = new Intent(mActivity, UserShareCardActivity.class);
            intent.putExtra("CardListData_Moon_img", mNotes.get(position).getMoon_img());
            intent.putExtra("CardListData_Attr",mNotes.get(position).getAttr());
            intent.putExtra("CardListData_Img",mNotes.get(position).getImg());
            intent.putExtra("CardListData_DateInfo",mActivity.getResources().getString(R.string.text_des_today_time) + "   " + mNotes.get(position).getAttr_title());
            intent.putExtra("CardListData_Date",mNotes.get(position).getDay() + "  " + mNotes.get(position).getWeek() + "   " +  mNotes.get(position).getTimezone());
            intent.putExtra("CardListData_DateItem",mNotes.get(position).getMoon());
            intent.putExtra("CardListData_Title",mNotes.get(position).getTitle());
            intent.putExtra("CardListData_Content",mNotes.get(position).getContent());
            // Sent as the raw stored name, without the dashes shown on the card.
            intent.putExtra("CardListData_UserName",  BaseAct.sharedPreferencesHelper.getString("user_name",""));
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.down_to_up,R.anim.main_none);
        });
        // The view is added to the container and then returned as the key, which is what
        // isViewFromObject compares against.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast works because instantiateItem returned the page's view as its object.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison, since the page key is the view itself.
        return view == object;
    }

    /**
     * The first call builds the dialog, shows it and then widens its window to the display width;
     * later calls only show the same dialog again, keeping that width. The message is read on each
     * call but is used only when the dialog is built.
     */
    public void showDeletePrompt() {
        String promptDialogMessage = mActivity.getResources().getString(R.string.promptDialog_message_1);
        if (promptDialog == null) {
            promptDialog = new PromptDialog(mActivity, R.style.DialogTheme,
                    promptDialogMessage,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first button dismisses the dialog and keeps it for the next tap.
                            promptDialog.dismiss();
                        }

                    }, v -> {
            }
            );
            promptDialog.show();
            Display d = mActivity.getWindowManager().getDefaultDisplay();
            // requireNonNull throws if the shown dialog has no window; the width is set after show
            // so it applies to the window as displayed.
            WindowManager.LayoutParams lp = Objects.requireNonNull(promptDialog.getWindow()).getAttributes();
            lp.width = d.getWidth();
            promptDialog.getWindow().setAttributes(lp);
        } else {
            promptDialog.show();
        }
    }
}

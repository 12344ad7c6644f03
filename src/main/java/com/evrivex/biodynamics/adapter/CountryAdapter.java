/*
 * Adapter for a country list with alphabetic section headers and an index bar. The constructor
 * picks a grouping key from the app's chosen language: pinyin for Chinese, otherwise the English
 * initial after reordering the list by English name. It then records the first position of each
 * key in alphaIndexer (key to position, handed to QuickAlphabeticBar) and titleMap (position to
 * key, read by getView). getView shows localized name and city, the time zone, a header on each
 * group's first row, and alternating backgrounds.
 */
package com.evrivex.biodynamics.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.bean.BaseModel;
import com.evrivex.biodynamics.bean.CountryModel;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.StringUtils;
import com.evrivex.biodynamics.view.QuickAlphabeticBar;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 选择城市时间配对数据适配器
 */
public class CountryAdapter extends ZYAdapter {
	/**
	 * The same list object is passed to the superclass, so the in-place sort in the constructor
	 * also reorders the caller's list. titleMap and alphaIndexer are built only once, in the
	 * constructor, and add or remove do not update them.
	 */
	private List<BaseModel> baseModels;
	private Context mContext;
	private HashMap<Integer, String> titleMap;
	private HashMap<String, Integer> alphaIndexer;
	private String locationCountryName;
	private String TAG="MyScheduleAdapter";

	public CountryAdapter(List<BaseModel> baseModels, Context mContext, QuickAlphabeticBar alpha, String locationCountryName) {
		super(baseModels, mContext);

		this.mContext = mContext;
		this.baseModels = baseModels;
		this.locationCountryName = locationCountryName;
		alphaIndexer = new HashMap<String, Integer>();
		titleMap = new HashMap<Integer, String>();

		int length = baseModels.size();
		Locale locale = LaunageManager.getSetLanguageLocale(mContext);
		LogUtil.debug("pinyin",locale.getLanguage());
		if(locale.getLanguage().contains("zh")) {
			// Every element is cast to CountryModel, so the list may hold only CountryModel
			// entries or null. Null entries are skipped in this branch.
			for (int i = 0; i < length; i++) {
				CountryModel countryModel = (CountryModel) this.baseModels.get(i);
				if(countryModel != null) {
					String word = countryModel.getPinyin();
					LogUtil.debug("pinyin",word);
					// Only the first row with a given pinyin key becomes a header, so the list
					// must already be grouped by that key. Otherwise a later run of the same key
					// gets no header.
					if (!alphaIndexer.containsKey(word)) {
						alphaIndexer.put(word, i);
						titleMap.put(i, word);
					}
				}
			}
		}else{
			//按英文名前两个字母升序排列(选择排序)
			for(int i = 0; i < 2; i++){
				// Selection sort on the first two characters of the English name, run twice by the
				// outer loop. Characters are compared by char code, so uppercase sorts before
				// lowercase. This branch reads every element without a null check, so nulls are
				// not allowed here.
				for(int j = 0; j < length; j++){
					CountryModel slotModel = (CountryModel) this.baseModels.get(j);
					char minLet = slotModel.getEnglishName().charAt(0);
					int index = j;
					for(int k = j+1; k < length; k++){
						CountryModel  currentModel = (CountryModel) this.baseModels.get(k);
						char currLet = currentModel.getEnglishName().charAt(0);
						if(currLet<minLet){
							minLet = currLet;
							index = k;
						}else if(currLet==minLet){
							char minLetSecond = ((CountryModel) this.baseModels.get(index)).getEnglishName().charAt(1);
							char currLetSecond = currentModel.getEnglishName().charAt(1);
							if(currLetSecond<minLetSecond){
								index = k;
							}
						}
					}
					// The rows are swapped only when a smaller entry was found, which leaves
					// already-ordered rows untouched.
					if(index != j){
						CountryModel temp = (CountryModel) this.baseModels.get(index);
						this.baseModels.set(index,slotModel);
						this.baseModels.set(j,temp);
					}
				}
			}

			// Headers come from getEnglishInitial after sorting, so they follow the new order.
			for (int i = 0; i < length; i++) {
				CountryModel countryModel = (CountryModel) this.baseModels.get(i);
				if(countryModel != null) {
					//拼音前一字母
					String word = countryModel.getEnglishInitial();
					if (!alphaIndexer.containsKey(word)) {
						alphaIndexer.put(word, i);
						titleMap.put(i, word);
					}
				}
			}
		}

		//将排序好的结果最终给容器

		alpha.setAlphaIndexer(alphaIndexer);
	}

	/**
	 * Caches the row's child views on the recycled convertView through setTag, so findViewById
	 * runs only when a row is first inflated.
	 */
	private static class ViewHolder {
		
		private RelativeLayout rl_country;
		private TextView tv_country_name;
		private TextView tv_title;
		private LinearLayout ll_title;
		private TextView tv_timezone;
		private TextView tv_city;
		private ImageView imv_country_right;

	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		final ViewHolder holder;
		final CountryModel model = (CountryModel) baseModels.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_country, null);
			holder = new ViewHolder();

			holder.tv_country_name = (TextView) convertView
					.findViewById(R.id.tv_country_name);
			holder.tv_timezone = (TextView) convertView
					.findViewById(R.id.tv_timezone);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.imv_country_right = (ImageView) convertView.findViewById(R.id.imv_country_right);
			holder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // The display language comes from the resource configuration, while the constructor's
        // grouping used LaunageManager, so the two can differ. getLanguage gives only a language
        // code, so any code ending in "zh" shows the Chinese name and city.
        Configuration configuration = mContext.getResources().getConfiguration();
        Locale locale = configuration.locale;
        if(locale != null && StringUtils.isNotEmpty(locale.getLanguage())
                && (locale.getLanguage().endsWith("zh_TW")
                ||locale.getLanguage().endsWith("zh_CN")
                ||locale.getLanguage().endsWith("zh_HK")
                ||locale.getLanguage().endsWith("zh"))){
            holder.tv_country_name.setText(model.getName());
            holder.tv_city.setText(model.getCityName());
        }else{
            holder.tv_country_name.setText(model.getEnglishName());
            holder.tv_city.setText(model.getEnCityName());
        }

		holder.tv_timezone.setText(model.getTimeZone());
		Log.e("CountryAda","titleMap.get(position):"+titleMap.get(position));
		// The header visibility is set in both branches because recycled rows may still show a
		// header from an earlier position.
		if (titleMap.get(position) != null) {
			holder.ll_title.setVisibility(View.VISIBLE);
			holder.tv_title.setText(titleMap.get(position));
		} else {
			holder.ll_title.setVisibility(View.GONE);
		}

		// The backgrounds alternate by position: for example, position 3 is odd and gets red_bg,
		// while position 4 gets blue_bg1.
		if (position%2 != 0 ){
			holder.tv_country_name.setBackgroundResource(R.color.red_bg);

		}else{
			holder.tv_country_name.setBackgroundResource(R.color.blue_bg1);
		}
		return convertView;
	}

	/**
	 * Only forwards to notifyDataSetChanged. Call it after add or remove so the list redraws,
	 * though the headers keep their constructor-time positions.
	 */
	public void notifi() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return baseModels.size();
	}

	public void add(BaseModel itemToAdd) {
		baseModels.add(itemToAdd);
	}

	@Override
	public BaseModel getItem(int index) {
		return baseModels.get(index);
	}

	public void remove(int index) {
		baseModels.remove(index);
	}

	/**
	 * 当item里面的某一个项有改变的时调用
	 */
	public interface OnSelectedItemChanged {
		public void selectedItemChange(int position, BaseModel itemObject,
				boolean Selected);

	}

}

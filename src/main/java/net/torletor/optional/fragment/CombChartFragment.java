/*
 * Draws three charts with matching colour tags for a portfolio, built from its industry_code,
 * cncountry_name and type lists. onCreateView inflates the layout; initView then reads the
 * arguments, registers a CombObservable observer, labels the three chart blocks and loads page 1
 * through CombController.requestCombChart. On success, updataView turns each CombChartKeyValue
 * list into ChartSlice ratios parsed from percent strings and TagItem labels. Both take their
 * colour from the list index in a resource palette, so each slice and its tag match. The observer
 * only sets hasDataChanged, which onResume turns into a reload; the observer is removed in
 * onDestroyView.
 */
package net.torletor.optional.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.optional.controller.CombController;
import net.torletor.optional.model.CombChartKeyValue;
import net.torletor.optional.model.MyCombChartResult;
import net.torletor.optional.observable.CombObservable;
import net.torletor.optional.view.ChartSlice;
import net.torletor.optional.view.ChartTagView;
import net.torletor.optional.view.CricleChartView;
import net.torletor.optional.view.TagItem;

/**
 * 组合图标
 **/
public class CombChartFragment extends AbstractBaseFragment {

/**
 * The page sent both on the first load and on every reload after a change.
 */
private final static int FIRST_PAGE_INDEX = 1;

private int group_id;
private String userId;
private String group_name;
private int pageIndex;

private void handleArgment() {
	Bundle bundle = this.getArguments();
	if (bundle != null) {
		group_id = bundle.getInt("group_id");
		group_name = bundle.getString("group_name");
		userId = bundle.getString("user_id");
	}
}

private Observer observer;
boolean hasDataChanged;

private void initListener() {
	observer = new Observer() {
		
		@Override
		public void update(Observable observable, Object data) {
			hasDataChanged = true;
		}
	};
	CombObservable.getInstance().addObserver(observer);
}

private void initView(View view) {
	handleArgment();
	initListener();
	// The three blocks use the same child ids (ccv_view, ctv_tag_view, ctv_text), so every lookup
	// is made inside the block's own view.
	combchart_hangye_ref = view.findViewById(R.id.combchart_hangye);
	combchart_region_ref = view.findViewById(R.id.combchart_region);
	combchart_tag_ref = view.findViewById(R.id.combchart_tag);
	setTextInfo(combchart_hangye_ref,getString(R.string.m_name_comb_hangye));
	setTextInfo(combchart_region_ref,getString(R.string.m_name_comb_region));
	setTextInfo(combchart_tag_ref,getString(R.string.m_name_comb_tag));
	loadData(FIRST_PAGE_INDEX, false);
}

private void setTextInfo(View v, String text){
	((TextView) v.findViewById(R.id.ctv_text)).setText(text);
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	View view = inflater.inflate(R.layout.combchart_main, null);
	initView(view);
	return view;
}

/**
 * Each block gets its slices and tags from the same list. A null or empty list passes null to both
 * setItemList and addTags.
 */
protected void updataView(MyCombChartResult resultBean) {
	//hangye
	((CricleChartView)combchart_hangye_ref.findViewById(R.id.ccv_view)).setItemList(getIndustryRadio(resultBean.industry_code));
	((ChartTagView)combchart_hangye_ref.findViewById(R.id.ctv_tag_view)).addTags(getTagListInfo(resultBean.industry_code));
	//region
	((CricleChartView)combchart_region_ref.findViewById(R.id.ccv_view)).setItemList(getIndustryRadio(resultBean.cncountry_name));
	((ChartTagView)combchart_region_ref.findViewById(R.id.ctv_tag_view)).addTags(getTagListInfo(resultBean.cncountry_name));

	((CricleChartView)combchart_tag_ref.findViewById(R.id.ccv_view)).setItemList(getIndustryRadio(resultBean.type));
	((ChartTagView)combchart_tag_ref.findViewById(R.id.ctv_tag_view)).addTags(getTagListInfo(resultBean.type));
}

/**
 * Returns null, not an empty list, for null or empty input. Null entries are skipped but still use
 * up an index, so [a, null, b] gets palette colours 0 and 2.
 */
private List<ChartSlice> getIndustryRadio(List<CombChartKeyValue> list) {
	if (list != null && list.size() != 0) {

		List<ChartSlice> items = new ArrayList<ChartSlice>();

		for (int i = 0; i < list.size(); i++) {
			CombChartKeyValue keyValue = list.get(i);
			if (keyValue != null) {
				ChartSlice chartSlice = new ChartSlice();
				// The radio field holds a percent string that changePrecent turns into a fraction.
				chartSlice.ratio = changePrecent(keyValue.radio);
				chartSlice.color = getChartColor(i);
				items.add(chartSlice);
			}
		}
		return items;
	} else {
		return null;
	}
}

/**
 * Built the same way as getIndustryRadio, so the tags line up index for index with the slices.
 */
private List<TagItem> getTagListInfo(List<CombChartKeyValue> list) {
	if (list != null && list.size() != 0) {

		List<TagItem> items = new ArrayList<TagItem>();

		for (int i = 0; i < list.size(); i++) {
			CombChartKeyValue keyValue = list.get(i);
			if (keyValue != null) {
				TagItem ti = new TagItem();
				ti.label = keyValue.name;
				ti.color = getChartColor(i);
				items.add(ti);
			}
		}
		return items;
	} else {
		return null;
	}
}

/**
 * Loaded from resources on the first getChartColor call and reused afterwards.
 */
private String[] colorList;

/**
 * Slices and tags call this with the same list index, so each tag matches its slice color. A null
 * entry still uses up its index. Past the end of the palette, off = i % length: with 8 colors,
 * i = 8 gives 0 and i = 63 gives 7.
 */
private int getChartColor(int i) {
	int color;
	try {
		if(colorList == null)
			colorList = getResources().getStringArray(R.array.mcomb_chart_color_list);
		if(i >= colorList.length){
			int off = i % colorList.length;
			if(off == colorList.length)
				off--;
			color = Color.parseColor(colorList[off]);			
		}
		else{
			color = Color.parseColor(colorList[i]);
		}
	} catch (Exception e) {
		// Any failure falls back to opaque white. This includes a colour string that cannot be
		// parsed and an empty palette, where i % 0 throws ArithmeticException.
		color = Color.parseColor("#ffffffff");
	}
	return color;
}

/**
 * Drops the last character and divides by 100, so "12.5%" gives 0.125. A null or empty string
 * throws; the exception is caught and the result is 0.
 */
private double changePrecent(String numStr) {
	double value = 0;
	try {
		value = Double.parseDouble(numStr.substring(0, numStr.length() - 1)) / 100;
	} catch (Exception e) {
		e.printStackTrace();

	}
	return value;
}

/**
 * Roots of the three included chart blocks, found in initView and used by updataView.
 */
private View combchart_hangye_ref, combchart_region_ref, combchart_tag_ref;


@Override
public void onDestroy() {
	super.onDestroy();
}

@Override
public void onDestroyView() {
	// Removed here to match the registration made in initView.
	CombObservable.getInstance().deleteObserver(observer);
	super.onDestroyView();
}

@Override
public void onResume() {
	super.onResume();
	// The flag is cleared first, so changes made while the fragment was paused cause only one
	// reload.
	if(hasDataChanged){
		hasDataChanged = false;
		loadData(FIRST_PAGE_INDEX, false);//数据变化后重新加载
	}
}

protected void loadData(final int pageIndex, final boolean append) {
	showProgress();
	
	// The pageIndex parameter is passed straight to the request; the pageIndex field is not read
	// here.
	CombController.requestCombChart(group_id, pageIndex, userId, new BeanResultCallback() {
				public void handleChart(
						ResultBean<MyCombChartResult> resultBean) {
					updataView(resultBean.data);
				}
				
				@Override
				public void onFinish() {
					dismissProgress();
				}
				@Override
				public void onFailure(int code, String message) {
					Toast.makeText(context, message,
							Toast.LENGTH_SHORT).show();
				}
				
				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Object data) {
					handleChart((ResultBean<MyCombChartResult>) data);
				}
				
				@Override
				public void onEmpty() {
					// No data shows a message and leaves the charts as they were.
					Toast.makeText(context, R.string.noData,
							Toast.LENGTH_LONG).show();
				}
				
			});
}
}

/*
 * Hosts three child tabs for one stock (hot posts, news, analysts), built from the stock id,
 * country name and industry passed in the fragment arguments. handleArguments copies those
 * arguments into fields, and addFragmentToList reads them, so they must be set before the list is
 * built. Tapping the first tab again while it is already current opens a drop-down whose choices
 * call loadNewPost or loadHotPost on the hot-post child. The fragment also observes the shared
 * OptionalObservableHolder for reported content heights and grows its own view to fit through a
 * Handler message.
 */
package net.torletor.market.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.torletor.base.utils.DensityUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.torletor.R;
import net.torletor.base.fragment.AbstractTabFragment;
import net.torletor.optional.observer.OptionalObservableHolder;
import net.torletor.optional.fragment.StockHotPostFragment;

public class StockDetailSubFragment extends AbstractTabFragment {

	public static final int POSITION_NORMAL = 0;
	public static final int POSITION_HOT = 1;
	/**
	 * Argument keys shared by both newInstance overloads and handleArguments; a key missing from
	 * the Bundle leaves its field null.
	 */
	private static final String STOCK_ID = "stock_id";
	private StockAnalystFragment stockAnalystFragment;
	private static final String COUNTRY_NAME = "cncountryname";
	private static final String INDUSTRY = "industry";
	StockHotPostFragment stockHotPostFragment;
	private String stock_id;
	private String CNCountryName;
	private String industry;
	/**
	 * Index of the last tapped tab; starts at 0, so the very first tap on tab 0 already counts as
	 * a repeat tap and opens the drop-down.
	 */
	private int current_tab;
	PopupWindow hotPopupWindow;
	String[] hotList;
	/**
	 * Index into hotList of the chosen drop-down entry; starts at 0, so picking entry 0 before any
	 * other choice only dismisses the popup.
	 */
	int current_position;

	private static final int MSG_SIZECHANGE = 1;
	/**
	 * Largest content height reported so far; it only grows, so the view never shrinks back.
	 */
	int current_h ;
	
	// Grows the view when a child reports a larger content height
	Observer observer = new Observer() {
		@Override
		public void update(Observable observable, Object data) {
			// The getActivity check drops reports that arrive while the fragment is detached; a
			// null or non-Integer payload is skipped or fails the cast.
			if(data != null && getActivity() != null){
				Log.i("testt", "current_h:"+current_h+", data" + (Integer)data);
				// Example: current_h 0, report 800 sets 800 and posts a resize; a later report of
				// 600 is ignored.
				if(current_h < (Integer)data){
					current_h = (Integer)data;
					// Posting a message defers the layout change to the handler's looper thread
					// instead of doing it inside update.
					handler.sendEmptyMessage(MSG_SIZECHANGE);
				}
				
			}
			
		}
	};
	
	 Handler handler = new Handler(){
		 @Override
		 public void handleMessage(Message msg) {
			 switch(msg.what){
			 
			 case MSG_SIZECHANGE:
				 // The message can arrive after the view is destroyed, in which case there is
				 // nothing to resize.
				 if(getView() == null){
					 break;
				 }
				 // Height is the tab bar plus the tallest child content, e.g. 120 + 800 = 920 px.
				 getView().getLayoutParams().height = title_tab.getHeight()+current_h;
					getView().setLayoutParams(getView().getLayoutParams());
					getView().requestLayout();
					getView().invalidate();
				 break;
			 
			 }
		 };
	 };

	 /**
	  * Builds a fresh list and popup on every call and anchors it under the tapped tab;
	  * hotPopupWindow always refers to the newest one.
	  */
	 private void initDrapDownHotList(final TextView tabView){
		 View parent = LayoutInflater.from(context).inflate(R.layout.drop_down, null);
		 ListView listView = (ListView) parent.findViewById(R.id.content);
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {
				// Re-choosing the current entry skips the reload and only closes the popup.
				if(current_position != position){
					current_position = position;
					tabView.setText(hotList[position]);
					if(position == 0){
						stockHotPostFragment.loadNewPost();
					}else if(position == 1){
						stockHotPostFragment.loadHotPost();
					}
				}
				if(hotPopupWindow!=null){
					hotPopupWindow.dismiss();
				}
			}
		});
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.drop_down_item, hotList);
		listView.setAdapter(adapter);
		// Width is 50 dp converted to pixels; the height wraps the list.
		hotPopupWindow = new PopupWindow(parent, DensityUtils.getInstance().dip2px(50.0F), LayoutParams.WRAP_CONTENT);
		
		hotPopupWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {

					public void onDismiss() {
						tabView.setSelected(false);
					}
				});
		
		
		// Focusable plus a background drawable lets an outside touch or back press dismiss the
		// popup, which fires the listener that clears the tab's selected state.
		hotPopupWindow.setFocusable(true);
		hotPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
		
		
		hotPopupWindow.showAsDropDown(tabView, 0, 0);
	 }
	
	public static StockDetailSubFragment newInstance(String stockId) {
		StockDetailSubFragment f = new StockDetailSubFragment();
		Bundle args = new Bundle();
		args.putString(STOCK_ID, stockId);
		f.setArguments(args);
		return f;
	}

	public static StockDetailSubFragment newInstance(String stockId,
			String cnCountryName, String industry) {
		StockDetailSubFragment f = new StockDetailSubFragment();
		Bundle args = new Bundle();
		args.putString(STOCK_ID, stockId);
		args.putString(COUNTRY_NAME, cnCountryName);
		args.putString(INDUSTRY, industry);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void addFragmentToList(List<Fragment> list) {
		// The hot-post and analyst children are kept in fields because the drop-down and setParams
		// call into them later; list order is the tab order.
		stockHotPostFragment = StockHotPostFragment.newInstance(stock_id);
		StockNewsFragment stockNewsFragment = StockNewsFragment
				.newInstance(stock_id);
		stockAnalystFragment = StockAnalystFragment.newInstance(CNCountryName,
				industry);
		list.add(stockHotPostFragment);
		list.add(stockNewsFragment);
		list.add(stockAnalystFragment);

	}

	@Override
	protected int getTabColorsId() {
		return R.array.stock_tab_text_color;
	}

	@Override
	protected int getTabNamesId() {
		return R.array.stock_names;
	}

	@Override
	protected void handleArguments() {
		Bundle args = getArguments();
		if (args != null) {
			stock_id = args.getString(STOCK_ID);
			CNCountryName = args.getString(COUNTRY_NAME);
			industry = args.getString(INDUSTRY);
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void initView(View view) {
		hotList = context.getResources().getStringArray(R.array.stock_detail_hot);
		// Only tab 0 gets the drop-down arrow, drawn at the end side with 5 dp padding.
		TextView dropDownChose =title_tab.getContentView(0);
		if(dropDownChose!=null){
			Drawable bg = getResources().getDrawable(R.drawable.drop_icon);
		
			dropDownChose.setCompoundDrawablePadding(DensityUtils.getInstance().dip2px(5.0F));
			dropDownChose.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, bg, null);
			
		}
		
		
		// Registered here and removed in onDestroy, so the singleton holder stops calling this
		// observer once the fragment is gone.
		OptionalObservableHolder.getInstance().addObserver(observer);
	}

	@Override
	public void onDestroy() {
		OptionalObservableHolder.getInstance().deleteObserver(observer);
		super.onDestroy();
	}
	
	
	/**
	 * Stores the values for a later addFragmentToList and forwards them to the analyst child if it
	 * already exists.
	 */
	public void setParams(String cnCountryName,
			String industry) {
		CNCountryName = cnCountryName;
		this.industry = industry;
		if(stockAnalystFragment != null){
			stockAnalystFragment.setParams(cnCountryName, industry);
		}
		
	}

	@Override
	public void onItemClick(View view, int position) {
		// Example: on tab 1, tapping tab 0 only switches (current_tab was 1); tapping tab 0 again
		// then opens the drop-down.
		if(position == 0 && current_tab == position){
			final TextView tabView = title_tab.getContentView(view);
			tabView.setSelected(true);
			initDrapDownHotList(tabView);
		}
		current_tab = position;
	}

}

/*
 * Builds the time-share side menu from gridchartfunctionfs_layout, with five sell rows and five
 * buy rows. init inflates the layout into this view, wraps each row view found by ID in a
 * FunctionItemHolder, and then labels every holder from a string array. Holder arrays, ID arrays
 * and name arrays are paired by index, so their order decides which row gets which label.
 */
package net.torletor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.torletor.R;

/**
 * 分时红线表格功能菜单
 * 
 */
public class GridChartFunctionFS extends LinearLayout{

	/***五档 名称 价格 变化量 */
	private FunctionItemHolder[] sale = new FunctionItemHolder[5], buy = new FunctionItemHolder[5];
	
	/**
	 * sale_ids runs from sale_5 down to sale_1, so sale[0] is the sale_5 row and takes the first
	 * sale name, while buy runs from buy_1 up; each name array needs at least five entries.
	 */
	private int[] sale_ids = {R.id.sale_5, R.id.sale_4, R.id.sale_3, R.id.sale_2, R.id.sale_1}, 
	
	buy_ids = { R.id.buy_1, R.id.buy_2, R.id.buy_3, R.id.buy_4, R.id.buy_5};
	
	

	public GridChartFunctionFS(Context context) {
		super(context);
		init();
	}

	public GridChartFunctionFS(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GridChartFunctionFS(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	private void init(){
		setOrientation(LinearLayout.VERTICAL);
		
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		View mView = mInflater.inflate(R.layout.gridchartfunctionfs_layout, this, true);
		
		// The holders must exist before initNames runs, because initNames calls setName on every
		// slot.
		initViewHolders(sale, sale_ids, mView);
		initViewHolders(buy, buy_ids, mView);
		
		initNames(sale, R.array.sale_names);
		initNames(buy, R.array.buy_names);
	}
	
	private void initNames(FunctionItemHolder[] holders, int name_resource_id){
		String[] names = getResources().getStringArray(name_resource_id);
		for(int i = 0; i < holders.length; i++){
			holders[i].setName(names[i]);
		}
	}

	private void initViewHolders(FunctionItemHolder[] holders, int[] ids, View parent){
		for(int i = 0; i < holders.length; i++){
			holders[i] = new FunctionItemHolder(this, parent.findViewById(ids[i]));
		}
	}
}

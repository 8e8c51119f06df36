/*
 * Builds the K-line side menu from gridchartfunctionk_layout and runs two independent
 * single-choice groups: three adjustment options, and a volume/MACD pair. Every option view sends
 * its clicks to this class. onClick records the choice in quan_type or macd_type, moves the
 * selected state within that group only, and then reports the view and its type code to the
 * FunctionClickListener. setDefaultSelect runs at the end of init and sets the starting choices
 * without notifying the listener.
 */
package net.torletor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.R;

/**
 * K线表格功能菜单
 * 
 */
public class GridChartFunctionK extends LinearLayout 
	implements View.OnClickListener{
	
	/**
	 * Starts as a no-op so that clicks work before a listener is set; passing null to
	 * setOnClickListener would make the next option click throw.
	 */
	private FunctionClickListener onClickListener = new FunctionClickListener() {
		
		@Override
		public void onClick(View view, int type) {
			//这是空的，用来避免不设置监听器时的空指针异常
		}
	};

	private TextView qianfuquan, bufuquan, houfuquan, chengjiaoliang, macd;
	
	private static final int TYPE_QIANFUQUAN = 1;
	private static final int TYPE_BUFUQUAN = 2;
	private static final int TYPE_HOUFUQUAN = 3;
	private static final int TYPE_CHENGJIAOLIANG = 4;
	private static final int TYPE_MACD = 5;
	
	/**
	 * Holds TYPE_QIANFUQUAN, TYPE_BUFUQUAN or TYPE_HOUFUQUAN (1 to 3) once init has run.
	 */
	private int quan_type;
	
	/**
	 * Holds TYPE_CHENGJIAOLIANG (4) or TYPE_MACD (5); isChengJiaoLiang and isMacd test this field.
	 */
	private int macd_type;

	public GridChartFunctionK(Context context) {
		super(context);
		init();
	}

	public GridChartFunctionK(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GridChartFunctionK(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init(){
		setOrientation(LinearLayout.VERTICAL);
		
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		View mView = mInflater.inflate(R.layout.gridchartfunctionk_layout, this, true);
		
		qianfuquan = (TextView) mView.findViewById(R.id.qianfuquan);
		qianfuquan.setOnClickListener(this);
		bufuquan = (TextView) mView.findViewById(R.id.bufuquan);
		bufuquan.setOnClickListener(this);
		houfuquan = (TextView) mView.findViewById(R.id.houfuquan);
		houfuquan.setOnClickListener(this);
		chengjiaoliang = (TextView) mView.findViewById(R.id.chengjiaoliang);
		chengjiaoliang.setOnClickListener(this);
		macd = (TextView) mView.findViewById(R.id.macd);
		macd.setOnClickListener(this);
		
		setDefaultSelect();
	}
	
	private void selectFuquan(int which){
		qianfuquan.setSelected(which == TYPE_QIANFUQUAN);
		bufuquan.setSelected(which == TYPE_BUFUQUAN);
		houfuquan.setSelected(which == TYPE_HOUFUQUAN);
	}
	private void selectMACD(int which){
		chengjiaoliang.setSelected(which == TYPE_CHENGJIAOLIANG);
		macd.setSelected(which == TYPE_MACD);
	}

	public int getMacd_type() {
		return macd_type;
	}

	public int getQuan_type() {
		return quan_type;
	}
	public boolean isChengJiaoLiang(){
		return macd_type == TYPE_CHENGJIAOLIANG;
	}
	public boolean isMacd(){
		return macd_type == TYPE_MACD;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.qianfuquan:
			quan_type = TYPE_QIANFUQUAN;
			selectFuquan(TYPE_QIANFUQUAN);
			onClickListener.onClick(v, TYPE_QIANFUQUAN);
			break;
		case R.id.bufuquan:
			quan_type = TYPE_BUFUQUAN;
			selectFuquan(TYPE_BUFUQUAN);
			onClickListener.onClick(v, TYPE_BUFUQUAN);
			break;
		case R.id.houfuquan:
			quan_type = TYPE_HOUFUQUAN;
			selectFuquan(TYPE_HOUFUQUAN);
			onClickListener.onClick(v, TYPE_HOUFUQUAN);
			break;
		case R.id.chengjiaoliang:
			macd_type = TYPE_CHENGJIAOLIANG;
			selectMACD(TYPE_CHENGJIAOLIANG);
			onClickListener.onClick(v, TYPE_CHENGJIAOLIANG);
			break;
		case R.id.macd:
			macd_type = TYPE_MACD;
			selectMACD(TYPE_MACD);
			onClickListener.onClick(v, TYPE_MACD);
			break;
		}
	}
	
	/**
	 * Resets the two groups to bufuquan and chengjiaoliang and sets the state fields to match.
	 * Unlike a click, this does not call the FunctionClickListener, so nothing outside learns of
	 * the reset.
	 */
	public void setDefaultSelect(){
		qianfuquan.setSelected(false);
		bufuquan.setSelected(true);
		houfuquan.setSelected(false);
		
		chengjiaoliang.setSelected(true);
		macd.setSelected(false);
		macd_type = TYPE_CHENGJIAOLIANG;
		quan_type = TYPE_BUFUQUAN;
	}

	/**
	 * Overloads View.setOnClickListener with a FunctionClickListener parameter. It replaces only
	 * the listener that onClick reports to and leaves the option views' own click wiring
	 * untouched.
	 */
	public void setOnClickListener(FunctionClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}

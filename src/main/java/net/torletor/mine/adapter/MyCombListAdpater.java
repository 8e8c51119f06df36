/*
 * Lists MyCombInfo items with the group name, the current value in units of ten thousand, and a
 * change badge. The badge text is always "--". Only the badge's background colour reflects growth:
 * red when it is positive, green otherwise.
 */
package net.torletor.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.torletor.R;
import net.torletor.mine.model.MyCombInfo;

public class MyCombListAdpater extends BaseAdapter {
	
	private List<MyCombInfo> list = null;
	/**
	 * The "0.00" pattern prints exactly two decimals for the scaled value.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	

	private Context content;
	private LayoutInflater inflater;

	public MyCombListAdpater(List<MyCombInfo> list, Context context) {
		this.list = list;
		this.content = context;
		this.inflater = LayoutInflater.from(this.content);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		if(list != null && !list.isEmpty()){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ThreeTextHolder holder = null;
		
		if (null == view) {
			
			holder = new ThreeTextHolder();

			view = this.inflater.inflate(R.layout.activity_mine_comb_list_item, parent, false);

			holder.titleText = (TextView)view.findViewById(R.id.care_item_nickname);
			holder.subtitleText = (TextView)view.findViewById(R.id.diastocks_commarrow);
			holder.countText =(TextView)view.findViewById(R.id.diastocks_commcount);

			view.setTag(holder);
			
		} else {
			holder = (ThreeTextHolder) view.getTag();
		}

		MyCombInfo bean = list.get(position);
		// 数据处理
		holder.titleText.setText(bean.group_name);
		// A value of exactly 0 shows "--" instead of "0.00万". Any other value is multiplied by
		// 0.0001 and suffixed with 万. For example, 1234567 becomes 123.4567, which is printed as
		// "123.46万".
		if(bean.current_value == 0)
			// 市值
			holder.subtitleText.setText("--");
		else
			// 市值万元单位转换
			holder.subtitleText.setText(decimalFormat.format(bean.current_value * 0.0001) + "万");
		// 涨跌幅
		holder.countText.setText("--");
		// Growth of exactly zero gets the same green background as a negative change.
		if(bean.growth > 0)
			holder.countText.setBackgroundResource(R.drawable.shape_diastock_circle_red);
		else
			holder.countText.setBackgroundResource(R.drawable.shape_diastock_circle_green);

		return view;
	}
}

/*
 * Holds the four text views of one CombAdapter row and fills them from a CombInfo, reusing the
 * adapter's formatter.
 */
package net.torletor.friendcircle.adapater.personal;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.common.view.ViewFinder;

import net.torletor.R;
import net.torletor.optional.model.CombInfo;

class CombHolder {
	final CombAdapter adapter;

	TextView valueText;//金额
	TextView labelText;
	TextView groupName;//组合名字
	TextView growthText;//增长比例
	
	
	public CombHolder(CombAdapter adapter,View convertView){
		this.adapter = adapter;
		groupName = (TextView) ViewFinder.findView(convertView, R.id.tvCombGroupName);
		valueText = (TextView) ViewFinder.findView(convertView, R.id.tvValue);
		growthText = (TextView) ViewFinder.findView(convertView, R.id.tvGrowth);
		labelText = (TextView) ViewFinder.findView(convertView, R.id.tvLabel);
		convertView.setTag(this);
	}

	public void bind(CombInfo combInfo)
	{
		
		groupName.setText(combInfo.group_name);
		// The stored value is scaled by 0.0001 before formatting, so 123456 is shown as "12.35".
		valueText.setText(adapter.decimalFormat.format(0.0001 * combInfo.current_value));
		int color;
		// Zero counts as growth: 0 shows "+0.00%" in the first color, while -1.234 shows "-1.23%"
		// in the second.
		if(combInfo.growth >= 0)
		{
			color = Color.parseColor("#D0412C");
			growthText.setText("+"+adapter.decimalFormat.format(combInfo.growth) + "%");
		}
		else
		{
			color = Color.parseColor("#17B03E");
			growthText.setText(adapter.decimalFormat.format(combInfo.growth) + "%");
		}
		// Both texts are recolored on every bind because recycled rows keep the color of their
		// previous item.
		valueText.setTextColor(color);
		growthText.setTextColor(color);
	}
}

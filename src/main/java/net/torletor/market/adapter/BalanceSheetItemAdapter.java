/*
 * Feeds a list widget with one key/value row per BalanceSheetBean, reusing each inflated row
 * through a holder stored in the row's tag. getView shows the key as given and the value passed
 * through FormatUtils.formatAmount, with "--" for either when empty, and stripes rows by position
 * parity. A null list gives zero rows.
 */
package net.torletor.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.torletor.market.model.BalanceSheetBean;
import net.torletor.market.util.FormatUtils;

public class BalanceSheetItemAdapter extends BaseAdapter {

	private List<BalanceSheetBean> mList;
	private Context mContext;
	
	public BalanceSheetItemAdapter(Context context, List<BalanceSheetBean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BalanceSheetItemHolder holder = null;
		// Only a fresh row is inflated and has its three child views looked up; a recycled row
		// brings its holder back through getTag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new BalanceSheetItemHolder(this);
			convertView = View.inflate(mContext, 2130903141, null);
			holder.valueView = (TextView) convertView.findViewById(2131231147);
			holder.nameView = (TextView) convertView.findViewById(2131231146);
			holder.layout = (RelativeLayout) convertView.findViewById(2131231145);
            convertView.setTag(holder);
        } else {
        	holder = (BalanceSheetItemHolder) convertView.getTag();
        }
		BalanceSheetBean info = mList.get(position);
		// TextUtils.isEmpty treats null and "" alike, so both show the "--" placeholder instead of
		// a blank cell.
		if (!TextUtils.isEmpty(info.key)) {
			holder.nameView.setText(info.key);
		} else {
			holder.nameView.setText("--");
		}
		if (!TextUtils.isEmpty(info.value)) {
			holder.valueView.setText(FormatUtils.formatAmount(info.value));
		} else {
			holder.valueView.setText("--");
		}
		// Even positions take a background resource and odd ones the fixed #2E2E2E colour, so rows
		// 0 and 2 match and rows 1 and 3 match. Both branches set a background on every bind, so a
		// recycled row never keeps the stripe of its old position.
		if (position % 2 == 0) {
			holder.layout.setBackgroundResource(2131099760);
		} else {
			holder.layout.setBackgroundColor(Color.parseColor("#2E2E2E"));
		}
        return convertView;
    }
}

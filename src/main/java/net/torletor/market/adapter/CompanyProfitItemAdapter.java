/*
 * Binds a list of CompanyProfitBean to key/value rows, inflating a row only when no recycled view
 * is offered and keeping its views in a holder tag. The key is shown raw and the value through
 * FormatUtils.formatAmount; empty or null strings become "--", and rows alternate between two
 * background resources by position parity.
 */
package net.torletor.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.torletor.market.model.CompanyProfitBean;
import net.torletor.market.util.FormatUtils;

public class CompanyProfitItemAdapter extends BaseAdapter {

	private List<CompanyProfitBean> mList;
	private Context mContext;
	
	public CompanyProfitItemAdapter(Context context, List<CompanyProfitBean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, since size() is called on it
		// directly.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyProfitItemHolder holder = null;
		// Recycled rows arrive with their holder in the tag; only fresh rows pay for inflation and
		// the three view lookups.
		if (convertView == null) {
			holder = new CompanyProfitItemHolder(this);
			convertView = View.inflate(mContext, 2130903141, null);
			holder.valueView = (TextView) convertView.findViewById(2131231147);
			holder.nameView = (TextView) convertView.findViewById(2131231146);
			holder.layout = (RelativeLayout) convertView.findViewById(2131231145);
            convertView.setTag(holder);
        } else {
        	holder = (CompanyProfitItemHolder) convertView.getTag();
        }
		CompanyProfitBean info = mList.get(position);
		if (!TextUtils.isEmpty(info.key)) {
			holder.nameView.setText(info.key);
		} else {
			holder.nameView.setText("--");
		}
		// Formatting runs only on a non-empty value; null and "" both skip it and show "--".
		if (!TextUtils.isEmpty(info.value)) {
			holder.valueView.setText(FormatUtils.formatAmount(info.value));
		} else {
			holder.valueView.setText("--");
		}
		// Each parity sets a resource, so a reused row is always restriped for its new position.
		if (position % 2 == 0) {
			holder.layout.setBackgroundResource(2131099760);
		} else {
			holder.layout.setBackgroundResource(2131099761);
		}
        return convertView;
    }
}

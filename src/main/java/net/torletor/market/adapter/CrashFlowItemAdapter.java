/*
 * Turns a list of CrashFlowBean into key/value rows for a list widget, keeping each row's
 * looked-up views in a holder stored as its tag. Names are shown as given, values go through
 * FormatUtils.formatAmount, empty fields become "--", and the row background alternates between
 * two resources by even or odd position.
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

import net.torletor.market.model.CrashFlowBean;
import net.torletor.market.util.FormatUtils;

public class CrashFlowItemAdapter extends BaseAdapter {

	private List<CrashFlowBean> mList;
	private Context mContext;
	
	public CrashFlowItemAdapter(Context context, List<CrashFlowBean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// No null check here: the constructor must receive a list, or the widget's first count
		// query throws.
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
		CrashFlowItemHolder holder = null;
		// A null convertView means no row is free to recycle, so the layout is inflated and its
		// views cached once in the holder.
		if (convertView == null) {
			holder = new CrashFlowItemHolder(this);
			convertView = View.inflate(mContext, 2130903141, null);
			holder.valueView = (TextView) convertView.findViewById(2131231147);
			holder.nameView = (TextView) convertView.findViewById(2131231146);
			holder.layout = (RelativeLayout) convertView.findViewById(2131231145);
            convertView.setTag(holder);
        } else {
        	holder = (CrashFlowItemHolder) convertView.getTag();
        }
		CrashFlowBean info = mList.get(position);
		// Null and empty keys are treated the same way and replaced by "--".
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
		// Position 0 uses the first resource, 1 the second, 2 the first again; both are set each
		// time so recycling cannot leak a stripe.
		if (position % 2 == 0) {
			holder.layout.setBackgroundResource(2131099760);
		} else {
			holder.layout.setBackgroundResource(2131099761);
		}
        return convertView;
    }
}

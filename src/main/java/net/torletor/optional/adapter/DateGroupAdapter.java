/*
 * An expandable list adapter for trade history. Each group is a date string from groupData, and
 * its children are the trades stored in childData under that same string. Group and child views
 * are inflated once and then reused through convertView. Each child row shows the stock, the
 * quantity with its price, the remaining quantity, and the time part of the creation time. Both
 * collections are read on every call, so after the caller changes them it must call
 * notifyDataSetChanged for the list to show the change.
 */
package net.torletor.optional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.torletor.R;
import net.torletor.optional.model.CombChangeWarehouseResult;

/**
 * Trade history grouped by day: one group per date in groupData, its trades under the same key in
 * childData. Both are the caller's own collections, read live.
 */
public class DateGroupAdapter extends BaseExpandableListAdapter {
    private final List<String> groupData;
    private final Map<String, List<CombChangeWarehouseResult>> childData;
    private final LayoutInflater inflater;

    public DateGroupAdapter(Context context, List<String> groupData,
                            Map<String, List<CombChangeWarehouseResult>> childData) {
        this.groupData = groupData;
        this.childData = childData;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A date with no entry in childData counts as zero children instead of failing.
        List<CombChangeWarehouseResult> list = childData.get(groupData.get(groupPosition));
        return list == null ? 0 : list.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public CombChangeWarehouseResult getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this assumes the date has a list. ExpandableListView only asks
        // for children below getChildrenCount, and that count is zero when the list is missing.
        return childData.get(groupData.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_optional_history_gruop, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.history_date)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_optional_history_child, parent, false);
        }
        CombChangeWarehouseResult item = getChild(groupPosition, childPosition);
        Context context = convertView.getContext();
        ((TextView) convertView.findViewById(R.id.history_stock_name)).setText(item.stock_name);
        ((TextView) convertView.findViewById(R.id.history_stock_id)).setText(item.stock_id);
        ((TextView) convertView.findViewById(R.id.history_num))
                .setText(context.getString(R.string.history_num_format, item.num, item.price));
        ((TextView) convertView.findViewById(R.id.history_last_num))
                .setText(context.getString(R.string.history_last_num_format, item.last_num));
        // A value of the form "day time" shows only the part after the first space. With no space,
        // indexOf returns -1, so substring(0) shows the whole trimmed string.
        String time = item.create_time.trim();
        ((TextView) convertView.findViewById(R.id.history_time)).setText(time.substring(time.indexOf(' ') + 1));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are for display only, so tapping a trade does nothing.
        return false;
    }
}

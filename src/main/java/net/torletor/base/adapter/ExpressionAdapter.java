package net.torletor.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.torletor.base.utils.SmileUtils;

/**
 * Cells of an expression grid. Each item is the name of a SmileUtils field (ee_1 ...), shown as
 * its expression, or "delete_expression", the delete key.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {
	private static final String DELETE_EXPRESSION = "delete_expression";

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> names) {
		super(context, textViewResourceId, names);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView == null ? new TextView(getContext()) : (TextView) convertView;
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 16, 0, 16);
		String name = getItem(position);
		if (DELETE_EXPRESSION.equals(name)) {
			cell.setText("\u232b");
		} else {
			try {
				cell.setText(SmileUtils.getSmiledText(getContext(), (String) SmileUtils.class.getField(name).get(null)));
			} catch (Exception e) {
				cell.setText(name);
			}
		}
		return cell;
	}
}

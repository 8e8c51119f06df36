package net.torletor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.base.adapter.ExpressionAdapter;

/**
 * Pages of the expression picker and hiding the keyboard while it shows.
 */
public class ExpressionUtils
{
	private static final String DELETE_EXPRESSION = "delete_expression";
	
	/**
	 * Two grid pages: ee_1 to ee_20, then ee_21 to ee_35, each ending with the delete key. Each
	 * cell's item is the SmileUtils field name, or "delete_expression".
	 */
	public static List<View> createExpressionPages(Context context, AdapterView.OnItemClickListener listener)
	{
		List<View> pages = new ArrayList<View>();
		pages.add(createPage(context, listener, 1, 20));
		pages.add(createPage(context, listener, 21, 35));
		return pages;
	}
	
	private static View createPage(Context context, AdapterView.OnItemClickListener listener, int first, int last)
	{
		List<String> names = new ArrayList<String>();
		for (int i = first; i <= last; i++)
		{
			names.add("ee_" + i);
		}
		names.add(DELETE_EXPRESSION);
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(new ExpressionAdapter(context, 0, names));
		grid.setOnItemClickListener(listener);
		return grid;
	}
	
	/**
	 * Hides the keyboard from the activity's focused view, if any.
	 */
	public static void hideSoftInput(Activity activity, InputMethodManager manager)
	{
		View focus = activity.getCurrentFocus();
		if (focus != null)
		{
			manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}

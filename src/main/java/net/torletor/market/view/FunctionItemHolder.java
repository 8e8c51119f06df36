/*
 * Wraps one of the five-level rows: it finds the name, price and change text views by ID inside
 * the given row view and keeps the owning GridChartFunctionFS, though only the name is filled in
 * here.
 */
package net.torletor.market.view;

import android.view.View;
import android.widget.TextView;

import net.torletor.R;

/**
 * 五档条目：名称、价格、变化量
 * 
 */
class FunctionItemHolder{
		
		private TextView nameView, priceView, changeView;
		final GridChartFunctionFS owner;
		
		public FunctionItemHolder(GridChartFunctionFS gridChartFunctionFS, View itemView){
			owner = gridChartFunctionFS;
			
			nameView = (TextView) itemView.findViewById(R.id.name);
			priceView = (TextView) itemView.findViewById(R.id.price);
			changeView = (TextView) itemView.findViewById(R.id.change);
		}
		
		public void setName(String name){
			nameView.setText(name);
		}
	}

/*
 * Orders K-line items by their date text, which is trimmed and parsed with the shared
 * StockHttpController.source format. The second argument is cast to the type of the first, so one
 * list must not mix foreign and domestic items.
 */
package net.torletor.market.controller;

import java.text.ParseException;
import java.util.Comparator;

import net.torletor.market.model.ForeignStockKDataItemResult;
import net.torletor.market.model.StockKDataItemResult;

/**
 * <p>日K、周K、月K 数据根据日期排序</p>
 */
public class KDataDateComparator implements Comparator<Object> {
	@Override
	public int compare(Object o1, Object o2) {
		try {
			if(o1 instanceof ForeignStockKDataItemResult){
				ForeignStockKDataItemResult k1 = (ForeignStockKDataItemResult) o1;
				ForeignStockKDataItemResult k2 = (ForeignStockKDataItemResult) o2;
				return StockHttpController.source.parse(k1.DATATIME.trim()).compareTo(StockHttpController.source.parse(k2.DATATIME.trim()));
			}else if(o1 instanceof StockKDataItemResult){
				StockKDataItemResult k1 = (StockKDataItemResult) o1;
				StockKDataItemResult k2 = (StockKDataItemResult) o2;
				return StockHttpController.source.parse(k1.datatime.trim()).compareTo(StockHttpController.source.parse(k2.datatime.trim()));
			}
		} catch (ParseException e) {
			// A date that cannot be parsed only prints a stack trace and falls through to the
			// equal result below.
			e.printStackTrace();
		}
		// Reached for objects of any other type and for parse failures. Returning 0 treats the
		// pair as equal, so such items get no defined place in the order.
		return 0;
	}
}

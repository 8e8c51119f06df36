/*
 * Jackson type token for HttpBaseResult<List<StockFSDataItemResult>>, which
 * StockHttpService.getTimeStockInfo uses to parse its time-share response.
 */
package net.torletor.market.http;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.market.model.StockFSDataItemResult;

class StockFSDataListType extends TypeReference<HttpBaseResult<List<StockFSDataItemResult>>>
{

}

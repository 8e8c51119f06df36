/*
 * Jackson type token for HttpBaseResult<List<StockInfo>>, which
 * StockHttpService.getStockQuotationList uses to parse its response.
 */
package net.torletor.market.http;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.StockInfo;

class StockQuotationListType extends TypeReference<HttpBaseResult<List<StockInfo>>> {
}

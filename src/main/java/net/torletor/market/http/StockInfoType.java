/*
 * Jackson type token for a single HttpBaseResult<StockInfo>, which StockHttpService.getStockInfo
 * uses.
 */
package net.torletor.market.http;

import com.fasterxml.jackson.core.type.TypeReference;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.StockInfo;

class StockInfoType extends TypeReference<HttpBaseResult<StockInfo>>
{

}

/*
 * Jackson type token for HttpBaseResult<List<MyCombResult>>, which
 * StockHttpService.getGroupStockInfoList uses to parse its response.
 */
package net.torletor.market.http;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.optional.model.MyCombResult;

class GroupStockListType extends TypeReference<HttpBaseResult<List<MyCombResult>>> {}

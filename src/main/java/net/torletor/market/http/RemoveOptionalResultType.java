/*
 * Jackson type token for HttpBaseResult<Object>, which StockHttpService.removeOptionalStock uses
 * to parse its response.
 */
package net.torletor.market.http;

import com.fasterxml.jackson.core.type.TypeReference;

import net.torletor.base.model.HttpBaseResult;

class RemoveOptionalResultType extends TypeReference<HttpBaseResult<Object>> {
}

/*
 * Jackson type token for HttpBaseResult<Object>, which StockHttpService.addOptionalStock uses to
 * parse its response.
 */
package net.torletor.market.http;

import com.fasterxml.jackson.core.type.TypeReference;

import net.torletor.base.model.HttpBaseResult;

class AddOptionalResultType extends TypeReference<HttpBaseResult<Object>> {
}

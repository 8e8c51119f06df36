/*
 * Jackson type token for HttpBaseResult<CreateCombResult>, which StockHttpService.addGroup uses to
 * parse its response.
 */
package net.torletor.market.http;

import com.fasterxml.jackson.core.type.TypeReference;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.optional.model.CreateCombResult;

class CreateCombResultType extends TypeReference<HttpBaseResult<CreateCombResult>> {
}

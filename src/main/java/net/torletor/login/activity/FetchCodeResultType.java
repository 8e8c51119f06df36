/*
 * Subclassing Jackson's TypeReference keeps the generic type HttpBaseResult<FetchCodeInfo>
 * available at runtime for parsing; the activity is only stored.
 */
package net.torletor.login.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.login.model.FetchCodeInfo;

class FetchCodeResultType extends TypeReference<HttpBaseResult<FetchCodeInfo>> {

	final RegisterFetchCodeActivity activity;

	FetchCodeResultType(RegisterFetchCodeActivity fetchCodeActivity) {
		super();
		activity = fetchCodeActivity;
	}
}

package net.torletor.login.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.login.model.FetchCodeInfo;

class RegisterFetchCodeActivity$3 extends TypeReference<HttpBaseResult<FetchCodeInfo>> {

	final RegisterFetchCodeActivity activity;

	RegisterFetchCodeActivity$3(RegisterFetchCodeActivity fetchCodeActivity) {
		super();
		activity = fetchCodeActivity;
	}
}

package net.torletor.login.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.login.model.NewUserInfo;

class RegisterActivity$1 extends TypeReference<HttpBaseResult<NewUserInfo>> {

	final RegisterActivity activity;

	RegisterActivity$1(RegisterActivity registerActivity) {
		super();
		activity = registerActivity;
	}
}

/*
 * A TypeReference subclass that keeps HttpBaseResult<NewUserInfo> as its runtime generic type; the
 * activity is only stored.
 */
package net.torletor.login.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.login.model.NewUserInfo;

class NewUserResultType extends TypeReference<HttpBaseResult<NewUserInfo>> {

	final RegisterActivity activity;

	NewUserResultType(RegisterActivity registerActivity) {
		super();
		activity = registerActivity;
	}
}

/*
 * HTTP result type for login whose payload is a UserInfo, via HttpBaseResult.
 */
package net.torletor.zother.model;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;

public class LoginResultInfo extends HttpBaseResult<UserInfo> {

	private static final long serialVersionUID = 4378623107906838981L;

}

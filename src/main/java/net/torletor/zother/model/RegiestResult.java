/*
 * HTTP result type for registration carrying a UserInfo payload, the same shape as
 * LoginResultInfo.
 */
package net.torletor.zother.model;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;

public class RegiestResult extends HttpBaseResult<UserInfo>
{
	private static final long serialVersionUID = -2149876359015264712L;
}

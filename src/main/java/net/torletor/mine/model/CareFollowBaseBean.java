/*
 * Shared public fields for one listed user, extended by MyCareInfoBean and MyFollowInfoBean.
 */
package net.torletor.mine.model;

import net.torletor.base.model.BaseBean;

public class CareFollowBaseBean extends BaseBean {

	private static final long serialVersionUID = -5343505674008503365L;

	public String user_id, field, nickname, face;

}

/*
 * Bean with a single public id string and a fixed serialVersionUID.
 */
package net.torletor.login.model;

import net.torletor.base.model.BaseBean;

public class HuanXinRegistInfo extends BaseBean {

	private static final long serialVersionUID = 2757433754381788389L;

	public String id;
	
}

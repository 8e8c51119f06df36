/*
 * Describes an app version: a numeric versionCode, versionName, downloadUrl, content text and a
 * must flag. All are public and default to 0, null or false when unset.
 */
package net.torletor.mine.model;

import net.torletor.base.model.BaseBean;

/**
 * Version info data model<br>
 * <br>
 * 
 */
public class VersionInfo extends BaseBean {

	private static final long serialVersionUID = 8615287137673380249L;

	public VersionInfo() {

	}

	public int versionCode;
	public String versionName;
	public String downloadUrl;
	public String content;
	public boolean must;

}

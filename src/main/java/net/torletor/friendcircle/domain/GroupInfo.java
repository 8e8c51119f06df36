/*
 * Serializable pair of public String fields, groupId and portrait, read and written directly with
 * no accessors.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;

public class GroupInfo implements Serializable{
	private static final long serialVersionUID = 7359089272956273564L;
	public String groupId;
	public String portrait;
}

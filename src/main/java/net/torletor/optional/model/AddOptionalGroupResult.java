/*
 * Serializable holder for one string optional_group_id value of a combination.
 */
package net.torletor.optional.model;

import java.io.Serializable;

public class AddOptionalGroupResult implements Serializable {

	private static final long serialVersionUID = -7075121144362148429L;

	// 组合的optional_group_id
	public String optional_group_id;

}

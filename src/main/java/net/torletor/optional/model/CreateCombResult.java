/*
 * Serializable holder for one integer group_id of a newly created combination.
 */
package net.torletor.optional.model;

import java.io.Serializable;

public class CreateCombResult implements Serializable {

	private static final long serialVersionUID = 7647542755470556992L;

	// 新建组合的group_id
	public int group_id;

}

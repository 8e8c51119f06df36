/*
 * Serializable industry entry: integer id and its industry name.
 */
package net.torletor.zother.model;

import java.io.Serializable;

public class IndustryItemChild implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int id;
	public String industry;
}

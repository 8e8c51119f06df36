/*
 * Common Serializable base for the model records; its fixed serialVersionUID sets the
 * serialized-form version.
 */
package net.torletor.base.model;

import java.io.Serializable;

public class BaseBean implements Serializable
{
	private static final long serialVersionUID = 5748470374463425328L;
}

/*
 * A bare pair of key and value strings that callers fill and read directly.
 */
package net.torletor.market.model;

import java.io.Serializable;

public class ForeignFinancialShowBean implements Serializable{
	private static final long serialVersionUID = -2670036710074052389L;
	public String key;
	public String value;
}

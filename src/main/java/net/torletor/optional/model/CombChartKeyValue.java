/*
 * Serializable pair of a name and its ratio, both kept as strings.
 */
package net.torletor.optional.model;

import java.io.Serializable;

public class CombChartKeyValue implements Serializable {
      
	private static final long serialVersionUID = 1L;
	
	public String name;
	public String radio;// 占比
}

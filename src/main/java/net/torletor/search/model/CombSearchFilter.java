/*
 * Serializable integer min/max bounds for filtering combination search by yield and retracement.
 */
package net.torletor.search.model;

import java.io.Serializable;

/**
 * 组合
 * 
 *
 *
 */
public class CombSearchFilter implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int yield_max;
	public int yield_min;
	public int retracement_max;
	public int retracement_min;
}

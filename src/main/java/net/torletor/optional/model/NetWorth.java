/*
 * Serializable point of net worth history, made of a time string and a float value.
 */
package net.torletor.optional.model;

import java.io.Serializable;

/**
 * 净值
 */
public class NetWorth implements Serializable {

	private static final long serialVersionUID = 233039209748300695L;

	public String create_time; // 时间
	public float net_worth; // 净值

}

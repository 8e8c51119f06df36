/*
 * Pairs an int type with any payload object, and both are set only by the constructor.
 */
package net.torletor.optional.model;

/**
 * 用于买入、卖出值的发送
 *
 */
public class SellStockEvent {

	private int type;
	private Object object;

	public SellStockEvent(int type, Object object) {
		super();
		this.type = type;
		this.object = object;
	}
}

package net.torletor.market.model;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class ForeignCashFlowData {
}

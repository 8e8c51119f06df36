package net.torletor.base.adapter;

/**
 * ViewHolder
 */
public interface ViewHolder {
}

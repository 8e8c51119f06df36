package net.torletor.base.adapter;

/**
 * ViewHolder
 */
public interface TypeViewHolder {
}

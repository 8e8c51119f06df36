/*
 * Caches a row's image indicator view under the TypeViewHolder type.
 */
package net.torletor.news.adapter;

import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.news.widget.NetworkImageIndicatorView;

final class IndicatorHolder implements TypeViewHolder{
    NetworkImageIndicatorView indicator;
}

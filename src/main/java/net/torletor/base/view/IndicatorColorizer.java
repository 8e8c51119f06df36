package net.torletor.base.view;

/**
 * position is a tab index. Implementations may repeat colors across tabs.
 */
public interface IndicatorColorizer {

	/**
	 * Returns the color to be used for the Indicator on the given position.
	 */
	int getIndicatorColor(int position);

}

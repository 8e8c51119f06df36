/*
 * Picks colors by position, cycling through the list: with two colors, position 3 gets colors[1].
 */
package net.torletor.base.view;

/**
 * 类名 SimpleIndicatorColorizer
 * 包名 net.torletor.base.view
 * 功能	简单指示器着色器
 */
class SimpleIndicatorColorizer implements IndicatorColorizer {

	private int[] colors;

	@Override
	public final int getIndicatorColor(int position) {
		return colors[position % colors.length];
	}

	void setColors(int... colors) {
		this.colors = colors;
	}

}

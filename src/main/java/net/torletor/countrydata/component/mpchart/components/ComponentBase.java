package net.torletor.countrydata.component.mpchart.components;

import android.graphics.Color;

/**
 * What the axes and the legend share: whether they are drawn and the colour of their text.
 */
public abstract class ComponentBase {
	private boolean enabled = true;
	private int textColor = Color.BLACK;

	/** Draws this part of the chart or leaves it out. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Colour of this part's text. */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getTextColor() {
		return textColor;
	}
}

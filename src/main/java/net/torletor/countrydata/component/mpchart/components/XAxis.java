package net.torletor.countrydata.component.mpchart.components;

/**
 * The axis of the x labels.
 */
public class XAxis extends ComponentBase {

	public enum XAxisPosition {
		BOTTOM
	}

	private XAxisPosition position = XAxisPosition.BOTTOM;
	private boolean avoidFirstLastClipping = false;
	private int spaceBetweenLabels = 4;
	private boolean drawGridLines = true;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	/** Keeps the first and last labels inside the chart instead of centring them on their point. */
	public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
		this.avoidFirstLastClipping = avoidFirstLastClipping;
	}

	/** Free space between two labels, in characters; labels that would crowd are skipped. */
	public void setSpaceBetweenLabels(int spaceBetweenLabels) {
		this.spaceBetweenLabels = spaceBetweenLabels;
	}

	/** Draws a vertical grid line at each label. */
	public void setDrawGridLines(boolean drawGridLines) {
		this.drawGridLines = drawGridLines;
	}

	public XAxisPosition getPosition() {
		return position;
	}

	public boolean isAvoidFirstLastClipping() {
		return avoidFirstLastClipping;
	}

	public int getSpaceBetweenLabels() {
		return spaceBetweenLabels;
	}

	public boolean isDrawGridLines() {
		return drawGridLines;
	}
}

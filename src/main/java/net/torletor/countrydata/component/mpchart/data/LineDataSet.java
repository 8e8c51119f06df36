package net.torletor.countrydata.component.mpchart.data;

import android.graphics.Color;

import java.util.List;

/**
 * One line of a chart with its style.
 */
public class LineDataSet {
	private final List<Entry> entries;
	private final String label;
	private boolean drawCubic = false;
	private boolean drawCircles = true;
	private boolean drawCircleHole = true;
	private boolean drawValues = true;
	private boolean drawHighlightIndicators = true;
	private boolean drawFilled = false;
	private float lineWidth = 1f;
	private int color = Color.rgb(140, 234, 255);
	private int circleColor = Color.rgb(140, 234, 255);
	private int fillColor = Color.rgb(140, 234, 255);
	private int fillAlpha = 85;

	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	/** Draws the line as a smooth curve instead of straight segments. */
	public void setDrawCubic(boolean drawCubic) {
		this.drawCubic = drawCubic;
	}

	/** Draws a circle on each point. */
	public void setDrawCircles(boolean drawCircles) {
		this.drawCircles = drawCircles;
	}

	/** Punches a hole into each circle. */
	public void setDrawCircleHole(boolean drawCircleHole) {
		this.drawCircleHole = drawCircleHole;
	}

	/** Writes each value above its point. */
	public void setDrawValues(boolean drawValues) {
		this.drawValues = drawValues;
	}

	/** Draws the cross lines through a highlighted point. */
	public void setDrawHighlightIndicators(boolean drawHighlightIndicators) {
		this.drawHighlightIndicators = drawHighlightIndicators;
	}

	/** Line width in dp. */
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	/** Colour of the line and its values. */
	public void setColor(int color) {
		this.color = color;
	}

	/** Fills the area between the line and the bottom of the chart. */
	public void setDrawFilled(boolean drawFilled) {
		this.drawFilled = drawFilled;
	}

	/** Alpha of the fill, 0 to 255. */
	public void setFillAlpha(int fillAlpha) {
		this.fillAlpha = fillAlpha;
	}

	/** Colour of the fill. */
	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	/** Colour of the circles. */
	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public String getLabel() {
		return label;
	}

	public boolean isDrawCubic() {
		return drawCubic;
	}

	public boolean isDrawCircles() {
		return drawCircles;
	}

	public boolean isDrawCircleHole() {
		return drawCircleHole;
	}

	public boolean isDrawValues() {
		return drawValues;
	}

	public boolean isDrawHighlightIndicators() {
		return drawHighlightIndicators;
	}

	public boolean isDrawFilled() {
		return drawFilled;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public int getColor() {
		return color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public int getFillColor() {
		return fillColor;
	}

	public int getFillAlpha() {
		return fillAlpha;
	}
}

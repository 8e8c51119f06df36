package net.torletor.countrydata.component.mpchart.data;

/**
 * One point of a line: its value and the index of its label in LineData's x values.
 */
public class Entry {
	private final float val;
	private final int xIndex;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}
}

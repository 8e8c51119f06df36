package net.torletor.countrydata.component.mpchart.data;

import java.util.List;

/**
 * The x labels of a chart and the lines drawn over them.
 */
public class LineData {
	private final List<String> xVals;
	private final List<LineDataSet> dataSets;

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<LineDataSet> getDataSets() {
		return dataSets;
	}

	/**
	 * Smallest value over all lines, 0 when there is none.
	 */
	public float getYMin() {
		Float min = null;
		for (LineDataSet set : dataSets) {
			for (Entry e : set.getEntries()) {
				if (min == null || e.getVal() < min) {
					min = e.getVal();
				}
			}
		}
		return min == null ? 0 : min;
	}

	/**
	 * Largest value over all lines, 0 when there is none.
	 */
	public float getYMax() {
		Float max = null;
		for (LineDataSet set : dataSets) {
			for (Entry e : set.getEntries()) {
				if (max == null || e.getVal() > max) {
					max = e.getVal();
				}
			}
		}
		return max == null ? 0 : max;
	}
}

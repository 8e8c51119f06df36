// Stands in for the chart library cn.garnobex.androidcharts (written for this project): the value
// range a pane maps onto its height. a() empties it; the chart then widens it over what it draws and
// pads it by a tenth of the span on each side (a flat span by 1% of its value), so the extremes
// never touch the pane's edges. d(w) fixes the candle width in pixels (0 = by the slot).
package cn.garnobex.androidcharts.f;

public class q implements o {
	static final double PADDING = 0.1;
	private m provider;
	private double candleWidth;
	private double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;

	public void a(m provider) {
		this.provider = provider;
	}

	public void a() {
		min = Double.POSITIVE_INFINITY;
		max = Double.NEGATIVE_INFINITY;
	}

	public void d(double candleWidth) {
		this.candleWidth = candleWidth;
	}

	public double candleWidth() {
		return candleWidth;
	}

	/** First index to range over: the provider's, else the given one. */
	public int from(int otherwise) {
		return provider == null ? otherwise : provider.a(this);
	}

	public int to(int otherwise) {
		return provider == null ? otherwise : provider.b(this);
	}

	public void extend(double value) {
		if (!Double.isNaN(value) && !Double.isInfinite(value)) {
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
	}

	public void pad() {
		if (isEmpty()) {
			return;
		}
		double pad = max > min ? (max - min) * PADDING : Math.max(Math.abs(max) * 0.01, 0.01);
		min -= pad;
		max += pad;
	}

	public boolean isEmpty() {
		return min > max;
	}

	@Override
	public double max() {
		return max;
	}

	@Override
	public double min() {
		return min;
	}
}

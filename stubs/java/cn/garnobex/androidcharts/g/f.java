// Stands in for the chart library cn.garnobex.androidcharts (written for this project): an intraday
// point, a price (the line's value) with its open, low, high, close, change, volume and axis label.
package cn.garnobex.androidcharts.g;

public class f extends a_2 {
	private double open, low, high, close, change, value, volume;
	private Object label;

	public void c(double open) {
		this.open = open;
	}

	public void d(double low) {
		this.low = low;
	}

	public void e(double high) {
		this.high = high;
	}

	public void f(double close) {
		this.close = close;
	}

	public void b(double change) {
		this.change = change;
	}

	public void a(double value) {
		this.value = value;
	}

	public void g(double volume) {
		this.volume = volume;
	}

	/** The text the time axis shows under this point, such as "09:35". */
	public void a(Object label) {
		this.label = label;
	}

	public double d() {
		return low;
	}

	public double e() {
		return high;
	}

	public double f() {
		return close;
	}

	@Override
	public double value() {
		return value;
	}

	@Override
	public double volume() {
		return volume;
	}

	@Override
	public String label() {
		return label != null ? label.toString() : j();
	}
}

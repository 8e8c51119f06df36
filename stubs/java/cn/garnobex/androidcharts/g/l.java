// Stands in for the chart library cn.garnobex.androidcharts (written for this project): one K-line
// bar, open, high, low, close, volume and its date as a yyyyMMdd number. A line through it takes
// the close.
package cn.garnobex.androidcharts.g;

public class l extends a_2 {
	private double open, high, low, close;
	private long volume;
	private int date;

	public void c(double open) {
		this.open = open;
	}

	public void d(double high) {
		this.high = high;
	}

	public void e(double low) {
		this.low = low;
	}

	public void f(double close) {
		this.close = close;
	}

	/** The date as yyyyMMdd, 0 when unknown. */
	public void a(int date) {
		this.date = date;
	}

	public void g(long volume) {
		this.volume = volume;
	}

	public double b() {
		return open;
	}

	public double g() {
		return high;
	}

	public double c() {
		return low;
	}

	public double h() {
		return close;
	}

	public long i() {
		return volume;
	}

	@Override
	public double value() {
		return close;
	}

	@Override
	public double volume() {
		return volume;
	}

	@Override
	public String label() {
		if (date == 0) {
			return j();
		}
		return String.format("%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
	}
}

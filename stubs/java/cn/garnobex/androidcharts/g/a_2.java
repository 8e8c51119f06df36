// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): one data point of a chart, its time text, the value a line through it takes,
// its volume and the text the time axis shows under it.
package cn.garnobex.androidcharts.g;

public abstract class a_2 {
	private String time;

	public void a(String time) {
		this.time = time;
	}

	public String j() {
		return time;
	}

	/** The value a line through this point passes; NaN where it has none. */
	public abstract double value();

	public abstract double volume();

	/** The text under this point on the time axis. */
	public String label() {
		return time;
	}
}

// Stands in for the chart library cn.garnobex.androidcharts (written for this project): a chart's
// data set, a point list (candles, volumes, the time axis) and lines (price, moving averages). A set
// made of lines alone offers its first line's points as its point list.
package cn.garnobex.androidcharts.g;

import java.util.ArrayList;
import java.util.List;

public class b {
	private c points;
	private final List<j> lines = new ArrayList<j>();

	public b() {
		this(new c());
	}

	public b(c points) {
		this.points = points;
	}

	public void a(j line) {
		lines.add(line);
	}

	public c a() {
		if (points.a() == 0 && !lines.isEmpty() && lines.get(0).b() != null) {
			return new c(lines.get(0).b());
		}
		return points;
	}

	public void a(c points) {
		this.points = points;
	}

	/** Empties the point list and drops the lines. */
	public void c() {
		points.c();
		lines.clear();
	}

	public List<j> lines() {
		return lines;
	}
}

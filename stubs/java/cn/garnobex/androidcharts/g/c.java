// Stands in for the chart library cn.garnobex.androidcharts (written for this project): the point
// list of a data set. It keeps its own copy, so clearing it never empties a caller's list.
package cn.garnobex.androidcharts.g;

import java.util.ArrayList;
import java.util.List;

public class c {
	private final List<a_2> points = new ArrayList<a_2>();

	public c() {
	}

	public c(List<? extends a_2> points) {
		a(points);
	}

	public int a() {
		return points.size();
	}

	public List<a_2> b() {
		return points;
	}

	public void c() {
		points.clear();
	}

	public void a(List<? extends a_2> more) {
		if (more != null) {
			points.addAll(more);
		}
	}

	/** The point at index, or null outside the list. */
	public a_2 a(int index) {
		return index >= 0 && index < points.size() ? points.get(index) : null;
	}
}

// Stands in for the chart library cn.garnobex.androidcharts (written for this project): labels a
// time axis with the label of the data point at each tick, empty where there is none.
package cn.garnobex.androidcharts.f;

import java.util.ArrayList;
import java.util.List;

import cn.garnobex.androidcharts.b.d;
import cn.garnobex.androidcharts.g.a_2;

public class i implements k {
	@Override
	public List<String> a(d axis) {
		List<String> labels = new ArrayList<String>();
		for (int t = 0; t < axis.ticks(); t++) {
			a_2 point = axis.point(t);
			String label = point == null ? null : point.label();
			labels.add(label == null ? "" : label);
		}
		return labels;
	}
}

// Stands in for the chart library cn.garnobex.androidcharts (written for this project): labels a
// value axis with its tick values, two decimals.
package cn.garnobex.androidcharts.f;

import java.util.ArrayList;
import java.util.List;

import cn.garnobex.androidcharts.b.d;

public class j implements k {
	@Override
	public List<String> a(d axis) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < axis.ticks(); i++) {
			labels.add(String.format("%.2f", axis.value(i)));
		}
		return labels;
	}
}

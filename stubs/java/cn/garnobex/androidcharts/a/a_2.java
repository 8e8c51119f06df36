// Stands in for the chart library cn.garnobex.androidcharts (written for this project): moving
// averages. a(n, data) gives one point per data point, the mean of the last n values (closes for
// K bars); the first n-1 points, which lack a full period, have no value (NaN) and draw no line.
package cn.garnobex.androidcharts.a;

import java.util.ArrayList;
import java.util.List;

import cn.garnobex.androidcharts.g.f;

public class a_2 {
	public static List<cn.garnobex.androidcharts.g.a_2> a(int n, List<cn.garnobex.androidcharts.g.a_2> data) {
		List<cn.garnobex.androidcharts.g.a_2> averages = new ArrayList<cn.garnobex.androidcharts.g.a_2>();
		if (data == null) {
			return averages;
		}
		double sum = 0;
		for (int i = 0; i < data.size(); i++) {
			sum += data.get(i).value();
			if (i >= n) {
				sum -= data.get(i - n).value();
			}
			f average = new f();
			average.a(data.get(i).j());
			average.a(i >= n - 1 ? sum / n : Double.NaN);
			averages.add(average);
		}
		return averages;
	}
}

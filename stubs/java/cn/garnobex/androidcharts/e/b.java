// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): a component list whose series, added with c(series), each draw
// the data set a(series) picks for them.
package cn.garnobex.androidcharts.e;

import cn.garnobex.androidcharts.b.f;
import cn.garnobex.androidcharts.b.g;

public abstract class b extends d {
	public void c(g series) {
		a((f) series);
	}

	public abstract cn.garnobex.androidcharts.g.b a(g series);
}

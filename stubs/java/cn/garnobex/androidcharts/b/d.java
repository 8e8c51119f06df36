// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): an axis as its label formatter sees it: how many ticks, the value at
// a tick (a price on a value axis, a data index on a time axis) and the data point at a tick.
package cn.garnobex.androidcharts.b;

import cn.garnobex.androidcharts.g.a_2;

public interface d {
	int ticks();

	double value(int tick);

	/** The data point at a tick of a time axis; null on a value axis or where there is none. */
	a_2 point(int tick);
}

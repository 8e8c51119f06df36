// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): told where the crosshair stands: a(index) as the finger moves over
// the data, a() when the crosshair goes away.
package cn.garnobex.androidcharts.diagram;

public interface b {
	void a(int index);

	void a();
}

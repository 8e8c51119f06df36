// Stands in for the chart library cn.garnobex.androidcharts (written for this project): the view
// port as the indicators see it: first shown index, slots shown, end (exclusive).
package cn.garnobex.androidcharts.f;

public interface e {
	int d();

	int e();

	int f();
}

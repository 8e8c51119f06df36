// Stands in for the chart library cn.garnobex.androidcharts (written for this project): tells a value
// range which indexes, a(range) to b(range) exclusive, its minimum and maximum come from.
package cn.garnobex.androidcharts.f;

public abstract class m {
	public abstract int a(o range);

	public abstract int b(o range);
}

// Stands in for the chart library cn.garnobex.androidcharts (written for this project): a value
// range as its range provider sees it.
package cn.garnobex.androidcharts.f;

public interface o {
	double max();

	double min();
}

// Stands in for the chart library cn.garnobex.androidcharts (written for this project): turns an
// axis's ticks into the label texts it draws.
package cn.garnobex.androidcharts.f;

import java.util.List;

import cn.garnobex.androidcharts.b.d;

public interface k {
	List<String> a(d axis);
}

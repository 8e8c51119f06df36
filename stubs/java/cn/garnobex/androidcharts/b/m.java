// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): a grid, as the callbacks that give it its axes see it.
package cn.garnobex.androidcharts.b;

public interface m {
}

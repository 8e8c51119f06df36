// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): a crosshair line, as the callbacks that give it its view port
// and series see it.
package cn.garnobex.androidcharts.b;

public interface q {
}

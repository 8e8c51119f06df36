// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): the grid of the lower pane that a chart gets with its second grid.
package cn.garnobex.androidcharts.b;

public abstract class u extends v {
}

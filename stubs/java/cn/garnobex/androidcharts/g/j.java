// Stands in for the chart library cn.garnobex.androidcharts (written for this project): one line of
// a data set: title, colour, the colour it takes while the crosshair is shown, and its own copy of
// the points it passes through.
package cn.garnobex.androidcharts.g;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class j {
	private String title;
	private int color = Color.WHITE;
	private int highlightColor;
	private List<a_2> points;

	public void a(String title) {
		this.title = title;
	}

	public void b(int color) {
		this.color = color;
	}

	public void c(int highlightColor) {
		this.highlightColor = highlightColor;
	}

	public void b(List<a_2> points) {
		this.points = points == null ? null : new ArrayList<a_2>(points);
	}

	public List<a_2> b() {
		return points;
	}

	public void c() {
		if (points != null) {
			points.clear();
		}
	}

	public String title() {
		return title;
	}

	/** The colour to draw in: the highlight one while the crosshair is shown, if there is one. */
	public int color(boolean crosshair) {
		return crosshair && highlightColor != 0 ? highlightColor : color;
	}
}

// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): the components a chart draws: its grid, value range, view port
// and the parts (series) drawn in the order added.
package cn.garnobex.androidcharts.e;

import java.util.ArrayList;
import java.util.List;

import cn.garnobex.androidcharts.b.f;
import cn.garnobex.androidcharts.b.v;
import cn.garnobex.androidcharts.f.p;
import cn.garnobex.androidcharts.f.q;

public class d {
	private v grid;
	private q valueRange;
	private p viewPort;
	private final List<f> parts = new ArrayList<f>();

	public void a(v grid) {
		this.grid = grid;
	}

	public void a(q valueRange) {
		this.valueRange = valueRange;
	}

	public void a(p viewPort) {
		this.viewPort = viewPort;
	}

	public void a(f part) {
		parts.add(part);
	}

	public v grid() {
		return grid;
	}

	public q valueRange() {
		return valueRange;
	}

	public p viewPort() {
		return viewPort;
	}

	public List<f> parts() {
		return parts;
	}
}

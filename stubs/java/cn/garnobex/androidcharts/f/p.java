// Stands in for the chart library cn.garnobex.androidcharts (written for this project): the view port,
// the window of slots the chart shows over its data (a(this) gives the data size). A start is kept
// as given and read clamped: never below 0 nor past the last full window, so the end never passes
// the data.
package cn.garnobex.androidcharts.f;

public abstract class p implements e {
	private int start;
	private int count = 60;

	public abstract int a(e viewPort);

	public void a(int start) {
		this.start = start;
	}

	public void b(int count) {
		this.count = Math.max(1, count);
	}

	@Override
	public int d() {
		return Math.max(0, Math.min(start, a(this) - count));
	}

	@Override
	public int e() {
		return count;
	}

	@Override
	public int f() {
		return Math.min(a(this), d() + count);
	}
}

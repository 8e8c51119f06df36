package net.torletor.countrydata.component.mpchart.components;

/**
 * A value axis on the left or the right side of the chart.
 */
public class YAxis extends ComponentBase {
	private Float axisMinValue;

	/** Starts the axis at this value instead of at the smallest value of the data. */
	public void setAxisMinValue(float axisMinValue) {
		this.axisMinValue = axisMinValue;
	}

	/** The fixed start of the axis, or null to follow the data. */
	public Float getAxisMinValue() {
		return axisMinValue;
	}
}

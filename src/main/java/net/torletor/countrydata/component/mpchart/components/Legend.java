package net.torletor.countrydata.component.mpchart.components;

/**
 * The key below the chart: a colour box and the label of each line.
 */
public class Legend extends ComponentBase {
}

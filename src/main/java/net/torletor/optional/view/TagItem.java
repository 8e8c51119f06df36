package net.torletor.optional.view;

/**
 * One entry for ChartTagView.addTags: the marker colour and its text.
 */
public class TagItem {
	
	/**
	 * 标签持有颜色
	 */
	public int color;
	
	/**
	 * 标签　显示的文字
	 */
	public String label;

}

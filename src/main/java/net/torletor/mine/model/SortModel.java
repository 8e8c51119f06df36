/*
 * Holds a display name and its sortLetters key, both read-only through getters; only subclasses or
 * same-package code can set the protected fields.
 */
package net.torletor.mine.model;

public class SortModel {
	protected String name;// 显示的数据
	protected String sortLetters;// 显示数据拼音的首字母

	public String getName() {
		return name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

}

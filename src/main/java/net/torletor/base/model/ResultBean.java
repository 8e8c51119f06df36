/*
 * Generic result holder with public message, code and payload fields; unlike HttpBaseResult it is
 * not Serializable.
 */
package net.torletor.base.model;

public class ResultBean<T>
{
	public String msg;
	public int code;
	public T data;
}

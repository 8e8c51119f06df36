/*
 * Generic serializable envelope that holds a numeric status, a status message and a typed payload
 * T, read and written through plain getters and setters.
 */
package net.torletor.base.model;

import java.io.Serializable;

public class HttpBaseResult<T> implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	protected int status_code;
	protected String status_msg;
	/**
	 * The envelope serializes only if the runtime value of T is Serializable; otherwise Java
	 * serialization throws NotSerializableException.
	 */
	protected T data;
	
	public T getData()
	{
		return data;
	}
	
	public int getStatus_code()
	{
		return status_code;
	}
	
	public String getStatus_msg()
	{
		return status_msg;
	}
	
	public void setData(T data)
	{
		this.data = data;
	}
	
	public void setStatus_code(int status_code)
	{
		this.status_code = status_code;
	}
	
	public void setStatus_msg(String status_msg)
	{
		this.status_msg = status_msg;
	}
	
}

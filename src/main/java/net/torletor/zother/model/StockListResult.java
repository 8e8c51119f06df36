/*
 * Serializable paged stock list response: StockInfo rows in data, an integer code and message, and
 * paging fields.
 */
package net.torletor.zother.model;

import java.io.Serializable;
import java.util.List;

import net.torletor.base.model.StockInfo;

public class StockListResult implements Serializable
{
	private static final long serialVersionUID = 1055128380619847826L;
	public List<StockInfo> data;	//返回数据的内容
	public int code; 				//提示码
	public String msg;  			//提示信息
	/**
	 * All page numbers and counts are strings and need parsing before arithmetic.
	 */
	public String nextPageNo;  		//下一页
	public String previousPageNo; 	//上一页
	public String pageSize; 		//每页条数
	public String pageNo;			//当前页
	public String topPageNo; 		//首页
	public String totalPages; 		//总页数
	public String total;			//总条数
	public String bottomPageNo; 	//尾页
}

/*
 * Gson reads the server callback's JSON into this type, and its field cdn takes the "cdn" key.
 */
package com.aliyun.oss.torletor.utils.model;

import java.io.Serializable;

/**
 * 上传回调返回的JSON结果
 */
public class CdnResult implements Serializable{

	private static final long serialVersionUID = 1L;
    /** 资源访问的主机地址 */
	public String cdn;
}

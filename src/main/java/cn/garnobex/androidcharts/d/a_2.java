package cn.garnobex.androidcharts.d;

/**
 * 安装包下载完成的事件: 下载编号和本地文件地址, 由 OnApkDownLoadSuccessListener 发到总线上。
 */
public class a_2 {

	public final long id;
	public final String file;

	public a_2(long id, String file) {
		this.id = id;
		this.file = file;
	}
}

/*
 * An immutable pair of a finished download's id and its local file path.
 */
package net.torletor.mine.event;

/**
 * 安装包下载完成的事件: 下载编号和本地文件地址, 由 OnApkDownLoadSuccessListener 发到总线上。
 */
public class ApkDownloadedEvent {

	public final long id;
	public final String file;

	public ApkDownloadedEvent(long id, String file) {
		this.id = id;
		this.file = file;
	}
}

/*
 * One portfolio entry: string ids, a name, a time and statu, plus float current_value, retracement
 * and growth, which default to 0 when absent.
 */
package net.torletor.mine.model;

import net.torletor.base.model.BaseBean;

/**
 * 我的组合信息
 * 
 */
public class MyCombInfo extends BaseBean {

	private static final long serialVersionUID = -5106891631153137948L;

	public MyCombInfo() {
		super();
	}

	public String user_id, group_id, group_name, create_time, statu;
	public float current_value, retracement, growth;

}

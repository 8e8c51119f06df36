/*
 * Bean for the follow list: user_id, fans_num and follow_json, a list of MyCareInfoBean. All are
 * public fields filled by exact JSON key name.
 */
package net.torletor.mine.model;

import java.util.List;

import net.torletor.base.model.BaseBean;

/**
 * 我的关注的Bean
 */
public class MyCares extends BaseBean {

	private static final long serialVersionUID = 6844319657421808541L;

	public MyCares() {
		super();
	}

	public String user_id;
	public int fans_num;
	public List<MyCareInfoBean> follow_json;

}

/*
 * Bean for the fan list: a user_id, a fans_num count and fans_json, a list of MyFollowInfoBean.
 * Unlike MyCares, its fields are private behind getters and setters. fans_num is stored apart from
 * the list, so its value need not equal the list's size.
 */
package net.torletor.mine.model;

import java.util.List;

import net.torletor.base.model.BaseBean;

//我的粉丝
public class MyFollows extends BaseBean {

	private static final long serialVersionUID = 6189747723259166111L;

	public MyFollows() {
		super();
	}

	private String user_id;
	private int fans_num;
	private List<MyFollowInfoBean> fans_json;

	public String getUser_id() {
		return user_id;
	}

	public int getFans_num() {
		return fans_num;
	}

	public List<MyFollowInfoBean> getFans_json() {
		return fans_json;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setFans_num(int fans_num) {
		this.fans_num = fans_num;
	}

	public void setFans_json(List<MyFollowInfoBean> fans_json) {
		this.fans_json = fans_json;
	}

}

/*
 * Bean for a user's follow data: user id string, integer fan count, and the followed entries as
 * MyCareInfoBean.
 */
package net.torletor.zother.model;

import java.util.List;

import net.torletor.base.model.BaseBean;
import net.torletor.mine.model.MyCareInfoBean;

public class MyCareFeishi extends BaseBean
{
	private static final long serialVersionUID = 6844319657421808541L;
	public String user_id;								//	用户ID
	public int fans_num;								//	粉丝数量
	public List<MyCareInfoBean> follow_json; 			//	关注对象
}

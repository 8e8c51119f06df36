/*
 * Serializable user profile whose fields are all private Strings, so they can be reached only
 * through its getters and setters. Each setter stores its argument as given and each getter
 * returns the stored reference. The class does no checking, parsing or hashing, so timestamps, the
 * coin balance, the status and the salt remain opaque strings to it.
 */
package net.torletor.base.model;

public class UserInfo extends BaseBean
{
	private static final long serialVersionUID = 7018543106882647609L;
	private String id;// id
	private String loginname;// 登录名
	private String mobile;// 手机号
	private String mobile_code;// 手机验证码
	private String name;// 姓名
	private String nickname;// 昵称
	private String qq;// QQ
	private String email;// 电子邮箱
	/**
	 * Times are kept as raw Strings; no format is parsed or checked here, so any text is accepted.
	 */
	private String modify_time;// 修改时间
	private String create_time;// 创建时间
	/**
	 * The class gives this value no meaning; it is stored and returned unchanged, like every other
	 * field.
	 */
	private String sort;
	private String status;// 状态
	private String face;// 头像图片地址
	private String f_coin;// F币
	private String salt;// 盐
	private String gender;// 性别
	private String field;// 专注领域
	private String analyst;// 分析师
	
	public String getAnalyst()
	{
		return analyst;
	}
	
	public String getCreate_time()
	{
		return create_time;
	}
	
	public String getEmail()
	{
		return email;
	}
	
	public String getF_coin()
	{
		return f_coin;
	}
	
	public String getFace()
	{
		return face;
	}
	
	public String getField()
	{
		return field;
	}
	
	public String getGender()
	{
		return gender;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getLoginname()
	{
		return loginname;
	}
	
	public String getMobile()
	{
		return mobile;
	}
	
	public String getMobile_code()
	{
		return mobile_code;
	}
	
	public String getModify_time()
	{
		return modify_time;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getNickname()
	{
		return nickname;
	}
	
	public String getQq()
	{
		return qq;
	}
	
	/**
	 * Returns the salt exactly as stored; nothing in this class derives or applies it.
	 */
	public String getSalt()
	{
		return salt;
	}
	
	public String getSort()
	{
		return sort;
	}
	
	public String getStatus()
	{
		return status;
	}
	
    /**
     * No setter validates its input, so null or empty values are stored as given and returned
     * later by the matching getter.
     */
    public void setAnalyst(String analyst)
	{
		this.analyst = analyst;
	}
	
	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}
	
	public void setEmail(String email)
	{
		this.email = email;
	}
	
	public void setF_coin(String f_coin)
	{
		this.f_coin = f_coin;
	}
	
	public void setFace(String face)
	{
		this.face = face;
	}
	
	public void setField(String field)
	{
		this.field = field;
	}
	
	/**
	 * Writes the gender field that getGender() returns; it is the only setter for that field.
	 */
	public void setGendre(String gender)
	{
		this.gender = gender;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public void setLoginname(String loginname)
	{
		this.loginname = loginname;
	}
	
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}
	
	public void setMobile_code(String mobile_code)
	{
		this.mobile_code = mobile_code;
	}
	
	public void setModify_time(String modify_time)
	{
		this.modify_time = modify_time;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	
	public void setQq(String qq)
	{
		this.qq = qq;
	}
	
	public void setSalt(String salt)
	{
		this.salt = salt;
	}
	
	public void setSort(String sort)
	{
		this.sort = sort;
	}
	
	public void setStatus(String status)
	{
		this.status = status;
	}
	
}

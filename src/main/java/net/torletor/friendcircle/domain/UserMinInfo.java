/*
 * Serializable user summary with id, nickname, avatar and field, plus a lazily computed index
 * letter derived from the nickname's first character for alphabetical grouping.
 */
package net.torletor.friendcircle.domain;

import com.easemob.util.HanziToPinyin;

import java.io.Serializable;
import java.util.Locale;

public class UserMinInfo implements Serializable{

	private static final long serialVersionUID = 1593303493091835638L;
	private String user_id;
	private String nickname;
	private String face;
	private String field;
	/**
	 * Cache filled on the first getSortLetters call that finds a non-null nickname.
	 */
	private String sortLetters;// 显示数据拼音的首字母  
    
	public String getFace() {
		return face;
	}
	public String getField() {
		return field;
	}
	public String getNickname() {
		return nickname;
	}
	/** 
     * @return the sortLetters 
     */  
    public String getSortLetters() {  
    	// Computed once and then reused; setNickname does not clear it, so a later nickname change
    	// keeps the old letter.
    	if(sortLetters == null){
        	// Empty nickname maps to "#"; a null nickname leaves the cache null, so null is
        	// returned and the work is retried on the next call.
        	if(nickname!=null && nickname.length() == 0){
        		sortLetters = "#";
        	} else if(nickname!=null){
        		// 汉字转换成拼音  
                String pinyin = ((HanziToPinyin.Token) HanziToPinyin.getInstance().get(nickname.substring(0, 1)).get(0)).target;  
                String sortString = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());  
                // 正则表达式，判断首字母是否是英文字母  
                if (sortString.matches("[A-Z]")) {  
                	sortLetters = sortString.toUpperCase(Locale.getDefault());  
                } else {
    				sortLetters = "#";  
    			}  
        	}
    	}
        return sortLetters;  
    }  
	public String getUser_id() {
		return user_id;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public void setField(String field) {
		this.field = field;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}

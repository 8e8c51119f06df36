/*
 * Serializable, mutable user profile with public fields and plain accessors, plus two derived
 * getters. getSortLetters computes an index letter from the nickname on its first call and caches
 * it in sortLetters. getUserLevelDes rewrites userLevelDes from userLevel on every call, so a
 * value given to setUserLevelDes survives only while userLevel lies outside 0 to 9.
 */
package net.torletor.news.model;

import android.annotation.SuppressLint;

import com.easemob.util.HanziToPinyin;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * 用户信息实体
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 7005722044963911081L;
    public String userId;
    public String phone;
    public String password;
    public String nickName;
    public String iconUrl;
    public String remarkName;
    public String district;
    public String backgroundUrl;
    public String userLevelDes;
    /**
     * Cached sort key that getSortLetters fills lazily; null means it has not yet been computed.
     */
    public String sortLetters;
    public int userLevel;
    public float money;
    public int sex;
    public int distance;
    public int focusCnt;
    public int fansCnt;
    public int circleCnt;
    public boolean isFriend;
    public List<String> label;
    public boolean focus;
    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public int getFansCnt() {
        return fansCnt;
    }

    public int getFocusCnt() {
        return focusCnt;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getLabel() {
        return label;
    }

    public float getMoney() {
        return money;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getSex() {
        return sex;
    }

    @SuppressLint("DefaultLocale")
    public String getSortLetters() {
    	// The first result is cached, and later calls return it unchanged even if nickName changes
    	// afterwards. nickName must be non-null and non-empty, because its first character is
    	// taken with substring(0,1), which throws on an empty string.
    	if (sortLetters==null) {
    		// 取昵称首字的拼音首字母，非字母归入"#"
    		sortLetters = ((HanziToPinyin.Token) HanziToPinyin.getInstance().get(nickName.substring(0,1)).get(0)).target.substring(0,1).toUpperCase(Locale.ENGLISH);	
    		// toUpperCase uses Locale.ENGLISH, so "i" becomes "I" whatever the default locale
    		// is. A computed result is one letter from A to Z, or "#".
    		if (sortLetters.matches("[A-Z]")) {
    			sortLetters = sortLetters.toUpperCase();
    		} else {
    			sortLetters = "#";
    		}
		}
		return sortLetters;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserLevelDes() {
        // Maps userLevel to a label and stores it through setUserLevelDes before returning it.
        // Level 0 gives the plain-user label and levels 1 to 9 give Roman numerals; for example,
        // userLevel 4 stores and returns "IV". Any other level, such as 10 or -1, matches no case,
        // so the value stored earlier is returned, or null if none was ever set.
        switch (userLevel) {
            case 0:
                setUserLevelDes("普通用户");
                break;
            case 1:
                setUserLevelDes("I");
                break;
            case 2:
                setUserLevelDes("II");
                break;
            case 3:
                setUserLevelDes("III");
                break;
            case 4:
                setUserLevelDes("IV");
                break;
            case 5:
                setUserLevelDes("V");
                break;
            case 6:
                setUserLevelDes("VI");
                break;
            case 7:
                setUserLevelDes("VII");
                break;
            case 8:
                setUserLevelDes("VIII");
                break;
            case 9:
                setUserLevelDes("IX");
                break;
        }
        return userLevelDes;
    }

    public boolean isFocus() {
        return focus;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFansCnt(int fansCnt) {
        this.fansCnt = fansCnt;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void setFocusCnt(int focusCnt) {
        this.focusCnt = focusCnt;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Setting null here makes the next getSortLetters call recompute the letter from nickName. A
     * non-null value is returned as given, with no check that it is A to Z or "#".
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserLevelDes(String userLevelDes) {
        this.userLevelDes = userLevelDes;
    }

}

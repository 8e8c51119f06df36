/*
 * Wraps FriendCircleDao's contact storage and delegates every call to its singleton. The
 * constructor's context is ignored. isContact and getUsernames build their answers from the
 * contact map that the DAO returns. getBlackList and getAddedUsernames both return
 * getContactUsernames, and getRecommendList returns getDisabledIds.
 */
package net.torletor.friendcircle.contact;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.domain.RobotUser;

public class EaseUserCache {
	
	public EaseUserCache(Context context) {
		
	}

	public Map<String, EaseUser> getContactMap() {
		return FriendCircleDao.getInstance().getContacts();
	}
	
	public void saveContacts(List<EaseUser> contacts) {
		FriendCircleDao.getInstance().saveContacts(contacts);
	}
	
	public void saveContact(EaseUser contact) {
		FriendCircleDao.getInstance().saveContact(contact);
	}
	
	public boolean isContact(String username) {
		List<String> usernames = getUsernames();
		// When the DAO returns no map, getUsernames gives null, and that is reported as "not a
		// contact".
		if (usernames == null) {
			return false;
		}
		// This is a linear scan over a list that is rebuilt from the DAO on every call.
		for (String item : usernames) {
			if (item.equals(username)) {
				return true;
			}
		}
		return false;
	}
	
	public List<String> getBlackList(){
		return FriendCircleDao.getInstance().getContactUsernames();
	}
	
	public void removeContact(String username) {
		FriendCircleDao.getInstance().deleteContact(username);
	}
	
	public List<String> getUsernames() {
		Map<String, EaseUser> map = getContactMap();
		List<String> result = null;
		if (map != null) {
			result = new ArrayList<String>();
			for (Map.Entry<String, EaseUser> item : map.entrySet()) {
				// Names are taken from each EaseUser's getUsername(), not from the map keys.
				result.add(item.getValue().getUsername());
			}
		}
		return result;
	}
	
	public List<String> getAddedUsernames() {
		return FriendCircleDao.getInstance().getContactUsernames();
	}
	
	public List<String> getRecommendList() {
		return FriendCircleDao.getInstance().getDisabledIds();
	}

    public Map<String,RobotUser> getRobotUsers(){
        return FriendCircleDao.getInstance().getRobotUsers();
    }
}

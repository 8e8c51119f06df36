/*
 * Keeps a store of UserMinInfo records through FriendCircleDao, with add, remove and lookup by
 * user id.
 */
package net.torletor.friendcircle.contact;

import java.util.ArrayList;
import java.util.List;

import net.torletor.friendcircle.domain.UserMinInfo;

public class UserMinInfoCache {

	
	public List<String> getUserIds() {
		List<UserMinInfo> list = FriendCircleDao.getInstance().getUserMinInfos();
		List<String> ids = new ArrayList<String>();
		// The DAO is expected to return a non-null list. An empty one yields an empty id list.
		for(UserMinInfo info : list) {
			ids.add(info.getUser_id());
		}
		return ids;
	}
	
	public void removeUser(String userId) {
		FriendCircleDao.getInstance().deleteUserMinInfo(userId);
	}
	
	public void addUser(UserMinInfo user) {
		FriendCircleDao.getInstance().saveUserMinInfo(user);
	}
	
	public boolean hasUserId(String user_id) {
		for (String item : getUserIds()) {
			// The ids are re-read from the DAO for each call. user_id must be non-null, because
			// equals is called on it.
			if (user_id.equals(item)) {
				return true;
			}
		}
		return false;
	}
}

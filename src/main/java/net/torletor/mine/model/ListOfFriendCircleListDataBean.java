/*
 * Wraps the list of friend-circle posts. The list is null, not empty, when the JSON has no list
 * key, so callers should check for null before iterating.
 */
package net.torletor.mine.model;

import java.io.Serializable;
import java.util.List;

//查看好友圈-data
public class ListOfFriendCircleListDataBean implements Serializable {

    private static final long serialVersionUID = -5390532033154624877L;

    public ListOfFriendCircleListDataBean() {
        super();
    }

    private List<FriendCircleContentData> list;

    public List<FriendCircleContentData> getList() {
        return list;
    }

    public void setList(List<FriendCircleContentData> list) {
        this.list = list;
    }
}

/*
 * Empty event; MyFragment then requests the fans list and opens it.
 */
package net.torletor.mine.event;

/**
 * 跳转至粉丝的列表
 */
public class GoToFollowListEvent {


    public GoToFollowListEvent() {
    }

}

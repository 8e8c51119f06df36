/*
 * Empty event; MyFragment then requests the first page of friend-circle posts.
 */
package net.torletor.mine.event;

/**
 * 跳转至我的朋友圈页面
 */
public class GoToMyFCircleEvent {


    public GoToMyFCircleEvent() {

    }

}

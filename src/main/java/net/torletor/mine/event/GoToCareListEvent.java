/*
 * Empty event; MyFragment then requests the followed-users list and opens it.
 */
package net.torletor.mine.event;

/**
 * 跳转至关注的列表页面
 */
public class GoToCareListEvent {


    public GoToCareListEvent() {

    }

}

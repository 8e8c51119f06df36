/*
 * Subclass of EaseUser that adds nothing of its own and only passes the username to EaseUser's
 * constructor.
 */
package net.torletor.friendcircle.domain;

/**
 * 机器人信息
 */
public class RobotUser extends EaseUser{
    
    public RobotUser(String username) {
        super(username);
    }

}

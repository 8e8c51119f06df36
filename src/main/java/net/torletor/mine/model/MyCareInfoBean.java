/*
 * Adds nothing to CareFollowBaseBean beyond its own serialVersionUID, which gives the follow list
 * a distinct element type.
 */
package net.torletor.mine.model;

/**
 * 我的关注的封装Bean
 */
public class MyCareInfoBean extends CareFollowBaseBean {
	private static final long serialVersionUID = -1145715766289392268L;

}

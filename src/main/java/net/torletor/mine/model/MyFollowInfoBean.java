/*
 * Adds only a serialVersionUID to CareFollowBaseBean, which gives the fan list its own element
 * type.
 */
package net.torletor.mine.model;

/**
 * 我的粉丝的封装Bean
 */
public class MyFollowInfoBean extends CareFollowBaseBean {
    private static final long serialVersionUID = 7254319881879962816L;

}

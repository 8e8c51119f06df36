/*
 * Empty event that makes MyFragment open the photo chooser for a result.
 */
package net.torletor.mine.event;

/**
 * 跳转到选择图片页面
 */
public class ChoosePhoneRequestEvent {


    public ChoosePhoneRequestEvent() {
    }

}

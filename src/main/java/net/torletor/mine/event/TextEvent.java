/*
 * Carries one text string in a public, mutable field to bus subscribers.
 */
package net.torletor.mine.event;

/**
 * 文字事件
 */
public class TextEvent {

    public String text;

    public TextEvent(String text) {
        this.text = text;
    }

}

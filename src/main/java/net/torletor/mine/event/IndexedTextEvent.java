/*
 * Carries a text value together with an integer index, so a receiver knows which position the text
 * belongs to.
 */
package net.torletor.mine.event;

public class IndexedTextEvent {

    private int index;
    private String text;

    public IndexedTextEvent(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}

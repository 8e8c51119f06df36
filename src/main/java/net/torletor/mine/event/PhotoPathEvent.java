/*
 * Carries the chosen photo path that MyFragment posts after the chooser returns.
 */
package net.torletor.mine.event;

public class PhotoPathEvent {

    public String path;

    public PhotoPathEvent(String path) {
        this.path = path;
    }

}

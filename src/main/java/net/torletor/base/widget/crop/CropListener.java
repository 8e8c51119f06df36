/*
 * Callbacks for one gesture: a press, each move given as the previous point plus an offset, and a
 * release.
 */
package net.torletor.base.widget.crop;

public interface CropListener {

    void onPress(float x, float y);

    void onMove(float fromX, float fromY, float dx, float dy);

    void onRelease(float x, float y);

}

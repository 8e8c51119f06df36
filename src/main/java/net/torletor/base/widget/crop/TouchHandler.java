/*
 * Turns single-pointer touch events into press, move and release calls on one listener, reporting
 * each move as an offset from the previous event's position. Events that arrive while no listener
 * is set, or that carry more than one pointer, are not handled and end any drag.
 */
package net.torletor.base.widget.crop;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TouchHandler {
    private CropListener listener;
    private boolean dragging = false;
    private PointF lastPoint = new PointF(0, 0);

    public void setListener(CropListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(MotionEvent e) {
        boolean touchHandled = true;

        if (listener != null && e.getPointerCount() == 1) {
            switch (e.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    listener.onPress(e.getX(), e.getY());
                    dragging = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement of 0.05 pixels or less on both axes sends nothing, but lastPoint
                    // still advances below.
                    if (dragging && (Math.abs((lastPoint.x - e.getX())) > 0.05f || Math.abs((lastPoint.y - e.getY())) > 0.05f)) {
                        listener.onMove(lastPoint.x, lastPoint.y, e.getX() - lastPoint.x, e.getY() - lastPoint.y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    listener.onRelease(e.getX(), e.getY());
                    dragging = false;
                    break;
            }

            lastPoint.set(e.getX(), e.getY());
        } else {
            dragging = false;
            touchHandled = false;
        }

        return touchHandled;
    }

}

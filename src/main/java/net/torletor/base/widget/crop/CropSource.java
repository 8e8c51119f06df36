/*
 * Pairs a bitmap with a rotation and reports the rotated size and the matrix that draws the bitmap
 * rotated, with its top-left at the origin.
 */
package net.torletor.base.widget.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class CropSource {

    private Bitmap bitmap;
    private int rotation;

    /**
     * rotation is in degrees clockwise, a multiple of 90.
     */
    public CropSource(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Rotates about the bitmap's center, then moves that center to the middle of the rotated size.
     * Example: a 200x100 bitmap at 90 degrees maps its corners (0,0) and (200,100) to (100,0) and
     * (0,200).
     */
    public Matrix getMatrix() {
        Matrix matrix = new Matrix();

        if (bitmap != null && rotation != 0) {
            matrix.preTranslate(-(bitmap.getWidth() / 2), (-bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate((getWidth() / 2), (getHeight() / 2));
        }

        return matrix;
    }

    public boolean isSwapped() {
        return (rotation / 90) % 2 != 0;
    }

    public int getHeight() {
        return bitmap == null ? 0 : (isSwapped() ? bitmap.getWidth() : bitmap.getHeight());
    }

    public int getWidth() {
        return bitmap == null ? 0 : (isSwapped() ? bitmap.getHeight() : bitmap.getWidth());
    }

}

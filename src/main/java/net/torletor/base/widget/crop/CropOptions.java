package net.torletor.base.widget.crop;

/**
 * Limits of the crop box. Zero means unset: fixed size wins over max size, which wins over the
 * aspect ratio.
 */
public class CropOptions {
    public int aspectX;
    public int aspectY;
    public int fixedWidth;
    public int fixedHeight;
    public int maxWidth;
    public int maxHeight;
}

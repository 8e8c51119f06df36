/*
 * Shows a bitmap fitted and centered in the view, with a movable, resizable crop box over it and
 * the image outside the box darkened. setSource stores the source and options and marks the view
 * for layout. The next onDraw calls fitImage, which builds the drawing matrix, scales the options
 * to view pixels, creates the CropRegion and only then attaches this view as the TouchHandler's
 * listener. After that, touch events pass through TouchHandler into onPress, onMove and onRelease,
 * which forward them to the CropRegion and redraw.
 */
package net.torletor.base.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View implements CropListener {
    private Paint borderPaint;
    private Paint maskPaint;

    private CropSource cropSource;
    private CropOptions cropConfig;

    private Matrix matrix;
    private CropRegion cropRegion;

    /**
     * True until the first draw after setSource, which fits the image; fitImage runs only while
     * this is true.
     */
    private boolean needsLayout = true;
    /**
     * Ratio of view pixels to source pixels, set by fitImage.
     */
    private float scale;

    private TouchHandler touchHandler;
    private Drawable[] cornerDrawables;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.matrix = new Matrix();
        this.scale = 1;

        this.touchHandler = new TouchHandler();

        // Handle images follow the order of CropRegion.getHandlePoints (left, top, right, bottom);
        // indices 0 and 2 share one resource and 1 and 3 share another.
        this.cornerDrawables = new Drawable[4];
        this.cornerDrawables[0] = getResources().getDrawable(2130837691);
        this.cornerDrawables[1] = getResources().getDrawable(2130837692);
        this.cornerDrawables[2] = getResources().getDrawable(2130837691);
        this.cornerDrawables[3] = getResources().getDrawable(2130837692);

        initPaints();
    }

    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3.0f);
        borderPaint.setColor(Color.YELLOW);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setARGB(125, 50, 50, 50);
        maskPaint.setStrokeWidth(1.0f);
    }

    private void drawShade(Canvas canvas) {
        RectF[] shades = cropRegion.getShadeRects();
        for (RectF shade : shades) {
            canvas.drawRect(shade, maskPaint);
        }
    }

    /**
     * Needs the view's measured size, which is why it runs from onDraw. Example: a 1080x1920 view
     * and a 2000x1000 source give scale min(0.54, 1.92) = 0.54, a 1080x540 image, dx 0 and dy 690.
     */
    private void fitImage(CropSource source) {
        this.scale = Math.min(((float) getWidth() / source.getWidth()), ((float) getHeight() / source.getHeight()));

        float dx = (getWidth() - source.getWidth() * scale) / 2;
        float dy = (getHeight() - source.getHeight() * scale) / 2;

        matrix.reset();
        // The source's rotation is applied first, so scaling and centering act on the already
        // rotated image.
        matrix.postConcat(source.getMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);

        RectF imageBounds = new RectF(dx, dy, source.getWidth() * scale + dx, source.getHeight() * scale + dy);

        CropOptions adjustedOptions = new CropOptions();
        adjustedOptions.aspectX = cropConfig.aspectX;
        adjustedOptions.aspectY = cropConfig.aspectY;

        // Pixel limits become view pixels, so a maxWidth of 1000 becomes 540 at scale 0.54; a zero
        // limit stays zero and still means unset.
        adjustedOptions.fixedWidth = (int) (cropConfig.fixedWidth * scale);
        adjustedOptions.fixedHeight = (int) (cropConfig.fixedHeight * scale);
        adjustedOptions.maxWidth = (int) (cropConfig.maxWidth * scale);
        adjustedOptions.maxHeight = (int) (cropConfig.maxHeight * scale);

        this.cropRegion = new CropRegion(imageBounds, adjustedOptions);

        // Until this runs the handler has no listener and ignores touches, so no gesture can reach
        // a null cropRegion.
        touchHandler.setListener(this);
    }

    private void drawHandles(Canvas canvas) {
        Point[] points = cropRegion.getHandlePoints();
        for (int i = 0; i < points.length; i++) {
            // Each handle is drawn as a 20x20 square centered on its point.
            cornerDrawables[i].setBounds((int) (points[i].x - 10), (int) (points[i].y - 10), (int) (points[i].x + 10), (int) (points[i].y + 10));
            cornerDrawables[i].draw(canvas);
        }
    }

    @Override
    public void onPress(float x, float y) {
        cropRegion.hitTest(x, y);
    }

    @Override
    public void onMove(float x, float y, float dx, float dy) {
        // Offsets are passed on even when the press hit nothing; dragBy ignores them while no drag
        // mode is set.
        cropRegion.dragBy(dx, dy);

        invalidate();
    }

    @Override
    public void onRelease(float x, float y) {
        cropRegion.resetDragMode();
    }

    /**
     * The image is fitted and the crop box placed at the next draw.
     */
    public void setSource(CropSource source, CropOptions options) {
        this.cropSource = source;
        this.cropConfig = options;
        this.needsLayout = true;
        invalidate();
    }

    public Bitmap getCropBitmap() {
        return cropSource != null ? cropSource.getBitmap() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        if (cropSource != null) {
            if (needsLayout) {
                fitImage(cropSource);
                needsLayout = false;
            }

            canvas.drawBitmap(cropSource.getBitmap(), matrix, borderPaint);
            canvas.drawRect(cropRegion.getRectF(), borderPaint);

            drawShade(canvas);
            // Handles are drawn last so they sit on top of the border.
            drawHandles(canvas);
        }

        canvas.restore();

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no source, touches are still consumed, so the gesture stays with this view.
        return cropSource != null ? touchHandler.onTouch(event) : true;
    }

}

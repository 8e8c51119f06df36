/*
 * Context wrapper that serves a TintResources built from the base context's assets, display
 * metrics and configuration in place of the base resources. It also holds a tint color that it
 * applies with MULTIPLY to the colorDrawable and overlayDrawable fields when they are set.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class TintContextWrapper extends ContextWrapper {

    private TintResources resources;
    int tintColor;
    Drawable colorDrawable;
    Drawable overlayDrawable;

    public TintContextWrapper(Context base) {
        // Starts with tint 0 until setTintColor is called.
        this(base, 0);
    }

    public TintContextWrapper(Context base, int tintColor) {
        super (base);
        this.tintColor = tintColor;
        Resources res = base.getResources();
        // The wrapper passes itself so TintResources can refer back to it.
        resources = new TintResources(this, res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        // The color is stored even when neither drawable exists yet.
        if(colorDrawable != null)
            colorDrawable.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
        if(overlayDrawable != null)
            overlayDrawable.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public Resources getResources() {
        return resources;
    }

}

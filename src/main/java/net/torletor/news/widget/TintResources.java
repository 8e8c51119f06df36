package net.torletor.news.widget;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * Resources that tint the platform's overscroll glow and edge drawables with the wrapper's color
 * and hand them to the wrapper, so a later setTintColor re-tints them.
 */
public class TintResources extends Resources {
    private final TintContextWrapper wrapper;

    public TintResources(TintContextWrapper wrapper, AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
        this.wrapper = wrapper;
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        Drawable drawable = super.getDrawable(id);
        if (id == getSystem().getIdentifier("overscroll_glow", "drawable", "android")) {
            wrapper.colorDrawable = drawable;
            drawable.setColorFilter(wrapper.tintColor, PorterDuff.Mode.MULTIPLY);
        } else if (id == getSystem().getIdentifier("overscroll_edge", "drawable", "android")) {
            wrapper.overlayDrawable = drawable;
            drawable.setColorFilter(wrapper.tintColor, PorterDuff.Mode.MULTIPLY);
        }
        return drawable;
    }
}

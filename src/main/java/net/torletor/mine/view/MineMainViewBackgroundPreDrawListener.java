/*
 * One-shot pre-draw hook that blurs the background view after a new picture is set. It removes
 * itself first so the blur runs once, not on every frame. It then captures the view's drawing
 * cache and hands it to BlurUtils.blurIntoView with the same view as target, and returns true so
 * the frame still draws.
 */
package net.torletor.mine.view;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import net.torletor.mine.util.BlurUtils;

class MineMainViewBackgroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MineMainView mineMainView;

    MineMainViewBackgroundPreDrawListener(MineMainView mineMainView) {
        this.mineMainView = mineMainView;
    }

    @Override
    public boolean onPreDraw() {
        mineMainView.blurred_view.getViewTreeObserver().removeOnPreDrawListener(this);
        mineMainView.blurred_view.buildDrawingCache();
        Bitmap bmp = mineMainView.blurred_view.getDrawingCache();
        BlurUtils.blurIntoView(bmp, mineMainView.getContext(), mineMainView.blurred_view);
        return true;
    }
}

/*
 * One-shot pre-draw hook used by applyBlur. It removes itself before working so it runs once,
 * blurs the background view's drawing cache back into that view, and returns true so the frame is
 * drawn.
 */
package net.torletor.mine.view;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import net.torletor.mine.util.BlurUtils;

class MineMainViewBlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MineMainView mineMainView;

    MineMainViewBlurPreDrawListener(MineMainView mineMainView) {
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

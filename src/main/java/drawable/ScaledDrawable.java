/*
 * Wraps another Drawable and draws it scaled and centered in this drawable's bounds, using Coil's
 * size multiplier for the given Scale. onBoundsChange derives a scale factor and two offsets from
 * the inner drawable's intrinsic size and the new bounds, and stores them in mutable fields. draw
 * then applies them as a canvas translate and scale. Alpha, tint, color filter, level, state and
 * animation calls are forwarded to the inner drawable. The constructor registers this wrapper as
 * the inner drawable's callback, so its invalidate and schedule requests pass up through the
 * wrapper.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import coil.decode.DecodeUtils;
import coil.size.Scale;

import kotlin.math.MathKt;

public final class ScaledDrawable extends Drawable implements Drawable.Callback, Animatable {

    public final Drawable drawable;
    public final Scale scaleType;
    public float scale;
    public float offsetX;
    public float offsetY;

    public ScaledDrawable(Drawable drawable, Scale scaleType) {
        this.drawable = drawable;
        this.scaleType = scaleType;
        // Scale starts at 1 and the offsets at 0, so drawing before any bounds change paints the
        // inner drawable unscaled at the canvas origin.
        this.scale = 1;
        // Routes the inner drawable's invalidate and schedule requests to the methods below.
        // Without it, those requests would never reach whatever hosts this wrapper.
        drawable.setCallback(this);
    }

    @Override
    public void draw(Canvas canvas) {
        // Restoring to the saved count in finally keeps the translate and scale from leaking into
        // later drawing on the same canvas, even if the inner draw throws.
        int save = canvas.save();
        try {
            canvas.translate(offsetX, offsetY);
            canvas.scale(scale, scale);
            drawable.draw(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }

    @Override
    public ColorFilter getColorFilter() {
        return drawable.getColorFilter();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Any invalidation from the inner drawable redraws the whole wrapper. Which drawable asked
        // is ignored, because only the wrapper is known to the host.
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        // isRunning, start and stop act only when the inner drawable is Animatable. Otherwise
        // isRunning reports false and start and stop do nothing.
        Drawable drawable = this.drawable;
        return drawable instanceof Animatable
                && ((Animatable) drawable).isRunning();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        int ww = drawable.getIntrinsicWidth();
        int hh = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a plain color reporting -1, is stretched to
        // fill the bounds, and the transform is reset to identity.
        if (ww <= 0 || hh <= 0) {
            drawable.setBounds(bounds);
            offsetX = 0;
            offsetY = 0;
            scale = 1;
            return;
        }

        int dw = bounds.width();
        int dh = bounds.height();
        // With FIT, ww 100 and hh 50 in a 200×200 box give s = min(2, 4) = 2. FILL takes the
        // larger ratio, 4.
        double s = DecodeUtils.computeSizeMultiplier(ww, hh, dw, dh, scaleType);
        // Centers the scaled size: dw 200, ww 100 and s 1.5 give (200 - 150) / 2 = 25 before
        // roundToInt.
        int left = MathKt.roundToInt((dw - ww * s) / 2.0);
        // Vertical counterpart of left. Offsets go negative when the scaled size exceeds the
        // bounds: FILL with ww 100 in a 200-wide box and s 4 gives left = (200 - 400) / 2 = -100,
        // cropping both sides evenly.
        int top = MathKt.roundToInt((dh - hh * s) / 2.0);
        // The inner drawable keeps its intrinsic size at the origin, and all placement happens in
        // draw through offsetX, offsetY and scale.
        drawable.setBounds(0, 0, ww, hh);
        // Offsets are absolute canvas coordinates: bounds.left 10 plus a margin of 25 places the
        // drawable at x = 35.
        offsetX = bounds.left + left;
        offsetY = bounds.top + top;
        scale = (float) s;
    }

    @Override
    public boolean onLevelChange(int level) {
        // Level and state changes return whatever the inner drawable reports, so callers see a
        // change only when the inner content changed.
        return drawable.setLevel(level);
    }

    @Override
    public boolean onStateChange(int[] state) {
        return drawable.setState(state);
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable what, long when) {
        // Frames requested by the inner drawable are scheduled under this wrapper, so the host's
        // callback sees the wrapper as their source.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setTint(int tintColor) {
        drawable.setTint(tintColor);
    }

    @Override
    public void setTintBlendMode(BlendMode blendMode) {
        drawable.setTintBlendMode(blendMode);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        drawable.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        drawable.setTintMode(tintMode);
    }

    @Override
    public void start() {
        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public void stop() {
        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable what) {
        unscheduleSelf(what);
    }
}

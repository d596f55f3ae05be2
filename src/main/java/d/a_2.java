package d;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Base for a drawable that wraps the one held in a. Most calls forward to it, and its invalidation
 * and scheduling requests are re-issued as this wrapper's own.
 */
public abstract class a_2 extends Drawable implements Drawable.Callback {
    public Drawable a;

    public a_2(Drawable drawable) {
        a(drawable);
    }

    /**
     * Swapping clears the old drawable's callback so it stops reaching this wrapper, and points
     * the new one's callback here. Null is accepted, but the forwarding methods below then throw
     * NullPointerException.
     */
    public void a(Drawable drawable) {
        if (this.a != null) {
            this.a.setCallback(null);
        }
        this.a = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        this.a.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return this.a.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return this.a.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.a.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.a.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.a.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.a.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return this.a.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        return this.a.getPadding(rect);
    }

    @Override
    public int[] getState() {
        return this.a.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return this.a.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // The argument is ignored: any invalidation from the wrapped drawable becomes an
        // invalidation of this wrapper.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.a);
    }

    @Override
    public boolean isStateful() {
        return this.a.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        this.a.jumpToCurrentState();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        // Keeps the wrapped drawable's bounds equal to this wrapper's, so draw paints the same
        // area.
        this.a.setBounds(rect);
    }

    @Override
    public boolean onLevelChange(int i) {
        return this.a.setLevel(i);
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        // Re-issued under this wrapper so the host schedules against the drawable it actually
        // holds.
        scheduleSelf(runnable, j);
    }

    @Override
    public void setAlpha(int i) {
        this.a.setAlpha(i);
    }

    @Override
    public void setAutoMirrored(boolean z) {
        DrawableCompat.setAutoMirrored(this.a, z);
    }

    @Override
    public void setChangingConfigurations(int i) {
        this.a.setChangingConfigurations(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.a.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean z) {
        this.a.setDither(z);
    }

    @Override
    public void setFilterBitmap(boolean z) {
        this.a.setFilterBitmap(z);
    }

    @Override
    public void setHotspot(float f, float f2) {
        DrawableCompat.setHotspot(this.a, f, f2);
    }

    @Override
    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        DrawableCompat.setHotspotBounds(this.a, i, i2, i3, i4);
    }

    @Override
    public boolean setState(int[] iArr) {
        return this.a.setState(iArr);
    }

    @Override
    public void setTint(int i) {
        DrawableCompat.setTint(this.a, i);
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        DrawableCompat.setTintList(this.a, colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(this.a, mode);
    }

    @Override
    public boolean setVisible(boolean z, boolean z2) {
        // The || short-circuits: when super reports a change, the wrapped drawable's setVisible is
        // not called at all.
        return super.setVisible(z, z2) || this.a.setVisible(z, z2);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}

/*
 * Lets a subclass change one part of a drawable's behaviour while keeping the rest. Drawing,
 * sizing, state, level, tint and filters are handed to wrappedDrawable. Callbacks flow the other
 * way: the wrapped drawable's callback is this wrapper, so its invalidate and schedule requests
 * are re-issued as this wrapper's own. setWrappedDrawable keeps that callback link correct across
 * swaps.
 */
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
 * Base for a drawable that wraps the one held in wrappedDrawable. Most calls forward to it, and its
 * invalidation and scheduling requests are re-issued as this wrapper's own.
 */
public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Assigning this field directly skips the callback handover in setWrappedDrawable. In that
     * case the new drawable's invalidations never reach this wrapper, and the old one keeps
     * calling it.
     */
    public Drawable wrappedDrawable;

    /**
     * Goes through setWrappedDrawable so the callback is linked from construction on.
     */
    public DrawableWrapper(Drawable drawable) {
        setWrappedDrawable(drawable);
    }

    /**
     * Swapping clears the old drawable's callback so it stops reaching this wrapper, and points
     * the new one's callback here. Null is accepted, but the forwarding methods below then throw
     * NullPointerException.
     */
    public void setWrappedDrawable(Drawable drawable) {
        if (this.wrappedDrawable != null) {
            this.wrappedDrawable.setCallback(null);
        }
        this.wrappedDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        this.wrappedDrawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrappedDrawable.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        // Returns the wrapped drawable's current drawable, not this wrapper, so callers bypass any
        // subclass overrides.
        return this.wrappedDrawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.wrappedDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.wrappedDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.wrappedDrawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        // Opacity comes entirely from the wrapped drawable; this wrapper's own alpha is never
        // consulted here.
        return this.wrappedDrawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        return this.wrappedDrawable.getPadding(rect);
    }

    @Override
    public int[] getState() {
        // This wrapper keeps no state of its own; see setState.
        return this.wrappedDrawable.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return this.wrappedDrawable.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // The argument is ignored: any invalidation from the wrapped drawable becomes an
        // invalidation of this wrapper.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        // DrawableCompat is used so that auto-mirroring also works on platform levels where
        // Drawable lacks these methods; hotspot and tint calls below do the same.
        return DrawableCompat.isAutoMirrored(this.wrappedDrawable);
    }

    @Override
    public boolean isStateful() {
        return this.wrappedDrawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        this.wrappedDrawable.jumpToCurrentState();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Keeps the wrapped drawable's bounds equal to this wrapper's, so draw paints the same
        // area.
        this.wrappedDrawable.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(int level) {
        // Reached through Drawable.setLevel on this wrapper. It returns whether the wrapped
        // drawable changed, which tells the caller if a redraw is needed.
        return this.wrappedDrawable.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Re-issued under this wrapper so the host schedules against the drawable it actually
        // holds.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        this.wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.wrappedDrawable, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        this.wrappedDrawable.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean dither) {
        this.wrappedDrawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        this.wrappedDrawable.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(this.wrappedDrawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(this.wrappedDrawable, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        // Overriding setState skips super, so the state set lives only in the wrapped drawable,
        // and getState reads it back from there.
        return this.wrappedDrawable.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        // The tint is applied to the wrapped drawable, so it shows in the pixels draw paints.
        DrawableCompat.setTint(this.wrappedDrawable, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(this.wrappedDrawable, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(this.wrappedDrawable, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The || short-circuits: when super reports a change, the wrapped drawable's setVisible is
        // not called at all.
        return super.setVisible(visible, restart) || this.wrappedDrawable.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // The counterpart of scheduleDrawable: the runnable is removed from this wrapper's
        // schedule, matching where it was added.
        unscheduleSelf(what);
    }
}

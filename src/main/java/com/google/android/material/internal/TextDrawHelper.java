/*
 * Measures and styles text with one shared TextPaint and caches the measured width behind a dirty
 * flag. A TextAppearance set through setTextAppearance styles the paint. Its font callback, like
 * setTextAppearance itself, marks the width dirty and tells the delegate through onTextSizeChange,
 * so the delegate knows to measure again. The delegate is held weakly and may be gone at any
 * callback; every use checks for null first.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextDrawHelper {
    /**
     * Anti-aliased; every measurement and style update goes through this one instance.
     */
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Fires when a font load finishes or fails after setTextAppearance has configured the paint.
     */
    public final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
            textWidthDirty = true;
            TextDrawDelegate helperCallback = delegate.get();
            if(helperCallback != null) {
                helperCallback.onTextSizeChange();
            }

        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            // A synchronous result arrives inside setTextAppearance, which already marks the width
            // dirty and notifies the delegate itself, so notifying here would duplicate that.
            if(!fontResolvedSynchronously) {
                textWidthDirty = true;
                TextDrawDelegate helperCallback = delegate.get();
                if(helperCallback != null) {
                    helperCallback.onTextSizeChange();
                }
            }

        }
    };
    /**
     * The cached width, valid only while textWidthDirty is false.
     */
    public float textWidth;
    public boolean textWidthDirty;
    /**
     * Weak, so the helper never keeps its delegate reachable; get() returns null once the delegate
     * has been collected.
     */
    public WeakReference<TextDrawDelegate> delegate;
    public TextAppearance textAppearance;

    public TextDrawHelper(TextDrawDelegate helperCallback) {
        this.textWidthDirty = true;
        this.delegate = new WeakReference<>(null);
        this.setDelegate(helperCallback);
    }

    public final float calculateTextWidth(CharSequence charSequence) {
        // A null sequence measures as 0, not as an error.
        if(charSequence == null) {
            return 0.0f;
        }
        return this.textPaint.measureText(charSequence, 0, charSequence.length());
    }

    // 得到宽度
    public float getTextWidth(String text) {
        // While the width is clean, the text argument is ignored: after "ab" has been measured,
        // "abcdefgh" returns the width of "ab" until something marks the width dirty.
        if(!this.textWidthDirty) {
            return this.textWidth;
        }
        this.textWidth = this.calculateTextWidth(text);
        this.textWidthDirty = false;
        return this.textWidth;
    }

    public TextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    public void setDelegate(TextDrawDelegate helperCallback) {
        this.delegate = new WeakReference<>(helperCallback);
    }

    public void setTextWidthDirty(boolean dirty) {
        this.textWidthDirty = dirty;
    }

    public void setTextAppearance(TextAppearance font, Context context) {
        // Compares references: passing the current instance again does nothing and sends no
        // notifications.
        if(this.textAppearance != font) {
            this.textAppearance = font;
            if(font != null) {
                font.updateMeasureState(context, this.textPaint, this.fontCallback);
                TextDrawDelegate helperCallback = this.delegate.get();
                if(helperCallback != null) {
                    // The delegate's drawable state is copied into the paint before
                    // updateDrawState, so that the draw update runs against the delegate's current
                    // state.
                    this.textPaint.drawableState = helperCallback.getState();
                }

                font.updateDrawState(context, this.textPaint, this.fontCallback);
                this.textWidthDirty = true;
            }

            // The delegate is notified even when the appearance was cleared to null.
            TextDrawDelegate helperCallback2 = this.delegate.get();
            if(helperCallback2 != null) {
                helperCallback2.onTextSizeChange();
                helperCallback2.onStateChange(helperCallback2.getState());
            }

        }
    }

    public void updateTextPaintDrawState(Context context) {
        // Requires a text appearance to be set already; with none, this throws
        // NullPointerException.
        this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
    }

    public interface TextDrawDelegate {
        void onTextSizeChange();

        int[] getState();

        boolean onStateChange(int[] state);
    }

}

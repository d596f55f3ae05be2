package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class x_2 {
    public final TextPaint a = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final TextAppearanceFontCallback b = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
            x_2.a(x_2.this, true);
            b_2 helperCallback = (b_2)x_2.b(x_2.this).get();
            if(helperCallback != null) {
                helperCallback.a();
            }

        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            if(!fontResolvedSynchronously) {
                x_2.a(x_2.this, true);
                b_2 helperCallback = (b_2)x_2.b(x_2.this).get();
                if(helperCallback != null) {
                    helperCallback.a();
                }
            }

        }
    };
    public float c;
    public boolean d;
    public WeakReference e;
    public TextAppearance f;

    public x_2(b_2 helperCallback) {
        this.d = true;
        this.e = new WeakReference(null);
        this.g(helperCallback);
    }

    public static boolean a(x_2 helper, boolean dirty) {
        return helper.d = dirty;
    }

    public static WeakReference b(x_2 helper) {
        return helper.e;
    }

    public final float c(CharSequence charSequence) {
        if(charSequence == null) {
            return 0.0f;
        }
        return this.a.measureText(charSequence, 0, charSequence.length());
    }

    // 得到宽度
    public float f(String text) {
        if(!this.d) {
            return this.c;
        }
        this.c = this.c(text);
        this.d = false;
        return this.c;
    }

    public TextAppearance d() {
        return this.f;
    }

    public TextPaint e() {
        return this.a;
    }

    public void g(b_2 helperCallback) {
        this.e = new WeakReference(helperCallback);
    }

    public void i(boolean dirty) {
        this.d = dirty;
    }

    public void h(TextAppearance font, Context context) {
        if(this.f != font) {
            this.f = font;
            if(font != null) {
                font.updateMeasureState(context, this.a, this.b);
                b_2 helperCallback = (b_2)this.e.get();
                if(helperCallback != null) {
                    this.a.drawableState = helperCallback.getState();
                }

                font.updateDrawState(context, this.a, this.b);
                this.d = true;
            }

            b_2 helperCallback2 = (b_2)this.e.get();
            if(helperCallback2 != null) {
                helperCallback2.a();
                helperCallback2.onStateChange(helperCallback2.getState());
            }

        }
    }

    public void j(Context context) {
        this.f.updateDrawState(context, this.a, this.b);
    }

    public interface b_2 {
        void a();

        int[] getState();

        boolean onStateChange(int[] state);
    }

}

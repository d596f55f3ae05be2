/*
 * Checks that DrawableWrapper passes bounds down to the drawable it wraps and reissues the inner
 * drawable's invalidate and schedule calls to its own callback, naming the wrapper as the source.
 */
package d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawableWrapperTest {

    @Test
    public void forwardsBoundsAndReissuesInvalidation() {
        ColorDrawable inner = new ColorDrawable(0xFF6200EE);
        // The empty braces create an anonymous subclass, which the test then uses as the wrapper.
        DrawableWrapper wrapper = new DrawableWrapper(inner) {
        };
        List<Object> calls = new ArrayList<>();
        wrapper.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                calls.add(who);
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                calls.add(what);
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        wrapper.setBounds(1, 2, 30, 40);
        // Setting the wrapper's bounds must set the same bounds on the inner drawable.
        assertEquals(new Rect(1, 2, 30, 40), inner.getBounds());
        // The inner drawable's invalidation has to travel up through the wrapper, so the callback
        // sees the wrapper rather than inner.
        inner.invalidateSelf();
        Runnable task = () -> { };
        inner.scheduleSelf(task, 10);
        // Exactly two calls reach the callback: the invalidation first, then the scheduled task.
        assertEquals(2, calls.size());
        assertSame(wrapper, calls.get(0));
        assertSame(task, calls.get(1));
    }
}

/*
 * Inflates fragment_notifications and keeps only its root; no child views are looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnolix.chuang.R$layout;

/**
 * View binding of fragment_notifications.
 */
public final class NotificationsBinding {
    public final View rootView;

    private NotificationsBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static NotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, rootView is parent rather than the inflated layout.
        return new NotificationsBinding(inflater.inflate(R$layout.fragment_notifications, parent, attachToParent));
    }
}

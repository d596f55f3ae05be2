/*
 * Inflates the activity_main layout and holds its root and its bottom navigation view, looked up
 * once at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnolix.chuang.R$id;
import com.melnolix.chuang.R$layout;

/**
 * View binding of activity_main.
 */
public final class ActivityMainBinding {
    public final View rootView;
    public final BottomNavigationView navView;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        // Null if the inflated layout has no nav_view.
        this.navView = rootView.findViewById(R$id.nav_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach the root, for example through
        // setContentView.
        return new ActivityMainBinding(inflater.inflate(R$layout.activity_main, null, false));
    }
}

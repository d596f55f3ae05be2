/*
 * Inflates fragment_home and holds its root and the MyWebView with id text_home.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnolix.chuang.MyWebView;
import com.melnolix.chuang.R$id;
import com.melnolix.chuang.R$layout;

/**
 * View binding of fragment_home.
 */
public final class HomeBinding {
    public final View rootView;
    public final MyWebView webView;

    private HomeBinding(View rootView) {
        this.rootView = rootView;
        // If the view with id text_home is not a MyWebView, this assignment throws
        // ClassCastException.
        this.webView = rootView.findViewById(R$id.text_home);
    }

    public View getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HomeBinding(inflater.inflate(R$layout.fragment_home, parent, attachToParent));
    }
}

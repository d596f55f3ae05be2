/*
 * Inflates fragment_dashboard and holds its root and the text_dashboard TextView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnolix.chuang.R$id;
import com.melnolix.chuang.R$layout;

/**
 * View binding of fragment_dashboard.
 */
public final class DashboardBinding {
    public final View rootView;
    public final TextView textView;

    private DashboardBinding(View rootView) {
        this.rootView = rootView;
        this.textView = rootView.findViewById(R$id.text_dashboard);
    }

    public View getRoot() {
        return rootView;
    }

    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent itself, so rootView is the parent
        // and the lookup searches the whole parent.
        return new DashboardBinding(inflater.inflate(R$layout.fragment_dashboard, parent, attachToParent));
    }
}

/*
 * A two-button dialog whose title and message are set through chained setters. Each button click
 * only calls the listener; the dialog never dismisses itself, which is left to the listener.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melnolix.chuang.R$id;
import com.melnolix.chuang.R$layout;

/**
 * 确认弹窗：标题、内容、确定和取消
 */
public class ConfirmDialog extends Dialog {
    public final TextView titleText;
    public final TextView messageText;
    public ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R$layout.my_dialog);
        titleText = findViewById(R$id.message_title);
        messageText = findViewById(R$id.message_body);
        // Listener is read at click time, so it may be set after construction but must be set
        // before a click, or the click throws NullPointerException.
        findViewById(R$id.qd).setOnClickListener(v -> listener.onConfirm());
        findViewById(R$id.qx).setOnClickListener(v -> listener.onCancel());
    }

    /**
     * A String overload next to Dialog.setTitle(CharSequence). It sets the layout's title view,
     * not the window title, and returns this for chaining.
     */
    public ConfirmDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}

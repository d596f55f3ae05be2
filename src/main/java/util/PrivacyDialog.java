/*
 * Agreement prompt that reports the user's choice to a listener and never dismisses itself.
 */
package util;

import android.app.Dialog;
import android.content.Context;

import com.melnolix.chuang.R$id;
import com.melnolix.chuang.R$layout;

/**
 * 用户协议及隐私政策弹窗：同意调用 confirm()，不同意调用 cancel()
 */
public class PrivacyDialog extends Dialog {
    public PrivacyDialogListener listener;

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R$layout.dialog_agreement);
        // The listener must be set before a click, or the click throws NullPointerException.
        findViewById(R$id.qd).setOnClickListener(v -> listener.confirm());
        findViewById(R$id.qx).setOnClickListener(v -> listener.cancel());
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }
}

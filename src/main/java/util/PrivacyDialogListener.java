/*
 * Choices PrivacyDialog reports from its qd and qx buttons.
 */
package util;

public interface PrivacyDialogListener {
    void confirm();

    void cancel();
}

package h2;

public interface PrivacyDialogListener {
    void confirm();

    void cancel();
}

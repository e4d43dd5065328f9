package com.pridalor.cloud.album.ui.dialog;

/**
 * The message dialog: the listener type that its hook in app.ui.dialog.util receives.
 */
public final class MessageDialog {

    public interface OnListener {
    }

    private MessageDialog() {
    }
}

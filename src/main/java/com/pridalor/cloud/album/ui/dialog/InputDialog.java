package com.pridalor.cloud.album.ui.dialog;

/**
 * The input dialog: the listener type that its hook in app.ui.dialog.util receives.
 */
public final class InputDialog {

    public interface OnListener {
    }

    private InputDialog() {
    }
}

package com.pridalor.cloud.album.ui.dialog;

/**
 * The select dialog: the listener type that its hook in app.ui.dialog.util receives.
 */
public final class SelectDialog {

    public interface OnListener {
    }

    private SelectDialog() {
    }
}

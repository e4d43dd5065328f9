package com.pridalor.cloud.album.ui.dialog;

/**
 * The menu dialog: the listener type that its hook in app.ui.dialog.util receives.
 */
public final class MenuDialog {

    public interface OnListener {
    }

    private MenuDialog() {
    }
}

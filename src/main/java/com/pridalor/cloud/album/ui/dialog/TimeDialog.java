package com.pridalor.cloud.album.ui.dialog;

/**
 * The time dialog: the listener type that its hook in app.ui.dialog.util receives.
 */
public final class TimeDialog {

    public interface OnListener {
    }

    private TimeDialog() {
    }
}

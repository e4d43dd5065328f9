package com.pridalor.cloud.album.ui.dialog;

/**
 * The date dialog: the listener type that its hook in app.ui.dialog.util receives.
 */
public final class DateDialog {

    public interface OnListener {
    }

    private DateDialog() {
    }
}

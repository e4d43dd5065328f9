/*
 * Builds its view in code: a vertical column with the message on top and, below it, a horizontal
 * row with cancel followed by confirm. A confirm click first closes the dialog and then calls
 * onConfirm(), which forwards to the listener when one is set.
 */
package com.belranex.prilabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with a confirm and a cancel button, the shape of the app's confirm dialogs.
 * Confirm runs onConfirm() and closes the dialog; cancel only closes it.
 */
public class ConfirmDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public ConfirmDialog(Context context, CharSequence message) {
        super(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // These padding values are raw pixels, not dp.
        root.setPadding(24, 24, 24, 24);
        root.addView(text(context, message));
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text(context, "取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = text(context, "确定");
        confirm.setOnClickListener(v -> {
            // Dismissed before onConfirm(), so the listener runs while the dialog is already
            // closing.
            dismiss();
            onConfirm();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView text(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Subclasses may override this; an override that skips super drops the listener call. With no
     * listener set, confirm only closes the dialog.
     */
    protected void onConfirm() {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }
}

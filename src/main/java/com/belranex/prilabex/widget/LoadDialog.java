package com.belranex.prilabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal loading spinner.
 */
public class LoadDialog extends Dialog {
    private final ProgressBar progressBar;

    public LoadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(context);
        setContentView(progressBar);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        setLoading(true);
        show();
    }

    /** Shows or hides the spinner. */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? ProgressBar.VISIBLE : ProgressBar.INVISIBLE);
    }

    /** Whether a touch outside the dialog (or back) closes it. */
    public void setOutsideCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}

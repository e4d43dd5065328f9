package com.hjq.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the BaseDialog of the AndroidProject template's "base" module, which no registry serves.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
}

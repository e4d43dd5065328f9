package com.belranex.prilabex.widget;

import android.content.Context;

/**
 * Tells that the AI-creation quota is used up and offers to buy more.
 */
public class DialogResidueCount extends ConfirmDialog {
    public DialogResidueCount(Context context) {
        super(context, "AI创作次数已用完，是否去充值？");
    }
}

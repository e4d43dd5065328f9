package com.belranex.prilabex.widget;

import android.content.Context;

/**
 * Asks before a dial is deleted.
 */
public class DialogDelDial2 extends ConfirmDialog {
    public DialogDelDial2(Context context) {
        super(context, "确定删除该表盘吗？");
    }
}

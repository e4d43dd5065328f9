package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for TitleBar's listener (getActivity's TitleBar library, JitPack only).
 */
public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}

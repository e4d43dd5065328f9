/*
 * Three TextViews in a FrameLayout hold the left, title and right parts; the attrs reach
 * FrameLayout only, so title, texts and icons set in layout XML are not read, unlike the library's
 * TitleBar, which applies its own attributes.
 */
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TitleBar (getActivity's library, JitPack only): a bar with a left text and icon, a
 * centred title and a right text and icon, reporting clicks on each.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = add(context, Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = add(context, Gravity.CENTER);
        rightView = add(context, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private TextView add(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        leftView.setOnClickListener(listener::onLeftClick);
        titleView.setOnClickListener(listener::onTitleClick);
        rightView.setOnClickListener(listener::onRightClick);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public CharSequence getLeftTitle() {
        return leftView.getText();
    }

    public void setLeftTitle(CharSequence text) {
        leftView.setText(text);
    }

    public void setLeftTitle(int id) {
        leftView.setText(id);
    }

    public CharSequence getRightTitle() {
        return rightView.getText();
    }

    public void setRightTitle(CharSequence text) {
        rightView.setText(text);
    }

    public void setRightTitle(int id) {
        rightView.setText(id);
    }

    public Drawable getLeftIcon() {
        return leftView.getCompoundDrawablesRelative()[0];
    }

    public void setLeftIcon(Drawable drawable) {
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftIcon(int id) {
        setLeftIcon(id == 0 ? null : getContext().getDrawable(id));
    }

    public Drawable getRightIcon() {
        return rightView.getCompoundDrawablesRelative()[2];
    }

    public void setRightIcon(Drawable drawable) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightIcon(int id) {
        setRightIcon(id == 0 ? null : getContext().getDrawable(id));
    }
}

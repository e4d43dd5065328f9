/*
 * Binds ActSelectDialList's preview image field and its delete and use buttons, whose debouncing
 * click listeners call delDialEv and useDialEv. unbind nulls the field, removes both listeners and
 * drops the activity reference. The one-argument constructor searches the window's decor view.
 */
package com.belranex.prilabex.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActSelectDialList_ViewBinding implements Unbinder {
    private ActSelectDialList target;

    private View delDialView;
    private View useDialView;

    @UiThread
    public ActSelectDialList_ViewBinding(ActSelectDialList target) {
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        ActSelectDialList target = this.target;
        // Calling unbind twice throws, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling prImg means the activity must not touch the preview after unbind.
        target.prImg = null;

        delDialView.setOnClickListener(null);
        delDialView = null;
        useDialView.setOnClickListener(null);
        useDialView = null;
    }

    @UiThread
    public ActSelectDialList_ViewBinding(final ActSelectDialList target, View source) {
        this.target = target;

        View view;
        // Throws if prImg is missing from the layout or is not an ImageView.
        target.prImg = Utils.findRequiredViewAsType(source, R.id.prImg, "field 'prImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.delDial, "method 'delDialEv'");
        delDialView = view;
        // Rapid repeated clicks are ignored, so a quick double tap does not open the confirmation
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delDialEv();
            }
        });
        view = Utils.findRequiredView(source, R.id.useDial, "method 'useDialEv'");
        useDialView = view;
        // Debouncing here adds to the downloading flag in useDialEv, which guards against a second
        // tap later on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.useDialEv();
            }
        });
    }
}

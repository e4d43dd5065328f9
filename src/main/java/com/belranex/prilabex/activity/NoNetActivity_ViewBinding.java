/*
 * Binds NoNetActivity's confirm control to confirmEv through a debouncing click listener, and
 * unbind undoes that. The one-argument constructor searches the activity's decor view, and the
 * other accepts any root view that holds the confirm id, which must be present.
 */
package com.belranex.prilabex.activity;

import android.view.View;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoNetActivity_ViewBinding implements Unbinder {
    private NoNetActivity target;

    private View confirmView;

    @UiThread
    public NoNetActivity_ViewBinding(NoNetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoNetActivity_ViewBinding(final NoNetActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirmEv'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmEv();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared just below, so a second unbind throws here and does not reach the
        // view, which is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the reference to the activity that the anonymous class
        // holds.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

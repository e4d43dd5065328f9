/*
 * Binds the recharge row of ActAccountManagement to its toRecharge method through a debouncing
 * click listener. unbind removes that listener and drops the reference to the activity. The
 * one-argument constructor searches the window's decor view.
 */
package com.belranex.prilabex.activity;

import android.view.View;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActAccountManagement_ViewBinding implements Unbinder {
    private ActAccountManagement target;

    private View toRechargeView;

    @UiThread
    public ActAccountManagement_ViewBinding(ActAccountManagement target) {
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        ActAccountManagement target = this.target;
        // A second unbind call throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        toRechargeView.setOnClickListener(null);
        toRechargeView = null;
    }

    @UiThread
    public ActAccountManagement_ViewBinding(final ActAccountManagement target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no toRecharge view, and names the bound method
        // in the message.
        view = Utils.findRequiredView(source, R.id.toRecharge, "method 'toRecharge'");
        toRechargeView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // burst of taps opens ActSelectGrade only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toRecharge();
            }
        });
    }
}

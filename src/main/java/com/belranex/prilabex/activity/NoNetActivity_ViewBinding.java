package com.belranex.prilabex.activity;

import android.view.View;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import d.b.f1;
import d.b.i_2;

import e.c.c_2;
import e.c.f_2;

/**
 * Binds only the confirm view; no activity fields are set, so clearing needs only the listener.
 */
public class NoNetActivity_ViewBinding implements Unbinder {
    private NoNetActivity target;

    private View confirmView;

    @f1
    public NoNetActivity_ViewBinding(NoNetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @f1
    public NoNetActivity_ViewBinding(final NoNetActivity target, View source) {
        this.target = target;

        View view;
        view = f_2.e(source, R.id.confirm, "method 'confirmEv'");
        confirmView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.confirmEv();
            }
        });
    }

    @Override
    @i_2
    public void a() {
        // A second call throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

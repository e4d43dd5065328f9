package com.belranex.prilabex.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import d.b.f1;
import d.b.i_2;

import e.c.c_2;
import e.c.f_2;

public class ActSelectDial_ViewBinding implements Unbinder {
    private ActSelectDial target;

    private View delDialView;
    private View useDialView;

    @f1
    public ActSelectDial_ViewBinding(ActSelectDial target) {
        this(target, target.getWindow().getDecorView());
    }

    @i_2
    @Override
    public void a() {
        ActSelectDial target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prImg = null;

        delDialView.setOnClickListener(null);
        delDialView = null;
        useDialView.setOnClickListener(null);
        useDialView = null;
    }

    @f1
    public ActSelectDial_ViewBinding(final ActSelectDial target, View source) {
        this.target = target;

        View view;
        target.prImg = f_2.f(source, R.id.prImg, "field 'prImg'", ImageView.class);
        view = f_2.e(source, R.id.delDial, "method 'delDialEv'");
        delDialView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.delDialEv();
            }
        });
        view = f_2.e(source, R.id.useDial, "method 'useDialEv'");
        useDialView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.useDialEv();
            }
        });
    }
}

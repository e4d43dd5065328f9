package com.belranex.prilabex.activity;

import android.view.View;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import d.b.f1;
import d.b.i_2;

import e.c.c_2;
import e.c.f_2;

public class ActAccountManagement_ViewBinding implements Unbinder {
    private ActAccountManagement target;

    private View toRechargeView;

    @f1
    public ActAccountManagement_ViewBinding(ActAccountManagement target) {
        this(target, target.getWindow().getDecorView());
    }

    @i_2
    @Override
    public void a() {
        ActAccountManagement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        toRechargeView.setOnClickListener(null);
        toRechargeView = null;
    }

    @f1
    public ActAccountManagement_ViewBinding(final ActAccountManagement target, View source) {
        this.target = target;

        View view;
        view = f_2.e(source, R.id.toRecharge, "method 'toRecharge'");
        toRechargeView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.toRecharge();
            }
        });
    }
}

package com.belranex.prilabex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import d.b.f1;
import d.b.i_2;

import e.c.f_2;

public class ActCreateDialLoading_ViewBinding implements Unbinder {
    private ActCreateDialLoading target;

    @f1
    public ActCreateDialLoading_ViewBinding(ActCreateDialLoading target) {
        this(target, target.getWindow().getDecorView());
    }

    @i_2
    @Override
    public void a() {
        ActCreateDialLoading target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGif = null;
        target.des = null;
        target.createProgress = null;
        target.yuji = null;
        target.titleTv = null;
    }

    @f1
    public ActCreateDialLoading_ViewBinding(ActCreateDialLoading target, View source) {
        this.target = target;

        target.ivGif = f_2.f(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
        target.des = f_2.f(source, R.id.des, "field 'des'", TextView.class);
        target.createProgress = f_2.f(source, R.id.createProgress, "field 'createProgress'", ProgressBar.class);
        target.yuji = f_2.f(source, R.id.yuji, "field 'yuji'", TextView.class);
        target.titleTv = f_2.f(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    }
}

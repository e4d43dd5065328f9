package com.belranex.prilabex.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import d.b.f1;
import d.b.i_2;

import e.c.c_2;
import e.c.f_2;

/**
 * Fills recyclerView on the activity and sends clicks on the back view to backEv.
 */
public class ActSelectStyleGettemplclass_ViewBinding implements Unbinder {
    private ActSelectStyleGettemplclass target;

    private View backView;

    @f1
    public ActSelectStyleGettemplclass_ViewBinding(ActSelectStyleGettemplclass target) {
        // Uses the window's decor view as the source, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @f1
    public ActSelectStyleGettemplclass_ViewBinding(final ActSelectStyleGettemplclass target, View source) {
        this.target = target;

        View view;
        target.recyclerView = f_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = f_2.e(source, R.id.back, "method 'backEv'");
        backView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.backEv();
            }
        });
    }

    @Override
    @i_2
    public void a() {
        ActSelectStyleGettemplclass target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener drops the click handler's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

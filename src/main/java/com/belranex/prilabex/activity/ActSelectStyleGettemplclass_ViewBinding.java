/*
 * Connects the template-class screen to its views. The two-argument constructor finds the required
 * recycler view and back control under a root view and sends back clicks to backEv. unbind
 * reverses this by clearing the field and the listener, so the activity can be released, and it
 * can run only once.
 */
package com.belranex.prilabex.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActSelectStyleGettemplclass_ViewBinding implements Unbinder {
    private ActSelectStyleGettemplclass target;

    private View backView;

    @UiThread
    public ActSelectStyleGettemplclass_ViewBinding(ActSelectStyleGettemplclass target) {
        // The window's decor view is the root that is searched for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActSelectStyleGettemplclass_ViewBinding(final ActSelectStyleGettemplclass target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'backEv'");
        backView = view;
        // The debouncing listener drops rapid repeat clicks before it calls backEv.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backEv();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActSelectStyleGettemplclass target = this.target;
        // target is set to null on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

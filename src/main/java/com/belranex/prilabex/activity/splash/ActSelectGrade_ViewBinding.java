/*
 * Connects ActSelectGrade's buy and payList fields to their views and routes clicks on the buy
 * view to buyEv through a debouncing listener. unbind clears those references and the click
 * listener, and may run only once per binding.
 */
package com.belranex.prilabex.activity.splash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActSelectGrade_ViewBinding implements Unbinder {
    private ActSelectGrade target;

    private View viewBuy;

    @UiThread
    public ActSelectGrade_ViewBinding(ActSelectGrade target) {
        // With no source view given, lookups search the activity's whole decor view, so the layout
        // must already be in the window.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        ActSelectGrade target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buy = null;
        target.payList = null;

        viewBuy.setOnClickListener(null);
        viewBuy = null;
    }

    @UiThread
    public ActSelectGrade_ViewBinding(final ActSelectGrade target, View source) {
        this.target = target;

        View view;
        // A missing buy view fails at once with a message naming both the field and buyEv.
        view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'buyEv'");
        target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyEv();
            }
        });

        target.payList = Utils.findRequiredViewAsType(source, R.id.payList, "field 'payList'", RecyclerView.class);
    }
}

/*
 * Connects ActSplash's pager, start button and three tab views to their views and sends debounced
 * clicks on start to startEv. unbind nulls every bound field and the start click listener, and may
 * run only once.
 */
package com.belranex.prilabex.activity.splash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActSplash_ViewBinding implements Unbinder {
    private ActSplash target;

    private View viewStart;

    @UiThread
    public ActSplash_ViewBinding(ActSplash target) {
        // Lookups search the activity's decor view, so the layout must already be attached to the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        ActSplash target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spVp = null;
        target.start = null;
        target.vpTab1 = null;
        target.vpTab2 = null;
        target.vpTab3 = null;

        viewStart.setOnClickListener(null);
        viewStart = null;
    }

    @UiThread
    public ActSplash_ViewBinding(final ActSplash target, View source) {
        this.target = target;

        View view;
        target.spVp = Utils.findRequiredViewAsType(source, R.id.spVp, "field 'spVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'startEv'");
        target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
        viewStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startEv();
            }
        });

        // The tab views are bound as plain View because updateTabs only changes their background;
        // each one is required, so a layout without it fails at bind time.
        target.vpTab1 = Utils.findRequiredView(source, R.id.vp_tab1, "field 'vpTab1'");

        target.vpTab2 = Utils.findRequiredView(source, R.id.vp_tab2, "field 'vpTab2'");

        target.vpTab3 = Utils.findRequiredView(source, R.id.vp_tab3, "field 'vpTab3'");
    }
}

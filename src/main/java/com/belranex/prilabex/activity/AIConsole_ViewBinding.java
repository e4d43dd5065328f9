/*
 * Connects AIConsole's layout to its annotated members: it looks up the quota text view and
 * attaches debounced click listeners that call the four button handlers, keeping each view for
 * later cleanup. unbind clears the field and detaches every listener, and a second call throws.
 */
package com.belranex.prilabex.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class AIConsole_ViewBinding implements Unbinder {
    private AIConsole target;

    private View accountManagementView;

    private View aiCcreateView;

    private View aiPictureManagerView;

    private View prilaBexManagerView;

    @UiThread
    public AIConsole_ViewBinding(AIConsole target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AIConsole_ViewBinding(final AIConsole target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw an exception naming the member when the id is missing
        // from the layout.
        target.aiResidueCount = Utils.findRequiredViewAsType(source, R.id.aiResidueCount, "field 'aiResidueCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aiCcreate, "method 'aiCcreate'");
        aiCcreateView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap calls
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.aiCcreate();
            }
        });
        view = Utils.findRequiredView(source, R.id.aiPictureManager, "method 'aiPictureManager'");
        aiPictureManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.aiPictureManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.prilaBexManager, "method 'prilaBexManager'");
        prilaBexManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.prilaBexManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.accountManagement, "method 'accountManagement'");
        accountManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.accountManagement();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AIConsole target = this.target;
        // target doubles as the bound flag; clearing it before detaching makes any later unbind
        // call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aiResidueCount = null;

        aiCcreateView.setOnClickListener(null);
        aiCcreateView = null;
        aiPictureManagerView.setOnClickListener(null);
        aiPictureManagerView = null;
        prilaBexManagerView.setOnClickListener(null);
        prilaBexManagerView = null;
        accountManagementView.setOnClickListener(null);
        accountManagementView = null;
    }
}

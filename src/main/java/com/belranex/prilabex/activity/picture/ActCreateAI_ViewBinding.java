/*
 * Butter Knife binding for ActCreateAI. It finds seven views in the activity's decor view, stores
 * them in the activity's fields, and wires the style, size and create views to their click methods
 * through debouncing listeners. The three clickable views are also kept in this object, because
 * unbind must detach their listeners after clearing the activity fields. unbind can run once; a
 * second call throws IllegalStateException because the activity reference is already null.
 */
package com.belranex.prilabex.activity.picture;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActCreateAI_ViewBinding implements Unbinder {

    private ActCreateAI activity;
    @UiThread
    public ActCreateAI_ViewBinding(ActCreateAI activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Kept only so unbind can remove the click listeners; the create button has no activity field
     * of its own.
     */
    private View styleClickView;
    private View sizeClickView;
    private View createButton;

    @UiThread
    public ActCreateAI_ViewBinding(ActCreateAI activity, View source) {
        this.activity = activity;

        activity.editText = Utils.findRequiredViewAsType(source, R.id.re_ed, "field 'editText'", EditText.class);
        activity.limitCount = Utils.findRequiredViewAsType(source, R.id.limitCount, "field 'limitCount'", TextView.class);
        activity.tvStyle = Utils.findRequiredViewAsType(source, R.id.tvStyle, "field 'tvStyle'", TextView.class);
        activity.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);

        // selectStyle is both a field and a click target, so the view is found once, cast for the
        // field and reused for the listener. A missing view throws with a message naming both
        // uses.
        View selectStyle = Utils.findRequiredView(
                source, R.id.selectStyle, "field 'selectStyle' and method 'selectStyleEv'");
        activity.selectStyle = Utils.castView(
                selectStyle, R.id.selectStyle, "field 'selectStyle'", LinearLayout.class);
        styleClickView = selectStyle;
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap triggers
        // selectStyleEv once.
        selectStyle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.selectStyleEv();
            }
        });

        View selectSize = Utils.findRequiredView(
                source, R.id.selectSize, "field 'selectSize' and method 'selectSizeEv'");
        activity.selectSize = Utils.castView(
                selectSize, R.id.selectSize, "field 'selectSize'", LinearLayout.class);
        sizeClickView = selectSize;
        selectSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.selectSizeEv();
            }
        });

        activity.styleImage = Utils.findRequiredViewAsType(source, R.id.styleImage, "field 'styleImage'", ImageView.class);

        // createAI has no matching field, so it is looked up only to attach createAIEv.
        View createAi = Utils.findRequiredView(
                source, R.id.createAI, "method 'createAIEv'");
        createButton = createAi;
        createAi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.createAIEv();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActCreateAI target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.editText = null;
        target.limitCount = null;
        target.tvStyle = null;
        target.tvSize = null;
        target.selectStyle = null;
        target.selectSize = null;
        target.styleImage = null;

        // Listeners are removed after the fields are nulled; the views are still reachable here
        // through these saved references.
        styleClickView.setOnClickListener(null);
        styleClickView = null;
        sizeClickView.setOnClickListener(null);
        sizeClickView = null;
        createButton.setOnClickListener(null);
        createButton = null;
    }
}

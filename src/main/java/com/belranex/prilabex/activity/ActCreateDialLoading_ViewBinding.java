/*
 * Fills five view fields of ActCreateDialLoading from its layout (an image, a progress bar and
 * three text views), and unbind sets them back to null. Every lookup is required and throws when
 * its id is missing, so construction must happen after the content view is set.
 */
package com.belranex.prilabex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belranex.prilabex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class ActCreateDialLoading_ViewBinding implements Unbinder {
    private ActCreateDialLoading target;

    @UiThread
    public ActCreateDialLoading_ViewBinding(ActCreateDialLoading target) {
        // Uses the activity's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        ActCreateDialLoading target = this.target;
        // Guards against a second unbind; after the first call target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code that still uses them must
        // not run after unbind.
        target.ivGif = null;
        target.des = null;
        target.createProgress = null;
        target.yuji = null;
        target.titleTv = null;
    }

    @UiThread
    public ActCreateDialLoading_ViewBinding(ActCreateDialLoading target, View source) {
        this.target = target;

        // Each lookup also casts the view to the given class; the error names the field if the id
        // is missing or the view has another type.
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.createProgress = Utils.findRequiredViewAsType(source, R.id.createProgress, "field 'createProgress'", ProgressBar.class);
        target.yuji = Utils.findRequiredViewAsType(source, R.id.yuji, "field 'yuji'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    }
}

/*
 * Butter Knife binding for UseDial: it finds six views under a root and stores them in the
 * activity's public fields. It also attaches debounced click listeners that send taps on save to
 * saveEv and on use to useEv, keeping both views for unbind. unbind clears every field and both
 * listeners and can run only once.
 */
package com.belranex.prilabex.activity.dial;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class UseDial_ViewBinding implements Unbinder {
  private UseDial target;

  private View viewSave;

  private View viewUse;

  @UiThread
  public UseDial_ViewBinding(UseDial target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseDial_ViewBinding(final UseDial target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.aiImage = Utils.findRequiredViewAsType(source, R.id.aiImage, "field 'aiImage'", ImageView.class);
    target.weekImageView = Utils.findRequiredViewAsType(source, R.id.weekImageView, "field 'weekImageView'", ImageView.class);
    target.dateImageView = Utils.findRequiredViewAsType(source, R.id.dateImageView, "field 'dateImageView'", ImageView.class);
    target.timeImageView = Utils.findRequiredViewAsType(source, R.id.timeImageView, "field 'timeImageView'", ImageView.class);
    target.imageWapper = Utils.findRequiredViewAsType(source, R.id.imageWapper, "field 'imageWapper'", RelativeLayout.class);
    target.tempImage = Utils.findRequiredViewAsType(source, R.id.tempImage, "field 'tempImage'", ImageView.class);
    // The save and use views are not fields on UseDial; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.save, "method 'saveEv'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveEv();
      }
    });
    view = Utils.findRequiredView(source, R.id.use, "method 'useEv'");
    viewUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useEv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseDial target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiImage = null;
    target.weekImageView = null;
    target.dateImageView = null;
    target.timeImageView = null;
    target.imageWapper = null;
    target.tempImage = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewUse.setOnClickListener(null);
    viewUse = null;
  }
}

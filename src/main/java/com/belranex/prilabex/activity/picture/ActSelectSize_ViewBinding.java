/*
 * Wires ActSelectSize's three indicator fields and its confimEv handler to views under the given
 * root, and clears them in unbind. A missing view fails the binding, and the confirm click goes
 * through ButterKnife's debouncing listener.
 */
package com.belranex.prilabex.activity.picture;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActSelectSize_ViewBinding implements Unbinder {
  private ActSelectSize target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View confimView;

  @UiThread
  public ActSelectSize_ViewBinding(ActSelectSize target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActSelectSize_ViewBinding(final ActSelectSize target, View source) {
    this.target = target;

    View view;
    target.s1 = Utils.findRequiredView(source, R.id.s1, "field 's1'");
    target.s2 = Utils.findRequiredView(source, R.id.s2, "field 's2'");
    target.s3 = Utils.findRequiredView(source, R.id.s3, "field 's3'");
    view = Utils.findRequiredView(source, R.id.confim, "method 'confimEv'");
    confimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confimEv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws.
    ActSelectSize target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.s1 = null;
    target.s2 = null;
    target.s3 = null;

    confimView.setOnClickListener(null);
    confimView = null;
  }
}

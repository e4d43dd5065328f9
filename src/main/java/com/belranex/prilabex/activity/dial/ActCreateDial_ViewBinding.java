/*
 * Connects ActCreateDial's views and clicks. The constructor looks up aiImage and delImage by id,
 * keeps the two clickable views, and attaches debounced listeners that call delImageEv and
 * ivCloseEv. unbind undoes all of this, clearing the activity's fields and both listeners.
 */
package com.belranex.prilabex.activity.dial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActCreateDial_ViewBinding implements Unbinder {
  private ActCreateDial target;

  private View view2131230888;

  private View view2131230838;

  @UiThread
  public ActCreateDial_ViewBinding(ActCreateDial target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCreateDial_ViewBinding(final ActCreateDial target, View source) {
    this.target = target;

    View view;
    target.aiImage = Utils.findRequiredViewAsType(source, R.id.aiImage, "field 'aiImage'", ImageView.class);
    // A single lookup of delImage serves both the field and its click binding.
    view = Utils.findRequiredView(source, R.id.delImage, "field 'delImage' and method 'delImageEv'");
    target.delImage = Utils.castView(view, R.id.delImage, "field 'delImage'", TextView.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delImageEv();
      }
    });
    view = Utils.findRequiredView(source, R.id.ceateDial, "method 'ivCloseEv'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCloseEv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCreateDial target = this.target;
    // Nulling target first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiImage = null;
    target.delImage = null;

    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
  }
}

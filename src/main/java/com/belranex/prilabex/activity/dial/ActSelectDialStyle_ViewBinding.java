/*
 * Butter Knife binding for ActSelectDialStyle: it finds three views under a root, stores them in
 * the activity's public fields, and sends debounced clicks on start to jumpCreate. unbind clears
 * the fields and the listener and works only once.
 */
package com.belranex.prilabex.activity.dial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActSelectDialStyle_ViewBinding implements Unbinder {
  private ActSelectDialStyle target;

  private View viewStart;

  @UiThread
  public ActSelectDialStyle_ViewBinding(ActSelectDialStyle target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActSelectDialStyle_ViewBinding(final ActSelectDialStyle target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the root; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'jumpCreate'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    // Kept so unbind can remove the click listener.
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpCreate();
      }
    });
    target.noDataBg = Utils.findRequiredViewAsType(source, R.id.noDataBg, "field 'noDataBg'", ImageView.class);
    target.styleList = Utils.findRequiredViewAsType(source, R.id.styleList, "field 'styleList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSelectDialStyle target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.noDataBg = null;
    target.styleList = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}

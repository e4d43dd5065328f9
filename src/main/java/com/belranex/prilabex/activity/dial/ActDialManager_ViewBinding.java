/*
 * Binds four views of an ActDialManager screen to its fields and wires the close, delete and
 * select-all icons to ivCloseEv, ivDelEv and ivSelectAllEv. The three icons are not stored on the
 * activity; their views are held here only so that unbind can detach their listeners. unbind
 * clears the activity's fields and the listeners, and throws if it is called a second time.
 */
package com.belranex.prilabex.activity.dial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActDialManager_ViewBinding implements Unbinder {
  private ActDialManager target;

  private View ivCloseView;

  private View ivDelView;

  private View ivSelectAllView;

  @UiThread
  public ActDialManager_ViewBinding(ActDialManager target) {
    // Binds against the whole window, so the ids must be in the layout the activity has already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActDialManager_ViewBinding(final ActDialManager target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialManagerRecy, "field 'recyclerView'", RecyclerView.class);
    target.noDataBg = Utils.findRequiredViewAsType(source, R.id.noDataBg, "field 'noDataBg'", RelativeLayout.class);
    target.bottomWapper = Utils.findRequiredViewAsType(source, R.id.bottomWapper, "field 'bottomWapper'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names only the method because this id has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'ivCloseEv'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCloseEv();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel, "method 'ivDelEv'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivDelEv();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelectAll, "method 'ivSelectAllEv'");
    ivSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSelectAllEv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDialManager target = this.target;
    // Because target is set to null first, a later call fails here instead of touching the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataBg = null;
    target.bottomWapper = null;
    target.title = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivSelectAllView.setOnClickListener(null);
    ivSelectAllView = null;
  }
}

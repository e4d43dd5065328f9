/*
 * Connects ActPictureManager's annotated view fields and click handlers to the views of a layout,
 * and disconnects them again. The one-argument constructor uses the activity window's decor view
 * as the search root. The two-argument constructor looks each view up by id under source and fails
 * if a required view is missing or has the wrong type. Clicks reach ivCloseEv, ivDelEv and
 * ivSelectAllEv through ButterKnife's debouncing listener, which drops rapid repeat clicks.
 */
package com.belranex.prilabex.activity.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActPictureManager_ViewBinding implements Unbinder {
  private ActPictureManager target;

  /**
   * Kept only so unbind can detach the click listeners installed here.
   */
  private View ivCloseView;

  private View ivDelView;

  private View ivSelectAllView;

  @UiThread
  public ActPictureManager_ViewBinding(ActPictureManager target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActPictureManager_ViewBinding(final ActPictureManager target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pictureManagerRecy, "field 'recyclerView'", RecyclerView.class);
    target.bottomWapper = Utils.findRequiredViewAsType(source, R.id.bottomWapper, "field 'bottomWapper'", RelativeLayout.class);
    // ivClose is both a field and a click target, so it is fetched once as a View, cast for the
    // field, then given its listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'ivCloseEv'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCloseEv();
      }
    });
    target.noDataBg = Utils.findRequiredViewAsType(source, R.id.noDataBg, "field 'noDataBg'", RelativeLayout.class);
    // ivDel and ivSelectAll have no field; only their views are kept, for unbind.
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
    // Nulling target on the first call makes a second unbind throw rather than clearing twice.
    ActPictureManager target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.bottomWapper = null;
    target.ivClose = null;
    target.noDataBg = null;

    // Removing the listeners stops the stored views from holding and calling back into the
    // activity after unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivSelectAllView.setOnClickListener(null);
    ivSelectAllView = null;
  }
}

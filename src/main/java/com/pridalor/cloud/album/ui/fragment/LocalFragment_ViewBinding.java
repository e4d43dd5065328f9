/*
 * Looks up LocalFragment's three annotated views under a source view and stores them in the
 * fragment's public fields. It throws if any id is missing or if a typed view has the wrong class.
 * No click listeners are attached, so unbind only has fields to clear.
 */
package com.pridalor.cloud.album.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pridalor.cloud.R;
import com.pridalor.cloud.album.ui.view.StatusLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class LocalFragment_ViewBinding implements Unbinder {
  private LocalFragment target;

  @UiThread
  public LocalFragment_ViewBinding(LocalFragment target, View source) {
    this.target = target;

    target.tv_hint = Utils.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", StatusLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFragment target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;
    target.ll_status = null;
    target.recycler_view = null;
  }
}

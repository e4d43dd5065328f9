/*
 * Binds CloudFragment's annotated fields to views found under a source view and wires three
 * clickable views to the fragment's onClick. The constructor does every lookup and all listener
 * setup at once. unbind reverses that by clearing the fragment's view fields and detaching the
 * listeners, and it can succeed only once per binding. The three view fields are kept so unbind
 * can reach the views it gave listeners to.
 */
package com.pridalor.cloud.album.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pridalor.cloud.R;
import com.pridalor.cloud.album.ui.view.StatusLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CloudFragment_ViewBinding implements Unbinder {
  private CloudFragment target;

  private View llStoreView;

  private View tvButtonView;

  private View tvAboutView;

  @UiThread
  public CloudFragment_ViewBinding(final CloudFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source, and the typed variants also throw if
    // the view is not of the given class; the quoted text names the field in that error.
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", StatusLayout.class);
    target.sv_content = Utils.findRequiredView(source, R.id.sv_content, "field 'sv_content'");
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_capacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tv_capacity'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    llStoreView = view;
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession before
    // forwarding to the fragment, so a fast double tap reaches onClick once; all three ids share
    // this one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onClick'");
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_status = null;
    target.sv_content = null;
    target.tv_phone = null;
    target.tv_capacity = null;
    target.tv_nick = null;
    target.iv_head = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
  }
}

/*
 * Binds the views of an ActCreateMoveDial screen to that activity's fields and sends clicks on six
 * of them to its handler methods. The constructor looks up each id under a root view, casts it to
 * the field's widget type and assigns it. For clickable ids it also keeps the view in a field
 * here, so that unbind can later detach the listener. unbind must be called at most once, after
 * binding, and leaves the activity's bound fields null.
 */
package com.belranex.prilabex.activity.dial;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActCreateMoveDial_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private ActCreateMoveDial target;

  /**
   * This field and the five View fields below hold the clickable views only so that unbind can
   * remove their listeners after the activity's own fields have been cleared.
   */
  private View aiImageView;

  private View backView;

  private View back2View;

  private View wanchengView;

  private View saveView;

  private View useView;

  /**
   * Uses the window's decor view as the lookup root, so every id must already be in the layout the
   * activity has set.
   */
  @UiThread
  public ActCreateMoveDial_ViewBinding(ActCreateMoveDial target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCreateMoveDial_ViewBinding(final ActCreateMoveDial target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler; it appears in the exception raised
    // when the id is missing from the layout, and castView reports a wrong widget type the same
    // way.
    view = Utils.findRequiredView(source, R.id.aiImage, "field 'aiImage' and method 'aiImageEv'");
    target.aiImage = Utils.castView(view, R.id.aiImage, "field 'aiImage'", ImageView.class);
    aiImageView = view;
    // Each clickable view gets a debouncing listener, so a tap reaches the activity through
    // doClick rather than a plain onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aiImageEv();
      }
    });
    // Views without a handler are looked up and cast in one step and are not kept here, since
    // there is no listener to remove later.
    target.imageWapper = Utils.findRequiredViewAsType(source, R.id.imageWapper, "field 'imageWapper'", RelativeLayout.class);
    target.weekImageView = Utils.findRequiredViewAsType(source, R.id.weekImageView, "field 'weekImageView'", ImageView.class);
    target.dateImageView = Utils.findRequiredViewAsType(source, R.id.dateImageView, "field 'dateImageView'", ImageView.class);
    target.timeImageView = Utils.findRequiredViewAsType(source, R.id.timeImageView, "field 'timeImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backEv'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backEv();
      }
    });
    view = Utils.findRequiredView(source, R.id.back2, "field 'back2' and method 'back2Ev'");
    target.back2 = Utils.castView(view, R.id.back2, "field 'back2'", RelativeLayout.class);
    back2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back2Ev();
      }
    });
    view = Utils.findRequiredView(source, R.id.wancheng, "field 'wancheng' and method 'wanchengEv'");
    target.wancheng = Utils.castView(view, R.id.wancheng, "field 'wancheng'", RelativeLayout.class);
    wanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wanchengEv();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveEv'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveEv();
      }
    });
    view = Utils.findRequiredView(source, R.id.use, "field 'use' and method 'useEv'");
    target.use = Utils.castView(view, R.id.use, "field 'use'", TextView.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useEv();
      }
    });
    target.weekImageWapper = Utils.findRequiredViewAsType(source, R.id.weekImageWapper, "field 'weekImageWapper'", RelativeLayout.class);
    target.dateImageWapper = Utils.findRequiredViewAsType(source, R.id.dateImageWapper, "field 'dateImageWapper'", RelativeLayout.class);
    target.timeImageWapper = Utils.findRequiredViewAsType(source, R.id.timeImageWapper, "field 'timeImageWapper'", RelativeLayout.class);
    target.bgWapper = Utils.findRequiredViewAsType(source, R.id.bgWapper, "field 'bgWapper'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCreateMoveDial target = this.target;
    // A second call throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiImage = null;
    target.imageWapper = null;
    target.weekImageView = null;
    target.dateImageView = null;
    target.timeImageView = null;
    target.back = null;
    target.back2 = null;
    target.wancheng = null;
    target.save = null;
    target.use = null;
    target.weekImageWapper = null;
    target.dateImageWapper = null;
    target.timeImageWapper = null;
    target.bgWapper = null;

    // Listeners are detached after the fields are cleared; each anonymous listener holds the
    // activity, so leaving it attached would keep the activity reachable from the view.
    aiImageView.setOnClickListener(null);
    aiImageView = null;
    backView.setOnClickListener(null);
    backView = null;
    back2View.setOnClickListener(null);
    back2View = null;
    wanchengView.setOnClickListener(null);
    wanchengView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    useView.setOnClickListener(null);
    useView = null;
  }
}

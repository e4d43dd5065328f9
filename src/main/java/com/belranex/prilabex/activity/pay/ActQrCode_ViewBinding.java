/*
 * Butter Knife binding that looks up icon_qrcode in the activity's decor view and stores it in
 * ActQrCode.iconQrcode. unbind clears both the activity reference and the field. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.belranex.prilabex.activity.pay;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belranex.prilabex.R;

public class ActQrCode_ViewBinding implements Unbinder {

    private ActQrCode target;

    @UiThread
    public ActQrCode_ViewBinding(ActQrCode target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActQrCode_ViewBinding(ActQrCode target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not an ImageView, and its
        // message names the field.
        target.iconQrcode = Utils.findRequiredViewAsType(source, R.id.icon_qrcode, "field 'iconQrcode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActQrCode target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconQrcode = null;
    }
}

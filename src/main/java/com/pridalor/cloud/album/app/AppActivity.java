package com.pridalor.cloud.album.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.belranex.prilabex.widget.LoadDialog;
import com.hjq.base.BaseActivity;
import com.pridalor.cloud.album.data.rsp.BaseRsp;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: binds the ButterKnife views of the layout, and offers toasts, the title
 * and a loading dialog. A screen that clears applyBaseStyle before onCreate is shown without the
 * title bar.
 */
public abstract class AppActivity extends BaseActivity {

    public boolean applyBaseStyle = true;

    private LoadDialog loadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!applyBaseStyle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        ButterKnife.bind(this);
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(CharSequence text) {
        toast(text);
    }

    public void setMyTitle(String title) {
        setTitle(title);
    }

    /** The screens are light text on a dark background. */
    public boolean isLightMode() {
        return false;
    }

    public void showDialog() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void hideDialog() {
        if (isShowDialog()) {
            loadDialog.dismiss();
        }
    }

    public boolean isShowDialog() {
        return loadDialog != null && loadDialog.isShowing();
    }

    /** Reports a failed reply's message. */
    public void handleResponse(BaseRsp response) {
        if (response != null && !Integer.valueOf(1).equals(response.getResult()) && !TextUtils.isEmpty(response.getErrMsg())) {
            toast(response.getErrMsg());
        }
    }

    @Override
    public void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}

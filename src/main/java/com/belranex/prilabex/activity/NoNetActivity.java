/*
 * Shows a titled no-network notice whose confirm control, wired by its binding class, closes the
 * screen.
 */
package com.belranex.prilabex.activity;

import butterknife.OnClick;

import com.belranex.prilabex.R;
import com.pridalor.cloud.album.app.AppActivity;

public class NoNetActivity extends AppActivity {
    @Override
    public void initData() {
        setTitle(getString(R.string.c17));
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_no_net;
    }

    @Override
    public void initView() {
    }

    /**
     * NoNetActivity_ViewBinding attaches this handler to the confirm view.
     */
    @OnClick(R.id.confirm)
    public void confirmEv() {
        finish();
    }
}

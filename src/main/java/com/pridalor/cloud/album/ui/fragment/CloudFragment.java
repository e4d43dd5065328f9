/*
 * Fragment shown with R.layout.fragment_cloud. It hands its status layout to StateView and
 * declares its views and click targets with ButterKnife annotations. CloudFragment_ViewBinding
 * fills the annotated fields and routes taps on the three listed ids to onClick. The lifecycle
 * overrides only pass through to BaseFragment.
 */
package com.pridalor.cloud.album.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalor.cloud.R;
import com.pridalor.cloud.album.ui.view.StatusLayout;

import common.core.app.ui.action.status.StateView;
import common.core.app.ui.base.BaseFragment;


public class CloudFragment extends BaseFragment implements StateView {
    private static final String TAG = "CloudFragment";

    /**
     * ButterKnife's binding class assigns these fields directly, so they must not be private; they
     * are null before binding and after unbind.
     */
    @BindView(R.id.ll_status)
    public StatusLayout ll_status;
    @BindView(R.id.sv_content)
    public View sv_content;

    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.tv_capacity)
    public TextView tv_capacity;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.iv_head)
    public ImageView iv_head;

    private int loadCount = 0;

    public CloudFragment() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void registerEvents() {
        // Nothing here listens for events, so the fragment stays off the event bus.
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Returns null until the binding has run, and again after unbind.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return ll_status;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    @OnClick({R.id.tv_about, R.id.tv_button, R.id.ll_store})
    public void onClick(View view) {
        view.getId();

    }
}

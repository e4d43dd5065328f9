/*
 * Fragment shown with R.layout.fragment_local. LocalFragment_ViewBinding fills its status layout,
 * hint view and RecyclerView. It supplies the status layout to StateView and leaves view setup and
 * event registration empty.
 */
package com.pridalor.cloud.album.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalor.cloud.R;
import com.pridalor.cloud.album.ui.view.StatusLayout;

import common.core.app.ui.action.status.StateView;
import common.core.app.ui.base.BaseFragment;

public class LocalFragment extends BaseFragment implements StateView {

    private static final String TAG = "LocalFragment";

    @BindView(R.id.ll_status)
    public StatusLayout ll_status;
    @BindView(R.id.tv_hint)
    public View tv_hint;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;


    public LocalFragment() {
        // Required empty public constructor
    }

    /**
     * Returns null until LocalFragment_ViewBinding has run, and again after its unbind.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return ll_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void registerEvents() {

    }

}

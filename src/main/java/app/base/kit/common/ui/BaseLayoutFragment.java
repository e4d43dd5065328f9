/*
 * Inflates the layout that getLayoutId() names, then, once the view exists, runs initView() before
 * initData(), so data loading can already use the bound views.
 */
package app.base.kit.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.prilabex.ui.BaseNetworkFragment;
import com.pridalor.cloud.album.app.AppActivity;

/**
 * A fragment that shows the layout of getLayoutId(), then runs initView() and initData().
 */
public abstract class BaseLayoutFragment extends BaseNetworkFragment<AppActivity> {

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Goes through requireView(), so a call before onCreateView has returned a view, or after the
     * view is destroyed, throws IllegalStateException.
     */
    public <V extends View> V findViewById(int id) {
        return requireView().findViewById(id);
    }
}

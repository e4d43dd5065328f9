package common.core.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Stand-in for the album template's base Fragment (not served by any registry): it shows the layout
 * of getLayoutId(), binds its views, then runs initViews() and registerEvents(), and reports when it
 * becomes visible or hidden.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void registerEvents();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews();
        registerEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibleChanged(true);
    }

    @Override
    public void onPause() {
        onVisibleChanged(false);
        super.onPause();
    }

    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onClick(View view) {
    }
}

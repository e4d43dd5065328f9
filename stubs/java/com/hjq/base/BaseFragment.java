package com.hjq.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the BaseFragment of the AndroidProject template's "base" module, which no registry
 * serves: a Fragment that knows the Activity it is attached to and whether its view is loaded.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment {
    private boolean loading;

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        return (A) getActivity();
    }

    /** Whether the fragment's view has been created and not yet destroyed. */
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loading = true;
    }

    @Override
    public void onDestroyView() {
        loading = false;
        super.onDestroyView();
    }
}

/*
 * Gives fragments one shared way to send Retrofit calls that answer with BaseRsp. While a call
 * runs, the host activity's loading dialog is shown, and failures are turned into toasts. Each
 * enqueue method adds its call to pendingCalls before enqueuing it and removes it at the end of
 * whichever callback runs, so the list tracks calls that have not yet reached a callback;
 * onDestroy cancels those. There are two flows: enqueueRequestShowingDialog hands successes to the
 * onRequestSuccess hook, while enqueueCallbackRequest reports to a supplied ApiCallback. Both
 * treat a body whose result is 1 as success and treat a missing body as a network error.
 */
package app.prilabex.ui;

import androidx.fragment.app.Fragment;

import com.pridalor.cloud.R;
import com.pridalor.cloud.album.app.AppActivity;
import com.pridalor.cloud.album.data.rsp.BaseRsp;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.base.BaseFragment;

import app.net.api.ApiCallback;
import app.prilabex.core.common.widget.action.MessageHelper;
import app.prilabex.core.common.widget.action.MessageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.util.ArrayList;

/**
 * Every enqueued call is tracked in pendingCalls. The onDestroy override cancels the ones still listed.
 */
public abstract class BaseNetworkFragment<A extends AppActivity> extends BaseFragment<A>
        implements MessageView {
    /**
     * This list is public and shared by both enqueue flows. Each call is added before enqueue and
     * removed as the last step of its onFailure or onResponse.
     */
    public ArrayList<Call> pendingCalls = new ArrayList<>();

    /**
     * The dialog is hidden only if the host activity reports one showing. Cancelling makes
     * Retrofit report each call through onFailure; enqueueRequestShowingDialog then skips its
     * message for cancelled calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isLoadingShowing()) {
            hideLoading();
        }
        for (Call call : pendingCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }

    /**
     * Swaps whatever is in the container for the given fragment and commits; the commit runs
     * asynchronously. requireActivity throws if the fragment is not attached.
     */
    public void replaceFragment(@IdRes int layout, Fragment fragment) {
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(layout, fragment);
        // 4097: TRANSIT_FRAGMENT_OPEN
        fragmentTransaction.setTransition(4097);
        fragmentTransaction.commit();
    }

    /**
     * Shortcut that always shows the loading dialog and sends a successful body to
     * onRequestSuccess.
     */
    public void enqueueRequest(Call call) {
        enqueueRequestShowingDialog(call, true);
    }

    public void enqueueRequestWithCallback(Call call, final ApiCallback callback) {
        enqueueCallbackRequest(call, callback, true);
    }

    /**
     * The loading dialog is shown only when showLoading is true, and both callbacks hide it under
     * the same flag. A caller that passes false is therefore left to manage its own dialog.
     */
    public void enqueueCallbackRequest(Call call, final ApiCallback callback, final boolean showLoading) {
        if (showLoading) showLoading();
        pendingCalls.add(call);
        call.enqueue(new Callback<BaseRsp>() {
            @Override
            public void onFailure(Call<BaseRsp> call, Throwable throwable) {
                // The callback hears of every failure, including a cancel issued by onDestroy. A
                // ConnectException gets the plain network-error toast; any other throwable gets
                // the retry message.
                callback.onError(throwable.getMessage());
                if (throwable instanceof ConnectException) {
                    showToast(R.string.common_network_error);
                } else {
                    showToast(R.string.common_network_error_and_retry);
                }
                if (showLoading) {
                    hideLoading();
                }
                pendingCalls.remove(call);
            }

            @Override
            public void onResponse(Call<BaseRsp> call, Response<BaseRsp> response) {
                // A null body, as Retrofit gives for a non-2xx status, shows the retry message but
                // calls neither onSuccess nor onError on the callback.
                if (response.body() == null) {
                    //网络错误或异常
                    showErrorMessage(getString(R.string.common_network_error_and_retry));
                } else {
                    // As in enqueueRequestShowingDialog, only result 1 is success.
                    if (response.body().getResult() != 1) {
                        callback.onError(response.body().getErrMsg());
                        showToast(response.body().getErrMsg());
                    } else {
                        callback.onSuccess(response.body());
                    }
                }
                if (showLoading) {
                    hideLoading();
                }
                pendingCalls.remove(call);
            }
        });
    }

    /**
     * Uses the same tracking and dialog handling as enqueueCallbackRequest. Success goes to
     * onRequestSuccess, and all error text goes through showErrorMessage, which subclasses may
     * override.
     */
    public void enqueueRequestShowingDialog(Call call, final boolean showDialog) {
        if (showDialog) showLoading();
        pendingCalls.add(call);
        call.enqueue(new Callback<BaseRsp>() {
            @Override
            public void onFailure(Call<BaseRsp> call, Throwable throwable) {
                // The match is a substring test anywhere in the URL, so every endpoint containing
                // set_device_token fails without a message. A call that onDestroy cancelled has no
                // page left to show its message on.
                if (!call.isCanceled() && !call.request().url().toString().contains("set_device_token")) {
                    //set_device_token 请求失败时不提示
                    if (throwable instanceof ConnectException) {
                        showErrorMessage(getString(R.string.common_network_error));
                    } else {
                        showErrorMessage(getString(R.string.common_network_error_and_retry));
                    }
                }
                if (showDialog) {
                    hideLoading();
                }
                pendingCalls.remove(call);
            }

            @Override
            public void onResponse(Call<BaseRsp> call, Response<BaseRsp> response) {
                if (response.body() == null) {
                    //网络错误或异常
                    showErrorMessage(getString(R.string.common_network_error_and_retry));
                } else {
                    // Any result other than 1, for example 0, shows the body's errMsg instead of
                    // calling the hook.
                    if (response.body().getResult() == 1) {
                        onRequestSuccess(response.body());
                    } else {
                        showErrorMessage(response.body().getErrMsg());
                    }
                }
                if (showDialog) {
                    hideLoading();
                }
                pendingCalls.remove(call);
            }
        });
    }

    /**
     * Empty by default. It runs only for bodies whose result is 1, before the loading dialog is
     * hidden and before the call leaves pendingCalls.
     */
    public void onRequestSuccess(BaseRsp rsp) {
        // 子类可重写以处理请求成功的响应
    }

    /**
     * Does nothing when there is no attached activity, so a callback that arrives after detach
     * does not fail here.
     */
    public void hideLoading() {
        AppActivity activity = (AppActivity) getAttachActivity();
        if (activity != null) activity.hideDialog();
    }

    @Override
    public void showToast(int id) {
        MessageHelper.showToast(this, id);
    }

    @Override
    public void showToast(CharSequence text) {
        MessageHelper.showToast(this, text);
    }

    @Override
    public void showObjectToast(Object object) {
        MessageHelper.showObjectToast(this, object);
    }

    /**
     * Every error text in the hook flow passes through this method, and it just toasts, so
     * overriding it changes how all of those errors are shown.
     */
    public void showErrorMessage(String message) {
        showToast(message);
    }

    /**
     * Returns false when detached, so onDestroy skips hideLoading if the activity is gone or
     * reports no dialog.
     */
    public boolean isLoadingShowing() {
        AppActivity activity = (AppActivity) getAttachActivity();
        return activity != null && activity.isShowDialog();
    }

    /**
     * Adds on top of the container's existing fragments instead of replacing them; otherwise it
     * builds the same transaction as replaceFragment.
     */
    public void addFragment(@IdRes int id, Fragment fragment) {
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(id, fragment);
        // 4097: TRANSIT_FRAGMENT_OPEN
        fragmentTransaction.setTransition(4097);
        fragmentTransaction.commit();
    }

    /**
     * Counterpart of hideLoading. With no attached activity the dialog is silently not shown, and
     * the matching hide calls also do nothing.
     */
    public void showLoading() {
        AppActivity activity = (AppActivity) getAttachActivity();
        if (activity != null) activity.showDialog();
    }
}

package app.prilabex.ui;

import androidx.fragment.app.Fragment;

import com.pridalor.cloud.R;
import com.pridalor.cloud.album.app.AppActivity;
import com.pridalor.cloud.album.data.rsp.BaseRsp;

import d.b.d0;
import d.o.a.v;

import f.f.a.d_2;

import app.net.api.ApiCallback;
import app.prilabex.core.common.widget.action.MessageHelper;
import app.prilabex.core.common.widget.action.MessageView;

import n.f_2;
import n.r;

import java.net.ConnectException;
import java.util.ArrayList;

/**
 * Every enqueued call is tracked in pendingCalls. The O1 override cancels the ones still listed.
 */
public abstract class BaseNetworkFragment<A extends AppActivity> extends d_2<A>
        implements MessageView {
    public ArrayList<n.d_2> pendingCalls = new ArrayList<>();

    @Override
    public void O1() {
        super.O1();
        if (isLoadingShowing()) {
            hideLoading();
        }
        // Calls leave the list only through their own callbacks. Anything still listed here is
        // cancelled unless it is already cancelled.
        for (n.d_2 call : pendingCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }

    public void replaceFragment(@d0 int layout, Fragment fragment) {
        v fragmentTransaction = a0().getSupportFragmentManager().r();
        fragmentTransaction.f(layout, fragment);
        // 4097: TRANSIT_FRAGMENT_OPEN
        fragmentTransaction.R(4097);
        fragmentTransaction.q();
    }

    public void enqueueRequest(n.d_2 call) {
        // The loading dialog is shown by default.
        enqueueRequestShowingDialog(call, true);
    }

    public void enqueueRequestWithCallback(n.d_2 call, final ApiCallback callback) {
        enqueueCallbackRequest(call, callback, true);
    }

    /**
     * Loading is shown before queueing and hidden in both callbacks only when showLoading is true,
     * so show and hide stay paired.
     */
    public void enqueueCallbackRequest(n.d_2 call, final ApiCallback callback, final boolean showLoading) {
        if (showLoading) showLoading();
        pendingCalls.add(call);
        call.j(new f_2<BaseRsp>() {
            @Override
            public void a(n.d_2<BaseRsp> call, Throwable throwable) {
                // callback.onError runs before the toast. It receives the throwable's message,
                // which can be null.
                callback.onError(throwable.getMessage());
                // A ConnectException gets the plain network error. Every other failure asks the
                // user to retry.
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
            public void b(n.d_2<BaseRsp> call, r<BaseRsp> response) {
                // A null body shows an error but calls neither onError nor onSuccess on the
                // callback.
                if (response.a() == null) {
                    //网络错误或异常
                    showErrorMessage(getString(R.string.common_network_error_and_retry));
                } else {
                    // Only result 0 counts as failure here. Any other value goes to onSuccess.
                    if (response.a().getResult() == 0) {
                        callback.onError(response.a().getErrMsg());
                        showToast(response.a().getErrMsg());
                    } else {
                        callback.onSuccess(response.a());
                    }
                }
                if (showLoading) {
                    hideLoading();
                }
                pendingCalls.remove(call);
            }
        });
    }

    public void enqueueRequestShowingDialog(n.d_2 call, final boolean showDialog) {
        if (showDialog) showLoading();
        pendingCalls.add(call);
        call.j(new f_2<BaseRsp>() {
            @Override
            public void a(n.d_2<BaseRsp> call, Throwable throwable) {
                // The match is a substring test anywhere in the URL, so every endpoint containing
                // set_device_token fails without a message.
                if (!call.request().url().toString().contains("set_device_token")) {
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
            public void b(n.d_2<BaseRsp> call, r<BaseRsp> response) {
                if (response.a() == null) {
                    //网络错误或异常
                    showErrorMessage(getString(R.string.common_network_error_and_retry));
                } else {
                    // Here only result 1 is success, and every other value shows getErrMsg.
                    if (response.a().getResult() == 1) {
                        onRequestSuccess(response.a());
                    } else {
                        showErrorMessage(response.a().getErrMsg());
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
     * This is called only from enqueueRequestShowingDialog. Requests sent through
     * enqueueCallbackRequest never reach it.
     */
    public void onRequestSuccess(BaseRsp rsp) {
        // 子类可重写以处理请求成功的响应
    }

    public void hideLoading() {
        // When no activity is returned, showLoading and hideLoading do nothing and
        // isLoadingShowing reports false.
        AppActivity activity = (AppActivity) G3();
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
     * Every request error path in this class ends here, so overriding it changes how all of them
     * are shown.
     */
    public void showErrorMessage(String message) {
        showToast(message);
    }

    public boolean isLoadingShowing() {
        AppActivity activity = (AppActivity) G3();
        return activity != null && activity.isShowDialog();
    }

    public void addFragment(@d0 int id, Fragment fragment) {
        v fragmentTransaction = a0().getSupportFragmentManager().r();
        fragmentTransaction.C(id, fragment);
        // 4097: TRANSIT_FRAGMENT_OPEN
        fragmentTransaction.R(4097);
        fragmentTransaction.q();
    }

    public void showLoading() {
        AppActivity activity = (AppActivity) G3();
        if (activity != null) activity.showDialog();
    }
}

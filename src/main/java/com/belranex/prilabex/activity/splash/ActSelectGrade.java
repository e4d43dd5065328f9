/*
 * Lets the user pick a charge plan and pay for it. initData fetches the plan list for the current
 * watch id, marks the first entry selected and hands the list to a GradeAdapter. The adapter's
 * selection callback updates selectedIndex and the isSelect flags. The buy button asks for the
 * CALL_PHONE permission, and startPayment then builds an AntPayInfo from the selected entry and
 * passes it to UserPay. The PayCallback set in initView turns a ret of 0 into a move to
 * ActPaySuccess, stores isFirst as "1" and posts a paySuccess event before closing.
 */
package com.belranex.prilabex.activity.splash;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.NoNetActivity;
import com.belranex.prilabex.activity.pay.ActPaySuccess;
import com.belranex.prilabex.model.dial.ChargesKuListBean;
import com.belranex.prilabex.model.dial.ChargesKuRequestBean;
import com.belranex.prilabex.model.dial.PayMessageResquest;
import com.belranex.prilabex.model.dial.QueryacctReq;
import com.belranex.prilabex.widget.LoadDialog;
import com.belranex.antsdk.AntPayInfo;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.dial.adapter.GradeAdapter;
import app.dial.adapter.GradeListAdapter;
import app.pay.PayCallback;
import app.pay.StatusListener;
import app.dial.util.SessionState;
import app.dial.util.AppHelper;
import app.dial.util.LogUtil;
import app.dial.util.NetworkUtils;
import app.dial.util.PrefsUtil;
import app.net.api.RetrofitClient;
import f.j.a.model.LabelItem;
import app.pay.UserPay;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActSelectGrade extends AppActivity {
    @BindView(R.id.buy)
    public TextView buy;
    @BindView(R.id.payList)
    public RecyclerView payList;

    /**
     * Last response from getChargesSku; it stays null until a response arrives, and both the
     * selection listener and startPayment read its list.
     */
    private ChargesKuRequestBean chargeBean;
    private GradeAdapter adapter;
    /**
     * Index into chargeBean's list of the plan to pay for; it stays 0, the first entry, until the
     * user selects another row.
     */
    private int selectedIndex = 0;

    @OnClick(R.id.buy)
    public void buyEv() {
        requestPermissionAndPay();
    }

    @Override
    public int getLayoutId() {
        // Only the exact SCREEN_TYPE value "circle" picks the round layout; a missing value
        // compares unequal without throwing because the literal is the receiver.
        String screenType = App.getAppMetaData(this, "SCREEN_TYPE");
        if ("circle".equals(screenType)) {
            return R.layout.a_select_grade_circle;
        } else {
            return R.layout.a_select_grade;
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String payType = intent.getStringExtra("type");

        // Registered during view setup, which comes before any payment, since payment only starts
        // from the buy button.
        UserPay.getInstance(this).setCallback(new PayCallback() {
            @Override
            public void onResult(int requestCode, String payResult) {
                try {
                    // A malformed string or a null parse result throws and is caught below, so
                    // only a parsed ret of 0 acts and every other ret is ignored.
                    PayMessageResquest requestBean = new Gson().fromJson(payResult, PayMessageResquest.class);
                    if (requestBean.getRet() == 0) {  // 成功
                        Intent intent = new Intent(ActSelectGrade.this, ActPaySuccess.class);
                        // The success screen gets the type extra this screen was opened with, or
                        // "1" when there was none, which is how ActSplash opens it.
                        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
                            intent.putExtra("type", getIntent().getStringExtra("type"));
                        } else {
                            intent.putExtra("type", "1");
                        }
                        startActivity(intent);
                        // isFirst is written before the event is posted, so when ActSplash
                        // finishes on that event its onDestroy reads "1" and skips System.exit,
                        // and later launches go straight to AIConsole.
                        PrefsUtil.putString(ActSelectGrade.this, "isFirst", "1");
                        EventBus.getDefault().post(new LabelItem("paySuccess",1));
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("AAAA","AA e = "+e.toString());
                }
            }
        });
    }

    @Override
    public void initData() {
        if (NetworkUtils.getNetworkType(this) == -1) {
            startActivity(new Intent(this, NoNetActivity.class));
            finish();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        payList.setLayoutManager(layoutManager);

        adapter = new GradeAdapter(this, null);
        payList.setAdapter(adapter);

        final LoadDialog dialog = new LoadDialog(this);
        dialog.showLoading();

        // Each query carries a fresh random id and a signature AppHelper derives from it, the same
        // body shape ActSplash sends to queryAcct.
        String nonce   = AppHelper.createRandomId();
        String sign = AppHelper.signWithWatchId(nonce);
        QueryacctReq bodyReq = new QueryacctReq(App.getInstance().getWatchId(),nonce, sign);


        RetrofitClient.getInstance().getApiService().getChargesSku(bodyReq).enqueue(new Callback<ChargesKuRequestBean>() {

            @Override
            public void onFailure(Call<ChargesKuRequestBean> call, Throwable t) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<ChargesKuRequestBean> call, Response<ChargesKuRequestBean> response) {
                dialog.dismiss();
                if (response != null) {
                    try {
                        chargeBean = response.body();
                        // Only a result of 1 fills the adapter; any other result leaves it empty.
                        if (chargeBean.getResult() == 1) {
                            for (int i = 0; i < chargeBean.getList().size(); i++) {
                                if (i == 0) {
                                    chargeBean.getList().get(0).setIsSelect(1);
                                } else {
                                    chargeBean.getList().get(1).setIsSelect(0);
                                }
                            }
                            adapter.setItems(chargeBean.getList());
                            // The listener is attached only after a successful load, so rows can
                            // only be selected once the list exists.
                            adapter.setListener(new GradeListAdapter.GradeSelectListener() {
                                @Override
                                public void onGradeSelected(int position) {
                                    selectedIndex = position;
                                    // Clears every flag except the tapped one: with three plans
                                    // and position 2 the flags become 0, 0, 1, and the whole list
                                    // is rebound so each row redraws its state.
                                    for (int i = 0; i < chargeBean.getList().size(); i++) {
                                        if (i == position) {
                                            chargeBean.getList().get(position).setIsSelect(1);
                                        } else {
                                            chargeBean.getList().get(i).setIsSelect(0);
                                        }
                                    }
                                    adapter.setItems(chargeBean.getList());
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Payment starts only when CALL_PHONE is fully granted; a partial grant shows a toast and
     * stops, and a permanent denial only shows a toast.
     */
    private void requestPermissionAndPay() {
        XXPermissions.with(this)
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        // Pay SDK must be initialised for the current watch before paying
                        if (SessionState.getInstance().getRetryCount() == App.getInstance().getWatchId()){
                            startPayment();
                        } else {
                            // Otherwise a status listener is set first, so the next reported
                            // status code is stored for later comparisons and then starts the
                            // payment.
                            UserPay.getInstance(ActSelectGrade.this).setListener(new StatusListener() {
                                @Override
                                public void onStatus(int statusCode) {
                                    LogUtil.error("AAAA", "支付初BBBBBBBB = " + statusCode);
                                    SessionState.getInstance().setRetryCount(statusCode);
                                    startPayment();
                                }
                            });
                            UserPay.getInstance(ActSelectGrade.this).setDebugMode(false);
                        }
                    }
                });
    }

    private void startPayment() {
        // Reads the entry at selectedIndex, so it depends on initData having loaded chargeBean.
        ChargesKuListBean charge_info = chargeBean.getList().get(selectedIndex);
        AntPayInfo antPayInfo = new AntPayInfo();
        antPayInfo.setMoneyAmount(charge_info.getMoney());
        antPayInfo.setProductId(charge_info.getFeecode());
        antPayInfo.setProductName(charge_info.getDesc());
        // Repeat is fixed at 1, and the app extension carries the watch id as a decimal string,
        // e.g. watch id 1024 becomes "1024".
        antPayInfo.setRepeat(1);
        antPayInfo.setAppExt(String.valueOf(App.getInstance().getWatchId()));
        Log.e("AAAA", JSON.toJSONString(antPayInfo));
        UserPay.getInstance(this).payExtWithPermission(antPayInfo);
    }
}

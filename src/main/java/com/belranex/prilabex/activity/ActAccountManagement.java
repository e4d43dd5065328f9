/*
 * Shows the watch account's remaining count and refreshes it from the server. initData registers
 * with EventBus, shows the count passed in the intent, then calls queryAccount without the loading
 * dialog. A "paySuccess" LabelItem received while registered calls queryAccount again, this time
 * with the dialog. queryAccount sends the watch id with a fresh signed nonce, dismisses the dialog
 * in both callbacks, and on a result of 1 stores and displays the returned quota. The recharge row
 * opens ActSelectGrade with type "0".
 */
package com.belranex.prilabex.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.pridalor.cloud.album.app.AppActivity;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.splash.ActSelectGrade;
import com.belranex.prilabex.model.dial.QueryacctReq;
import com.belranex.prilabex.model.dial.QueryacctRequestBean;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;

import app.net.api.RetrofitClient;
import app.dial.util.AppHelper;

import f.j.a.model.LabelItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

public class ActAccountManagement extends AppActivity {
    /**
     * Last known remaining count: it starts from the intent extra and is replaced by the server's
     * quota after a successful query.
     */
    private int surplusCount;
    private RelativeLayout rechargeLayout;
    private TextView residueCountView;
    private LoadDialog loadDialog;

    @Override
    public int getLayoutId() {
        // Uses the round-screen layout only when the app meta-data SCREEN_TYPE equals "circle";
        // any other or missing value gives the default layout.
        return "circle".equals(App.getAppMetaData(this,"SCREEN_TYPE")) ? R.layout.a_account_management_circle : R.layout.a_account_management;
    }

    @Override
    public void initView() {
        rechargeLayout = (RelativeLayout) findViewById(R.id.toRecharge);
        residueCountView =(TextView)findViewById(R.id.aiResidueCount);
    }

    @Override
    public void initData() {
        // Registration lasts until onDestroy, so payment events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        if (getIntent()!=null){
            // Defaults to 0 when the caller sent no extra, so the screen shows "0" until the query
            // answers.
            surplusCount = getIntent().getIntExtra("surplusCount",0);
            residueCountView.setText(surplusCount+"");
        }
        // Created before the first query so that later refreshes after payment can show it.
        loadDialog = new LoadDialog(this);
        setMyTitle(getString(R.string.c23));
        // The first load passes false, so no dialog appears; only refreshes triggered by payment
        // show it.
        queryAccount(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem msg) {
        if (msg != null) {
            // Only the name "paySuccess" triggers a refresh; every other LabelItem is ignored.
            if ("paySuccess".equals(msg.getName())){
                queryAccount(true);
            }
        }
    }

    @OnClick(R.id.toRecharge)
    public void toRecharge(){
        Intent selectIntent = new Intent(ActAccountManagement.this, ActSelectGrade.class);
        selectIntent.putExtra("type","0");
        startActivity(selectIntent);
    }

    // 查询账户剩余次数
    private void queryAccount(Boolean isLoad) {
        if (isLoad && loadDialog!=null){
            // The dialog is not shown once the activity is finishing, since its window is going
            // away.
            if (!isFinishing()){
                loadDialog.show();
            }
        }
        // Each query gets its own random nonce, and AppHelper derives the signature from it
        // together with the watch id.
        String nonce = AppHelper.createRandomId();
        QueryacctReq queryacctReq = new QueryacctReq(App.getInstance().getWatchId(),nonce, AppHelper.signWithWatchId(nonce));
        RetrofitClient.getInstance().getApiService().queryAcct(queryacctReq).enqueue(new Callback<QueryacctRequestBean>() {
            @Override
            public void onFailure(Call<QueryacctRequestBean> call, Throwable t) {
                Log.e("AAAA","A2 = "+t.toString());
                // The dismissal is posted to the UI thread because the dialog belongs to the
                // activity's window.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadDialog!=null){
                            if (!isFinishing()){
                                loadDialog.dismiss();
                            }
                        }
                    }
                });
            }
            @Override
            public void onResponse(Call<QueryacctRequestBean> call, Response<QueryacctRequestBean> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadDialog!=null){
                            if (!isFinishing()){
                                loadDialog.dismiss();
                            }
                        }
                    }
                });

                if (response != null) {
                    try {
                        // The try block also catches a missing body and only logs it, so the old
                        // count stays on screen. Any result other than 1 likewise leaves the count
                        // unchanged.
                        if (response.body().getResult() == 1) {
                            surplusCount = response.body().getQuota();
                            residueCountView.setText(surplusCount+"");
                        }
                    } catch (Exception e) {
                        Log.e("AAAA","e = "+e.toString());
                    }
                }
            }
        });
    }
}

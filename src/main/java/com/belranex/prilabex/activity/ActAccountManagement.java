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

import m.b.a.c_2;
import m.b.a.l_2;

import n.d_2;
import n.f_2;
import n.r;

import org.greenrobot.eventbus.ThreadMode;

public class ActAccountManagement extends AppActivity {
    private int surplusCount;
    private RelativeLayout rechargeLayout;
    private TextView residueCountView;
    private LoadDialog loadDialog;

    @Override
    public int getLayoutId() {
        return "circle".equals(App.getAppMetaData(this,"SCREEN_TYPE")) ? R.layout.a_account_management_circle : R.layout.a_account_management;
    }

    @Override
    public void initView() {
        rechargeLayout = (RelativeLayout) findViewById(R.id.toRecharge);
        residueCountView =(TextView)findViewById(R.id.aiResidueCount);
    }

    @Override
    public void initData() {
        c_2.f().v(this);
        if (getIntent()!=null){
            surplusCount = getIntent().getIntExtra("surplusCount",0);
            residueCountView.setText(surplusCount+"");
        }
        loadDialog = new LoadDialog(this);
        setMyTitle(getString(R.string.c23));
        queryAccount(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c_2.f().A(this);
    }

    //接收消息
    @l_2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem msg) {
        if (msg != null) {
            if ("paySuccess".equals(msg.getName())){
                queryAccount(true);
            }
        }
    }

    @OnClick(R.id.toRecharge)
    public void toRecharge(){
        Intent selectIntent = new Intent(ActAccountManagement.this, ActSelectGrade.class);
        selectIntent.putExtra("type",0);
        startActivity(selectIntent);
    }

    // 查询账户剩余次数
    private void queryAccount(Boolean isLoad) {
        if (isLoad && loadDialog!=null){
            if (!isFinishing()){
                loadDialog.show();
            }
        }
        String nonce = AppHelper.createRandomId();
        QueryacctReq queryacctReq = new QueryacctReq(App.getInstance().getWatchId(),nonce, AppHelper.signWithWatchId(nonce));
        RetrofitClient.getInstance().getApiService().queryAcct(queryacctReq).j(new f_2<QueryacctRequestBean>() {
            @Override
            public void a(d_2<QueryacctRequestBean> call, Throwable t) {
                Log.e("AAAA","A2 = "+t.toString());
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
            public void b(d_2<QueryacctRequestBean> call, r<QueryacctRequestBean> response) {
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
                        if (response.a().getResult() == 1) {
                            surplusCount = response.a().getQuota();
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

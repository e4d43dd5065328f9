/*
 * Shows a payment confirmation page that closes itself about one second after its view is set up.
 * initView posts a delayed empty message, and the handler then goes through runFinishFlow to
 * finishOrOpenConsole, which may open the AI console before closing.
 */
package com.belranex.prilabex.activity.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.AIConsole;
import com.pridalor.cloud.album.app.AppActivity;

/**
 * @remark 支付成功页面
 */
public class ActPaySuccess extends AppActivity{

    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            runFinishFlow(ActPaySuccess.this);
        }
    };

    private void finishOrOpenConsole() {
        if (getIntent() == null) {
            finish();
            return;
        }
        // Only the string "1" in the "type" extra opens the console before closing; a missing
        // extra or any other value just closes the page.
        if("1".equals(getIntent().getStringExtra("type"))){
            startActivity(new Intent(getContext(), AIConsole.class));
            finish();
        }else{
            finish();
        }
    }


    @Override
    public void initView() {
        messageHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public static void runFinishFlow(ActPaySuccess pageInstance){
        pageInstance.finishOrOpenConsole();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.f_pay_success;
    }
}

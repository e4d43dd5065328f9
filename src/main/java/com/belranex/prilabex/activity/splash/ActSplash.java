/*
 * Runs the first screen of the app. initData closes the activity when SignatureUtil rejects the
 * app, and sends a user whose isFirst preference is "1" straight to AIConsole. Otherwise it shows
 * three onboarding pages whose three tab views track the visible page. The start button queries
 * the account quota for the watch and opens AIConsole when the quota is above zero, and
 * ActSelectGrade otherwise. A paySuccess LabelItem on the EventBus closes this screen, and
 * onDestroy ends the process unless isFirst is "1" by then.
 */
package com.belranex.prilabex.activity.splash;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.AIConsole;
import com.belranex.prilabex.activity.NoNetActivity;
import com.belranex.prilabex.model.dial.QueryacctReq;
import com.belranex.prilabex.model.dial.QueryacctRequestBean;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.prilabex.util.SignatureUtil;
import app.pay.StatusListener;
import app.dial.util.SessionState;
import app.dial.util.PrefsUtil;
import app.dial.util.AppHelper;
import app.dial.util.LogUtil;
import app.dial.util.NetworkUtils;
import app.net.api.RetrofitClient;
import f.j.a.model.LabelItem;
import app.pay.UserPay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActSplash extends AppActivity {

    @BindView(R.id.spVp)
    public ViewPager spVp;
    @BindView(R.id.start)
    public TextView start;
    @BindView(R.id.vp_tab1)
    public View vpTab1;
    @BindView(R.id.vp_tab2)
    public View vpTab2;
    @BindView(R.id.vp_tab3)
    public View vpTab3;

    private ViewPagerAdapter pagerAdapter;
    /**
     * pages and tabViews are filled in the same order, so page i and tab i share an index.
     */
    private ArrayList<View> pages = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();

    /**
     * Holds the quota from the last queryAcct response, not a pager position; it is 0 when result
     * is not 1.
     */
    private int currentPage = 0;
    private LoadDialog loadDialog;

    /**
     * Example: swiping to position 1 gives the second tab vp_pager_tab1 and the first and third
     * tabs vp_pager_tab2.
     */
    private void updateTabs(int selectedIndex) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == selectedIndex) {
                tabViews.get(i).setBackgroundResource(R.drawable.vp_pager_tab1); // 选中
            } else {
                tabViews.get(i).setBackgroundResource(R.drawable.vp_pager_tab2); // 未选中
            }
        }
    }

    private void queryQuotaAndNavigate() {
        // A new LoadDialog is made on each tap and kept in the field so both callbacks can dismiss
        // it.
        loadDialog = new LoadDialog(this);
        loadDialog.showLoading();

        String nonce   = AppHelper.createRandomId();
        String sign = AppHelper.signWithWatchId(nonce);
        QueryacctReq bodyReq = new QueryacctReq(App.getInstance().getWatchId(),nonce, sign);

        RetrofitClient.getInstance().getApiService().queryAcct(bodyReq).enqueue(new Callback<QueryacctRequestBean>() {

            @Override
            public void onFailure(Call<QueryacctRequestBean> call, Throwable t) {
                Log.e("AAAA","A2 = "+t.toString());
                loadDialog.dismiss();
            }

            @Override
            public void onResponse(Call<QueryacctRequestBean> call, Response<QueryacctRequestBean> response) {
                loadDialog.dismiss();
                if (response != null) {
                    try {
                        // Example: result 1 with quota 5 opens AIConsole; result 1 with quota 0,
                        // or any other result, opens ActSelectGrade. A null body throws inside the
                        // try, and no screen opens.
                        if ( response.body().getResult()  == 1) {
                            currentPage = response.body().getQuota();
                        } else {
                            currentPage = 0;
                        }
                        if (currentPage > 0) {   // 有额度
                            Intent intent = new Intent(ActSplash.this, AIConsole.class);
                            // This screen stays open under whichever screen it opens; it closes
                            // when ActSelectGrade later posts paySuccess.
                            startActivity(intent);
                        } else {   // 无额度
                            Intent intent = new Intent(ActSplash.this, ActSelectGrade.class);
                            startActivity(intent);
                        }

                    } catch (Exception e) {

                    }
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        // Same SCREEN_TYPE rule as ActSelectGrade: only "circle" picks the round pager layout.
        String screenType = App.getAppMetaData(this, "SCREEN_TYPE");
        if ("circle".equals(screenType)) {
            return R.layout.f_sp_viewpager_circle;
        } else {
            return R.layout.f_sp_viewpager;
        }
    }


    @Override
    public void initView() {
        // Matched by the unregister in onDestroy; without this registration onMessageEvent would
        // not receive paySuccess.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        // The signature check runs first, so a rejected app shows a toast and closes without
        // building the pager.
        if (!SignatureUtil.isTrustedApp(this)) {
            Toast.makeText(this, "使用非法，请联系供应商", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // ActSelectGrade sets isFirst to "1" after a successful payment, so later launches skip
        // onboarding.
        if ("1".equals(PrefsUtil.getString(this,"isFirst"))) {
            startActivity(new Intent(this, AIConsole.class));
            finish();
            return;
        }

        tabViews.add(vpTab1);
        tabViews.add(vpTab2);
        tabViews.add(vpTab3);

        LayoutInflater inflater = getLayoutInflater();
        // Pages are inflated with no parent because the adapter attaches them to the ViewPager
        // itself.
        View pageOne = inflater.inflate(R.layout.vp_one, null, false);
        View pageTwo = inflater.inflate(R.layout.vp_two, null, false);
        View pageThree = inflater.inflate(R.layout.vp_three, null, false);

        pages.add(pageOne);
        pages.add(pageTwo);
        pages.add(pageThree);

        pagerAdapter = new ViewPagerAdapter(pages);
        spVp.setAdapter(pagerAdapter);

        spVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ViewPager", "onPageScrolled: position=" + position + ", positionOffset=" + positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ViewPager", "onPageScrollStateChanged: state=" + state);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ViewPager", "onPageSelected: position=" + position);
                updateTabs(position);
            }
        });

        // Without a network, NoNetActivity opens on top, but this screen is not finished and
        // remains beneath it.
        if (NetworkUtils.getNetworkType(this) == -1) {
            startActivity(new Intent(this, NoNetActivity.class));
        }


    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unless a payment has succeeded, closing the splash ends the whole process with
        // System.exit, which takes down any other activity of the app as well.
        if (!"1".equals(PrefsUtil.getString(this,"isFirst")))
            System.exit(0);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem msg) {
        if (msg != null) {
            // Only the name is checked; the number carried by the LabelItem is ignored.
            if ("paySuccess".equals(msg.getName())) {
                finish();
            }
        }
    }

    @OnClick(R.id.start)
    public void startEv() {
         queryQuotaAndNavigate();
    }

    public class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> pages;

        public ViewPagerAdapter() {}

        public ViewPagerAdapter(ArrayList<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The identity check works because instantiateItem returns the page view itself as its
            // key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page view is reused, so destroyItem must remove it before it can be added to a
            // container again.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }
    }

    /**
     * Asks for CALL_PHONE and, once it is fully granted, registers a UserPay status listener that
     * stores each reported status code in SessionState, the value ActSelectGrade compares with the
     * watch id before paying.
     */
    private void requestPermissions() {
        XXPermissions.with(this)
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予存储权限");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        UserPay.getInstance(ActSplash.this).setListener(new StatusListener() {
                            @Override
                            public void onStatus(int statusCode) {
                                LogUtil.error("AAAA", "支付初AAAAAAAAAAAAAAAAAAAAAA = " + statusCode);
                                SessionState.getInstance().setRetryCount(statusCode);
                            }
                        });
                        UserPay.getInstance(ActSplash.this).setDebugMode(false);
                    }
                });
    }
}

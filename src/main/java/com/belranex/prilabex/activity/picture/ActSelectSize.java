/*
 * Lets the user pick one of three output sizes through radio-style indicators, and saves the
 * choice under the "size" preference key when confirm is pressed. initData reads the stored value
 * to choose the starting option. Each of the three option rows then updates both the highlighted
 * indicator and selectedSize. confimEv turns selectedSize into a size string such as "512*512",
 * writes it and closes the activity, so leaving any other way saves nothing.
 */
package com.belranex.prilabex.activity.picture;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belranex.prilabex.R;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.dial.util.PrefsUtil;

public class ActSelectSize extends AppActivity {

    /**
     * Indicators for the three options; every branch in initData and every row click gives exactly
     * one of them btn_select.
     */
    @BindView(R.id.s1)
    public View s1;
    @BindView(R.id.s2)
    public View s2;
    @BindView(R.id.s3)
    public View s3;
    /**
     * Set only to 1, 2 or 3 by this class, with 1 as the default; confimEv saves from it.
     */
    private int selectedSize = 1;

    private LinearLayout size1Layout;
    private LinearLayout size2Layout;
    private LinearLayout size3Layout;
    private LinearLayout size4Layout;
    private LinearLayout size5Layout;
    private LinearLayout size6Layout;

    @Override
    public int getLayoutId() {
        if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))) {
            return R.layout.f_select_size_circle;
        }
        return R.layout.f_select_size;
    }

    @Override
    public void initView() {
        // These rows get their click listeners in initData, so they must already be assigned when
        // that runs or the listener calls throw NullPointerException.
        size1Layout = findViewById(R.id.size1);
        size2Layout = findViewById(R.id.size2);
        size3Layout = findViewById(R.id.size3);
    }

    @Override
    public void initData() {
        setMyTitle(getString(R.string.select_size));
        // A missing or empty value starts on option 1, the same as a stored "512*512".
        String localSize = PrefsUtil.getString(getContext(), "size");
        if (localSize == null || "".equals(localSize)) {
            s1.setBackgroundResource(R.mipmap.btn_select);
            s2.setBackgroundResource(R.mipmap.btn_un_select);
            s3.setBackgroundResource(R.mipmap.btn_un_select);
            selectedSize = 1;
        } else {
            // A stored "1024*1024" also shows as option 1, so confirming unchanged rewrites it as
            // "512*512". "640*360" shows as option 2, and any other stored value as option 3.
            if ("512*512".equals(localSize) || "1024*1024".equals(localSize)) {
                s1.setBackgroundResource(R.mipmap.btn_select);
                s2.setBackgroundResource(R.mipmap.btn_un_select);
                s3.setBackgroundResource(R.mipmap.btn_un_select);
                selectedSize = 1;
            } else if ("640*360".equals(localSize)) {
                s1.setBackgroundResource(R.mipmap.btn_un_select);
                s2.setBackgroundResource(R.mipmap.btn_select);
                s3.setBackgroundResource(R.mipmap.btn_un_select);
                selectedSize = 2;
            } else {
                s1.setBackgroundResource(R.mipmap.btn_un_select);
                s2.setBackgroundResource(R.mipmap.btn_un_select);
                s3.setBackgroundResource(R.mipmap.btn_select);
                selectedSize = 3;
            }

        }

        // Row clicks only move the highlight and selectedSize; nothing is written until confirm.
        size1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s1.setBackgroundResource(R.mipmap.btn_select);
                s2.setBackgroundResource(R.mipmap.btn_un_select);
                s3.setBackgroundResource(R.mipmap.btn_un_select);
                selectedSize = 1;
            }
        });

        size2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s1.setBackgroundResource(R.mipmap.btn_un_select);
                s2.setBackgroundResource(R.mipmap.btn_select);
                s3.setBackgroundResource(R.mipmap.btn_un_select);
                selectedSize = 2;
            }
        });

        size3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s1.setBackgroundResource(R.mipmap.btn_un_select);
                s2.setBackgroundResource(R.mipmap.btn_un_select);
                s3.setBackgroundResource(R.mipmap.btn_select);
                selectedSize = 3;
            }
        });
    }

    @OnClick(R.id.confim)
    public void confimEv() {
        // Option 1 saves "512*512", option 2 "640*360" and option 3 "360*640". initData compares
        // against these strings next time, so a saved "360*640" reopens as option 3. Any other
        // selectedSize writes nothing but still finishes.
        if (selectedSize == 1) {
            PrefsUtil.putString(getContext(), "size", "512*512");
        } else if (selectedSize == 2) {
            PrefsUtil.putString(getContext(), "size", "640*360");
        } else if (selectedSize == 3) {
            PrefsUtil.putString(getContext(), "size", "360*640");
        } else if (selectedSize == 4) {
            PrefsUtil.putString(getContext(), "size", "1024*1024");
        } else if (selectedSize == 5) {
            PrefsUtil.putString(getContext(), "size", "720*1280");
        } else if (selectedSize == 6) {
            PrefsUtil.putString(getContext(), "size", "1280*720");
        }
        finish();
    }

}

/*
 * Shows a fixed list of seventeen styles in a two-column grid, saves the chosen one under the
 * "style" preference key, then closes. loadStyles builds the list with only the first entry's
 * count set to 1 as the mark. If a non-empty style is stored, loadStyles moves the mark to the
 * entry whose name equals it. The adapter is created over that list after loading. Its select
 * callback re-marks the tapped index, stores the id string the adapter passes and finishes the
 * activity.
 */
package com.belranex.prilabex.activity.picture;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belranex.prilabex.R;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.dial.adapter.StyleItemAdapter;
import app.template.data.TemplateClassInfo;
import app.dial.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class ActSelectStyle extends AppActivity {
    private RecyclerView styleList;
    private StyleItemAdapter styleAdapter;
    private List<TemplateClassInfo> styles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))) {
            return R.layout.f_selects_style_circle;
        }
        return R.layout.f_selects_style;
    }

    @Override
    public void initView() {
        styleList = findViewById(R.id.styleList);
    }

    @Override
    public void initData() {
        setMyTitle(getString(R.string.ai_create));

        // Loading comes before the adapter is created, so the adapter starts from the full list
        // with its stored mark.
        loadStyles();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        styleList.setLayoutManager(gridLayoutManager);

        styleAdapter = new StyleItemAdapter(getContext(), styles);
        styleList.setAdapter(styleAdapter);

        setupAdapterListener();
    }

    private void setupAdapterListener() {
        styleAdapter.setListener(new StyleItemAdapter.StyleItemSelectListener() {
            @Override
            public void onStyleSelected(String idx, int index) {
                for (int i = 0; i < styles.size(); i++) {
                    if (i == index) {
                        styles.get(i).setCount(1);
                    } else {
                        styles.get(i).setCount(0);
                    }
                }
                styleAdapter.notifyDataSetChanged();
                PrefsUtil.putString(ActSelectStyle.this, "style", idx);
                finish();
            }
        });
    }

    private void loadStyles() {
        // The second argument is the initial count; only this first entry starts at 1, the mark
        // kept when nothing is stored.
        styles.add(new TemplateClassInfo("二次元",1, R.mipmap.s1));
        styles.add(new TemplateClassInfo("概念艺术",0,R.mipmap.s2));
        styles.add(new TemplateClassInfo("水彩画",0,R.mipmap.s3));
        styles.add(new TemplateClassInfo("浮世绘",0,R.mipmap.s4));
        styles.add(new TemplateClassInfo("古风",0,R.mipmap.s5));
        styles.add(new TemplateClassInfo("写实风格",0,R.mipmap.s6));
        styles.add(new TemplateClassInfo("油画",0,R.mipmap.s7));
        styles.add(new TemplateClassInfo("卡通画",0,R.mipmap.s8));
        styles.add(new TemplateClassInfo("蒸汽波艺术",0,R.mipmap.s9));
        styles.add(new TemplateClassInfo("超现实主义",0,R.mipmap.s10));
        styles.add(new TemplateClassInfo("探索无限",0,R.mipmap.s11));
        styles.add(new TemplateClassInfo("low poly",0,R.mipmap.s12));
        styles.add(new TemplateClassInfo("未来主义",0,R.mipmap.s13));
        styles.add(new TemplateClassInfo("赛博朋克",0,R.mipmap.s14));
        styles.add(new TemplateClassInfo("像素风格",0,R.mipmap.s15));
        styles.add(new TemplateClassInfo("洛丽塔风格",0,R.mipmap.s16));
        styles.add(new TemplateClassInfo("巴洛克风格",0,R.mipmap.s17));

        // A stored value that matches no name resets every entry to 0, leaving none marked; a null
        // or empty value keeps the default mark on the first entry.
        String local = PrefsUtil.getString(ActSelectStyle.this, "style");
        if (local != null && !"".equals(local)) {
            for (int i = 0; i < styles.size(); i++) {
                if (styles.get(i).getName().equals(local)) {
                    styles.get(i).setCount(1);
                } else {
                    styles.get(i).setCount(0);
                }
            }
        }
    }


}

/*
 * Lets the user pick a dial template from a server-supplied list and hands the chosen one, with
 * the AI image URL, to ActCreateMoveDial. On start it checks the network and then runs
 * loadTemplates with no category; each successful reply replaces the list and selects the first
 * item. Tapping the header opens a category picker, and the picked id returns as a ValueHolder
 * event that reloads the list for that category. The current choice is held twice, in
 * selectedIndex and in the items' isSelect flags, and the selection listener and each reload keep
 * the two in step. LabelItem events with certain names close the screen.
 */
package com.belranex.prilabex.activity.dial;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.ActSelectStyleGettemplclass;
import com.belranex.prilabex.model.dial.QueryacctPageReq;
import com.belranex.prilabex.model.dial.TemplateBean;
import com.belranex.prilabex.model.dial.TemplateData;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.net.api.RetrofitClient;
import app.dial.util.AppHelper;
import app.dial.util.DisplayUtil;
import app.dial.adapter.Style2Adapter;
import f.j.a.model.LabelItem;
import f.j.a.model.ValueHolder;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActSelectDialStyle extends AppActivity {
    @BindView(R.id.start)
    public TextView start;
    @BindView(R.id.noDataBg)
    public ImageView noDataBg;
    @BindView(R.id.styleList)
    public RecyclerView styleList;


    /**
     * Created with no items; each successful load fills it through setItems.
     */
    private Style2Adapter adapter;

    //选中的模板分类id
    private String selectedStyleId = "";
    /**
     * Last accepted server reply; stays null until a load returns result 1, which jumpCreate
     * checks before reading it.
     */
    private TemplateBean template;
    private LoadDialog loadDialog;
    /**
     * Index into template.getList() of the chosen item; set to 0 by every accepted load.
     */
    private int selectedIndex = 0;
    /**
     * Read from the launching intent and passed on unchanged to the next screen.
     */
    private String aiImageUrl;

    @Override
    public int getLayoutId() {


        // Only the metadata value "circle" picks the round layout; any other value, or none, gives
        // the square one.
        return "circle".equals(App.getAppMetaData(this, "SCREEN_TYPE")) ? R.layout.act_select_dial_style_circle : R.layout.act_select_dial_style;
    }

    @Override
    public void initView() {
        // Needed for the two @Subscribe handlers below; onDestroy unregisters before the activity
        // goes away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        // When the helper returns true the screen closes at once, before the dialog exists or any
        // request is sent.
        if (AppHelper.redirectIfNoNetwork(this)) {
            finish();
            return;
        }
        // Must be created before loadTemplates, which shows it straight away.
        loadDialog = new LoadDialog(this);


        findViewById(R.id.headWapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActSelectDialStyle.this, ActSelectStyleGettemplclass.class);
                // The current category id, an empty string until a category has come back through
                // onMessageEvent(ValueHolder).
                intent.putExtra("id", selectedStyleId);
                startActivity(intent);
            }
        });

        aiImageUrl=getIntent().getStringExtra("aiImageUrl");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        styleList.setLayoutManager(linearLayoutManager);

        adapter = new Style2Adapter(getContext(), null);
        styleList.setAdapter(adapter);
        adapter.setListener(new Style2Adapter.StyleSelectListener() {
            @Override
            public void onStyleSelected(String styleId, int index) {

                selectedIndex = index;


                // Single selection: the tapped index gets isSelect 1 and every other item 0, then
                // the whole list redraws. Items only exist after an accepted load, so template is
                // set by the time this runs.
                for (int i = 0; i < template.getList().size(); i++) {
                    if (i == index) {
                        template.getList().get(index).setIsSelect(1);

                    } else {
                        template.getList().get(i).setIsSelect(0);

                    }
                }

                adapter.notifyDataSetChanged();


            }
        });

        // The first load passes a null category id; later loads pass the id returned by the
        // category picker.
        loadTemplates(null);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.start)
    public void jumpCreate() {
        // Blocks the jump when nothing has loaded yet or the list is empty, and shows a message
        // instead.
        if (template == null || template.getList() == null || template.getList().size() <= 0) {
            Toast.makeText(this, getString(R.string.c20), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ActCreateMoveDial.class);
        // Every extra comes from the item at selectedIndex; isLocal is forwarded from this
        // screen's own intent.
        intent.putExtra("template_id", template.getList().get(selectedIndex).getId());
        intent.putExtra("imageUrl",aiImageUrl);
        intent.putExtra("conf", (Serializable) template.getList().get(selectedIndex).getConf());
        intent.putExtra("fres_url", template.getList().get(selectedIndex).getFres_url());
        intent.putExtra("jar_url", template.getList().get(selectedIndex).getJar_url());
        intent.putExtra("isLocal", getIntent().getStringExtra("isLocal"));

        startActivity(intent);

    }

    /**
     * Shows the loading dialog and sends one template request built from the watch id, a random id
     * with its signature, the screen size in pixels, the app version code, the platform "android",
     * a fixed 0, the canvas type and classId. Both callbacks dismiss the dialog, and only a reply
     * with result 1 changes the screen.
     */
    private void loadTemplates(String classId) {
        loadDialog.show();
        /*画布类型  0 方形；1  圆形*/
        String SCREEN_TYPE = "0";
        // For example, metadata "circle" sends "1"; any other value sends "0".
        if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))) {
            SCREEN_TYPE = "1";
        }
        // A fresh random id for each request, with a signature computed from it, both sent in the
        // request.
        String strId = AppHelper.createRandomId();
        String sign = AppHelper.signWithWatchId(strId);

        QueryacctPageReq queryacctPageReq = new QueryacctPageReq(
                App.getInstance().getWatchId(),
                strId,
                sign,
                String.valueOf(DisplayUtil.getScreenWidth(this)),
                String.valueOf(DisplayUtil.getScreenHeight(this)),
                AppHelper.getVersionCode(this),
                "android",
                0,
                SCREEN_TYPE,
                classId);
        RetrofitClient.getInstance().getApiService()
                .getTemplate(queryacctPageReq)
                .enqueue(new Callback<TemplateBean>() {
                    @Override
                    public void onResponse(Call<TemplateBean> call, Response<TemplateBean> response) {
                        loadDialog.dismiss();
                        if (response != null) {

                            try {
                                // Any other result leaves the shown list as it was; an exception
                                // thrown while reading the reply is caught and only closes the
                                // dialog.
                                if (response.body().getResult() == 1) {

                                    template = response.body();
                                    // Resets the choice to the first item so selectedIndex and the
                                    // isSelect flags agree after the list changes.
                                    selectedIndex = 0;
                                    for (int i = 0; i < template.getList().size(); i++) {

                                        if (i == 0) {
                                            template.getList().get(0).setIsSelect(1);
                                        } else {
                                            template.getList().get(i).setIsSelect(0);
                                        }
                                    }

                                    // An empty list shows the placeholder and hides the start
                                    // button; a non-empty one does the reverse.
                                    if (template.getList().size() == 0) {
                                        noDataBg.setVisibility(View.VISIBLE);
                                        start.setVisibility(View.GONE);
                                    } else {
                                        start.setVisibility(View.VISIBLE);
                                        noDataBg.setVisibility(View.GONE);
                                    }


                                    adapter.setItems(template.getList());
                                }
                            } catch (Exception e) {
                                loadDialog.dismiss();
                                Log.e("", "");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<TemplateBean> call, Throwable t) {
                        loadDialog.dismiss();
                        Log.e("", "");
                    }
                });
    }











    /**
     * Any of these four names closes the screen; other names and null are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem labelItem) {
        if (labelItem != null) {
            if ("dialCreateSuccess".equals(labelItem.getName())) {

                finish();
            }else if ("dialSaveSuccess".equals(labelItem.getName())) {

                finish();
            }else if ("pictureCreateFail".equals(labelItem.getName())) {

                finish();
            }else if ("pictureCreateFailTimeOut".equals(labelItem.getName())) {

                finish();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder valueHolder) {
        if (valueHolder != null) {

            //获取返回的分类id数据
            selectedStyleId = valueHolder.getValue();

            loadTemplates(valueHolder.getValue());
        }
    }


}

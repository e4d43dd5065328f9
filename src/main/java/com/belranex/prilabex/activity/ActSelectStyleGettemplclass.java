/*
 * Shows a scrollable list of template classes fetched from the server and marks the entry whose
 * class id came with the launching intent. initData runs first: if AppHelper reports no network it
 * closes the screen at once; otherwise it reads the id, builds the dialog, layout manager and
 * adapter, and starts the request. The adapter and the response callback share one templateList,
 * so rows appended by the callback are the rows the adapter shows. The back control, wired by the
 * binding class, closes the screen.
 */
package com.belranex.prilabex.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belranex.prilabex.R;
import com.belranex.prilabex.model.TemplateClass;
import com.belranex.prilabex.model.TemplateClassData;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.dial.adapter.TemplateAdapter;
import f.j.a.model.index.IndexedItem;
import app.net.api.RetrofitClient;
import app.dial.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class ActSelectStyleGettemplclass extends AppActivity{

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    private TemplateAdapter adapter;
    private List<TemplateClassData> templateList = new ArrayList<TemplateClassData>();
    private LoadDialog loadDialog;
    private String classId = "";

    @Override
    public int getLayoutId() {
        // The SCREEN_TYPE entry in the app's manifest metadata picks the layout; any other value,
        // including a missing one, gets the standard layout.
        if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))){
            return R.layout.a_select_style_gettemplclass_circle;
        } else {
            return R.layout.a_select_style_gettemplclass;
        }
    }

    @Override
    public void initData() {
        // With no connection the screen finishes before any view or request is set up, so
        // loadDialog and adapter are never created.
        if (AppHelper.redirectIfNoNetwork(this)) {
            finish();
            return;
        }
                if (getIntent() != null) {
            // When the extra is absent, classId keeps its non-null default, so the later equals
            // call cannot fail on null.
            if (getIntent().getStringExtra("id")!=null){
                classId = getIntent().getStringExtra("id");
            }
        }


        loadDialog = new LoadDialog(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter =  new TemplateAdapter(this,templateList);
        recyclerView.setAdapter(adapter);




        loadTemplateClasses();

    }

    @Override
    public void initView() {

    }


    private void loadTemplateClasses() {
        // The dialog is shown before the call is queued, and both callbacks dismiss it.
        loadDialog.show();

        // The request carries a random serial together with its signature
        String serial=AppHelper.createRandomId();
        String sign=AppHelper.signWithWatchId(serial);
        IndexedItem item = new IndexedItem(
                App.getInstance().getWatchId(), serial,
                sign);
        // enqueue returns at once, so the list fills only when a callback runs, after initData has
        // finished.
        RetrofitClient.getInstance().getApiService().getTemplClass(item).enqueue(new Callback<TemplateClass>() {

            @Override
            public void onFailure(Call<TemplateClass> call, Throwable t) {
                loadDialog.dismiss();
                Log.e("","");



            }

            @Override
            public void onResponse(Call<TemplateClass> call, Response<TemplateClass> response) {
                loadDialog.dismiss();
                if (response != null) {
                    try {
                        TemplateClass tc=response.body();
                        // Rows are appended to the same list the adapter was built with, and the
                        // list is then passed to the adapter again to refresh it; a null body or
                        // list throws and lands in the catch below.
                        templateList.addAll(tc.getList());
                        adapter.setTemplates(templateList);
                        // Select the entry whose class id was passed in
                        for (int i=0;i<templateList.size();i++) {
                            // The loop has no break, so with duplicate ids the last match wins:
                            // matches at 1 and 3 leave position 3 selected.
                            if (classId.equals(templateList.get(i).getClassid() ))  {
                                adapter.setSelectedPosition(i);
                            }
                        }
                        recyclerView.scrollToPosition(0);
                        Log.e("","response = "+response);

                    } catch (Exception e) {
                        loadDialog.dismiss();
                        Log.e("","");

                    }

                }

            }
        });


    }


    @OnClick(R.id.back)
    public void backEv() {
        finish();
    }


}

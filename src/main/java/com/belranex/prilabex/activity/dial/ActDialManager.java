/*
 * Shows the watch user's saved dials in a two-column grid, loads them page by page from the server
 * and lets the user select and delete several at once. initData builds the adapter and listeners
 * and asks for the first page, and scrolling to the last item asks for the next. A long press
 * enters selection mode; taps then toggle items, and the bottom bar's icons clear the selection,
 * select all or delete. A successful delete is posted on EventBus and handled in onMessageEvent,
 * which resets paging and reloads. The loading flag keeps paging and delete requests from
 * overlapping.
 */
package com.belranex.prilabex.activity.dial;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.ActSelectDialList;
import com.belranex.prilabex.model.dial.DelDialReq;
import com.belranex.prilabex.model.dial.GetmyDialList;
import com.belranex.prilabex.model.dial.GetmyDialRequest;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;
import com.pridalor.cloud.album.data.rsp.BaseRsp;

import app.net.api.RetrofitClient;
import app.dial.util.AppHelper;
import app.dial.adapter.DialListAdapter;
import app.dial.core.dialog.SAIDialogView;
import f.j.a.model.LabelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActDialManager extends AppActivity {

  @BindView(R.id.dialManagerRecy)
  public RecyclerView recyclerView;

  private DialListAdapter adapter;
  private List<GetmyDialList> dialList = new ArrayList<>();
  /**
   * Next page number sent to the server; only a successful reply advances it, and a successful
   * delete resets it to 0.
   */
  private int pageIndex = 0;
  /**
   * is_end value from the last successful reply; 1 stops further page requests until
   * onMessageEvent resets it.
   */
  private int isEnd = 0;
  /**
   * True while either a page request or a delete request is in flight; both check it and return
   * early.
   */
  private Boolean loading = false;
  @BindView(R.id.noDataBg)
  public RelativeLayout noDataBg;
  private LoadDialog loadDialog;
  @BindView(R.id.bottomWapper)
  public LinearLayout bottomWapper;
  @BindView(R.id.title)
  public TextView title;
  /**
   * 1 while the user is marking dials for deletion and the bottom bar is visible; 0 when a tap
   * opens a dial.
   */
  private int selectMode = 0;

  /**
   * Leaves selection mode: hides the bar, clears every item's mark and redraws. It also runs after
   * a successful delete.
   */
  @OnClick(R.id.ivClose)
  public void ivCloseEv() {

    selectMode = 0;
    bottomWapper.setVisibility(View.GONE);
    for (int i = 0; i < dialList.size(); i++) {
      dialList.get(i).setIsSelect(0);
    }
    adapter.setItems(dialList);
    adapter.notifyDataSetChanged();

  }

  @OnClick(R.id.ivDel)
  public void ivDelEv() {
    // The dialog receives the whole list, not only the marked items; deletion starts only if the
    // user confirms.
    SAIDialogView saiDialog = new SAIDialogView(this, dialList);
    saiDialog.show();

    saiDialog.setOnConfirmListener(new SAIDialogView.OnConfirmListener() {
      @Override
      public void onConfirm() {
        deleteSelectedDials();
      }
    });

  }

  @OnClick(R.id.ivSelectAll)
  public void ivSelectAllEv() {

    // Toggles all: if every item is already marked, all are cleared, otherwise all are marked.
    // With 5 items and 3 marked, 3 != 5, so all 5 become marked; pressing again finds 5 == 5 and
    // clears them. An empty list changes nothing.
    int selectSize = 0;
    for (int i = 0; i < dialList.size(); i++) {
      if (dialList.get(i).getIsSelect() == 1) {
        selectSize++;
      }
    }
    for (int i = 0; i < dialList.size(); i++) {
      if (selectSize == dialList.size()) {
        dialList.get(i).setIsSelect(0);

      } else {
        dialList.get(i).setIsSelect(1);

      }

    }

    adapter.notifyDataSetChanged();

  }

  @Override
  public int getLayoutId() {
    // A SCREEN_TYPE meta-data value of "circle" picks the round-screen layout; any other value, or
    // none, gives the standard layout.
    if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))) {
      return R.layout.a_dial_manager_circle;
    }
    return R.layout.a_dial_manager;
  }

  @Override
  public void initView() {

    // Registered here and unregistered in onDestroy, so onMessageEvent receives delete results
    // while the screen exists.
    EventBus.getDefault().register(this);
  }

  private void loadPage(final int page) {
    // Page 0 means a fresh start, so the old items are dropped before the end and in-flight checks
    // run, even when those checks then stop the request.
    if (page == 0) {

      dialList.clear();
      adapter.notifyDataSetChanged();
    }
    if (isEnd == 1) {
      Toast.makeText(this, getString(R.string.c13), Toast.LENGTH_SHORT).show();
      return;
    }
    if (loading) {
      return;
    }
    loadDialog.showLoading();
    loading = true;

    // Each request carries a fresh nonce and a signature built from it. The page number sent is
    // the pageIndex field; the page argument only chooses between replacing and appending.
    String nonce = AppHelper.createRandomId();
    Map<String, String> param = new HashMap<>();
    param.put("watch_userid", String.valueOf(App.getInstance().getWatchId()));
    param.put("nonce", nonce);
    param.put("sign", AppHelper.signWithWatchId(nonce));
    param.put("page_index", String.valueOf(pageIndex));

    RetrofitClient.getInstance()
        .getApiService()
        .getMyDial(param)
        .enqueue(
            new Callback<GetmyDialRequest>() {
              @Override
              public void onFailure(Call<GetmyDialRequest> call, Throwable t) {
                loading = false;
                loadDialog.dismiss();
              }

              @Override
              public void onResponse(
                  Call<GetmyDialRequest> call, Response<GetmyDialRequest> response) {
                loading = false;
                loadDialog.dismiss();
                try {
                  // 数据结果处理
                  if (response != null && response.body() != null
                      && response.body().getResult().intValue() == 1) {
                    // Page 0 replaces the list with the server's list object, which is why the
                    // adapter is handed dialList again; later pages append to it. Example: the
                    // first reply moves pageIndex from 0 to 1, and the next scroll to the end
                    // sends page_index 1 and appends that batch.
                    if (page == 0) {
                      dialList = response.body().getList();
                    } else {
                      dialList.addAll(response.body().getList());
                    }

                    pageIndex++;
                    adapter.setItems(dialList);
                    adapter.notifyDataSetChanged();
                    isEnd = response.body().getIs_end();
                  }
                  // Runs whether or not the result was 1, so a first load whose result is not 1
                  // still shows the empty-state background.
                  if (dialList.size() == 0) {
                    noDataBg.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                  } else {
                    noDataBg.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                  }
                } catch (Exception e) {
                  loadDialog.dismiss();
                }
              }
            });
  }

  @Override
  public void initData() {

    // Without a network the screen closes before the dialog and adapter exist, so nothing below
    // may run.
    if (AppHelper.redirectIfNoNetwork(this)) {
      finish();
      return;
    }

    loadDialog = new LoadDialog(this);
    adapter = new DialListAdapter(this, dialList);
    // Two columns, vertical. The scroll listener casts this to LinearLayoutManager, which
    // GridLayoutManager extends.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);

    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setAdapter(this.adapter);
    // The listeners use the adapter, so they are set after it is created and before the first page
    // loads.
    this.setupListeners();

    loadPage(0);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  private void setupListeners() {

    adapter.setListener(
        new DialListAdapter.ItemListener() {
          @Override
          public void onItemClick(int position) {
            // In selection mode a tap toggles the item's mark; when the last mark is removed, the
            // screen leaves selection mode on its own.
            if (selectMode == 1) {

              if (dialList.get(position).getIsSelect() == 1) {
                dialList.get(position).setIsSelect(0);
              } else {
                dialList.get(position).setIsSelect(1);
              }
              int selectSize = 0;
              for (int i = 0; i < dialList.size(); i++) {
                if (dialList.get(i).getIsSelect() == 1) {
                  selectSize++;
                }
              }

              if (selectSize == 0) {
                selectMode = 0;
                bottomWapper.setVisibility(View.GONE);
              }

              adapter.notifyDataSetChanged();
            } else {
              // Outside selection mode a tap opens the dial's screen with its preview, id, jar
              // URL, a one-element id list and its position.
              Intent intent = new Intent(ActDialManager.this, ActSelectDialList.class);
              intent.putExtra("imageUrl", dialList.get(position).getPreview());
              intent.putExtra("id", dialList.get(position).getDial_id());

              intent.putExtra("jar_url", dialList.get(position).getJar_url());
              ArrayList<String> sd = new ArrayList<>();
              sd.add(dialList.get(position).getDial_id());
              intent.putStringArrayListExtra("ids", sd);
              intent.putExtra("position", position);

              startActivity(intent);
            }
          }

          @Override
          public void onItemLongClick(int position) {
            // A long press selects only the pressed item, clearing any earlier marks, and enters
            // selection mode if it is not already active.
            if (selectMode == 0) {
              selectMode = 1;
              bottomWapper.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < dialList.size(); i++) {
              if (i == position) {
                dialList.get(i).setIsSelect(1);
              } else {
                dialList.get(i).setIsSelect(0);
              }
            }
            adapter.setItems(dialList);
            adapter.notifyDataSetChanged();
          }
        });
    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // Load the next page once scrolling stops at the last item
            if (layoutManager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1
                && newState == RecyclerView.SCROLL_STATE_IDLE) {
              Log.e("AAAA", "AAA11111111111");
              // loadPage ignores this while a request runs and after the last page; the argument 1
              // only means append.
              loadPage(1);
            }
          }

          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
          }
        });
  }

  private void deleteSelectedDials() {
    // Shares the loading flag with paging, so a delete cannot start while a page is loading, and
    // the reverse.
    if (loading) {
      return;
    }
    loading = true;

    showDialog();
    String nonce = AppHelper.createRandomId();
    DelDialReq delDialReq = new DelDialReq();
    delDialReq.setWatch_userid(App.getInstance().getWatchId());
    delDialReq.setNonce(nonce);
    delDialReq.setSign(AppHelper.signWithWatchId(nonce));
    // Collects the ids of marked items in list order and copies them into the array the request
    // takes; with nothing marked the array is empty.
    List<String> delDail = new ArrayList<>();
    for (int i = 0; i < dialList.size(); i++) {
      if (dialList.get(i).getIsSelect() == 1) {
        delDail.add(dialList.get(i).getDial_id());
      }
    }
    String[] reward = new String[delDail.size()];
    for (int i = 0; i < delDail.size(); i++) {
      reward[i] = delDail.get(i);
    }
    delDialReq.setDial_id(reward);

    RetrofitClient.getInstance()
        .getApiService()
        .delMyDial(delDialReq)
        .enqueue(
            new Callback<GetmyDialRequest>() {
              @Override
              public void onFailure(Call<GetmyDialRequest> call, Throwable t) {
                loading = false;
                hideDialog();
              }

              @Override
              public void onResponse(
                  Call<GetmyDialRequest> call, Response<GetmyDialRequest> response) {
                hideDialog();
                loading = false;
                try {
                  // 数据结果处理
                  if (response != null) {
                    if (response.body().getResult().intValue() == 1) {
                      // Success is reported through EventBus rather than handled here, so
                      // onMessageEvent does the reset on the main thread.
                      EventBus.getDefault()
                          .post(new LabelItem("DelDialSuccess", 1));
                    } else {
                      Toast.makeText(getContext(), response.body().getErr_msg(), Toast.LENGTH_SHORT).show();
                    }
                  }
                } catch (Exception e) {

                }
              }
            });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LabelItem event) {

    if (event != null && "DelDialSuccess".equals(event.getName())) {
      ivCloseEv();
      Toast.makeText(getContext(), getString(R.string.c14), Toast.LENGTH_SHORT).show();
      // pageIndex and isEnd are reset before loadPage(0); if isEnd were still 1, the reload would
      // clear the list and then stop at the end-of-list toast.
      pageIndex = 0;
      isEnd = 0;
      loadPage(0);
    }
  }

  @Override
  public void handleResponse(BaseRsp event) {
    super.handleResponse(event);
  }
}

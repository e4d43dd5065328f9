/*
 * Lists the .jpg files found directly in AppConfig.localPictureDir in a two-column grid, and lets
 * the user either open one picture or multi-select pictures for deletion. All paths share one
 * pictures list. Each item's isSelect flag (0 or 1) and the selectMode flag (0 browse, 1 select)
 * decide what a tap does and whether the bottom action bar is visible. A tap in browse mode opens
 * ActCreateDial, and a long press enters select mode. The delete button first asks for the
 * all-files storage permission, then opens a dialog built over the same list. loadPictures
 * rebuilds the list after that dialog's delete callback or after a matching EventBus message.
 */
package com.belranex.prilabex.activity.picture;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.dial.ActCreateDial;
import com.belranex.prilabex.model.PictureModel;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import app.dial.main.AppConfig;
import app.dial.adapter.PictureAdapter;
import lib.dial.core.dialog.AppInitializer;
import f.j.a.model.LabelItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActPictureManager extends AppActivity {

    private PictureAdapter pictureAdapter;
    /**
     * loadPictures clears and refills this instance rather than assigning a new list, and the
     * adapter and delete dialog are constructed with this reference.
     */
    private List<PictureModel> pictures = new ArrayList<>();
    /**
     * 0 means a tap opens the picture and 1 means a tap toggles its selection; it falls back to 0
     * when the last selected item is deselected or the folder turns out empty.
     */
    private int selectMode = 0;

    @BindView(R.id.pictureManagerRecy)
    public RecyclerView recyclerView;

    @BindView(R.id.bottomWapper)
    public RelativeLayout bottomWapper;

    @BindView(R.id.ivClose)
    public ImageView ivClose;

    /**
     * Replaced by a fresh dialog each time a delete request is granted.
     */
    private AppInitializer pictureDialog;

    @BindView(R.id.noDataBg)
    public RelativeLayout noDataBg;

    @Override
    public int getLayoutId() {
        // A SCREEN_TYPE metadata value of "circle" picks the round-screen layout; any other value,
        // or none, gives the default layout.
        if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))) {
            return R.layout.a_picture_manager_circle;
        }
        return R.layout.a_picture_manager;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without this registration onMessageEvent would
        // never receive delete notifications.
        EventBus.getDefault().register(ActPictureManager.this);
    }

    @OnClick(R.id.ivClose)
    public void ivCloseEv() {
        // Leaves select mode: hides the bar, clears every flag, then hands the list back to the
        // adapter and redraws.
        selectMode = 0;
        bottomWapper.setVisibility(View.GONE);
        for (int i = 0; i < pictures.size(); i++) {
            pictures.get(i).setIsSelect(0);
        }
        pictureAdapter.setItems(pictures);
        pictureAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivDel)
    public void ivDelEv() {
        // Deletion waits on the storage permission; the dialog opens only from onGranted.
        requestStoragePermission();
    }

    @OnClick(R.id.ivSelectAll)
    public void ivSelectAllEv() {
        // Toggle on the current count: with 3 pictures all selected, all become 0; with 2 of 3
        // selected, all become 1. Clearing everything here leaves selectMode and the bar
        // unchanged, unlike deselecting in onItemClick.
        int hasSelectCnt = 0;
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getIsSelect() == 1) {
                hasSelectCnt++;
            }
        }
        for (int i = 0; i < pictures.size(); i++) {
            if (hasSelectCnt == pictures.size()) {
                pictures.get(i).setIsSelect(0);
            } else {
                pictures.get(i).setIsSelect(1);
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * 动态申请SD卡读写权限
     */
    private void requestStoragePermission() {
        // A denial shows a toast only when it is permanent, and a partial grant shows a toast and
        // returns without opening the dialog.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            showToast("被永久拒绝授权，请手动授予存储权限");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            showToast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        showDeleteDialog();
                    }
                });
    }

    @Override
    public void initData() {
        // The adapter is created first because loadPictures calls notifyDataSetChanged on it and
        // setupListeners attaches its click listener.
        pictureAdapter = new PictureAdapter(this, pictures);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(pictureAdapter);

        loadPictures();

        setupListeners();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(ActPictureManager.this);
        super.onDestroy();
    }

    private void loadPictures() {
        // Cleared first so that a reload after deletion drops entries for removed files.
        pictures.clear();
        String folder = AppConfig.localPictureDir;
        File srcNew = new File(folder);
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        File[] filesSrcNew = srcNew.listFiles();
        if (filesSrcNew != null) {
            for (File file : filesSrcNew) {
                if (file.isFile()) {
                    String fileName = file.getName();
                    // Only the text after the last dot is compared, and only an exact "jpg" is
                    // kept: "a.jpg" matches, while "a.JPG", "a.jpeg" and names with no dot do not.
                    // Subdirectories are not entered.
                    int idx = fileName.lastIndexOf('.');
                    if (idx >= 0) {
                        String type = file.getName().substring(idx + 1);
                        if ("jpg".equals(type)) {
                            // New entries start unselected (0), and the stored path is the folder
                            // string followed directly by the file name.
                            pictures.add(new PictureModel(folder + file.getName(), 0));
                        }
                    }
                    Log.e("AAAA", "File = " + file.getName());
                } else if (file.isDirectory()) {
                    Log.e("AAAA", "Directory = " + file.getName());
                }
            }
        }
        pictureAdapter.notifyDataSetChanged();

        // An empty folder shows the no-data background and forces browse mode with the bar hidden.
        if (pictures.size() == 0) {
            noDataBg.setVisibility(View.VISIBLE);
            selectMode = 0;
            bottomWapper.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        bottomWapper.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                bottomWapper.getViewTreeObserver().removeOnPreDrawListener(this);
                bottomWapper.getMeasuredHeight();
                bottomWapper.getMeasuredWidth();
                return true;
            }
        });

        pictureAdapter.setListener(new PictureAdapter.PictureItemListener() {
            @Override
            public void onItemClick(int index) {
                // In select mode the tap flips that item's flag, and the selected count is then
                // recounted; deselecting the only selected item gives 0, which ends select mode
                // and hides the bar.
                if (selectMode == 1) {
                    if (pictures.get(index).getIsSelect() == 1) {
                        pictures.get(index).setIsSelect(0);
                    } else {
                        pictures.get(index).setIsSelect(1);
                    }
                    int hasSelectCnt = 0;
                    for (int i = 0; i < pictures.size(); i++) {
                        if (pictures.get(i).getIsSelect() == 1) {
                            hasSelectCnt++;
                        }
                    }
                    if (hasSelectCnt == 0) {
                        selectMode = 0;
                        bottomWapper.setVisibility(View.GONE);
                    }
                    pictureAdapter.notifyDataSetChanged();
                } else {
                    // In browse mode the picture path goes to ActCreateDial as imageUrl, with
                    // isLocal passed as the string "1".
                    Intent intent = new Intent(ActPictureManager.this, ActCreateDial.class);
                    intent.putExtra("imageUrl", pictures.get(index).getImageUrl());
                    intent.putExtra("isLocal", "1");
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(int index) {
                // Whatever was selected before, a long press leaves exactly the pressed item
                // selected.
                if (selectMode == 0) {
                    selectMode = 1;
                    bottomWapper.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < pictures.size(); i++) {
                    if (i == index) {
                        pictures.get(i).setIsSelect(1);
                    } else {
                        pictures.get(i).setIsSelect(0);
                    }
                }
                pictureAdapter.setItems(pictures);
                pictureAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showDeleteDialog() {
        // The dialog is built with the shared list, which carries the isSelect flags; its
        // onDeleted callback reloads from the folder so the grid matches the disk.
        pictureDialog = new AppInitializer(this, pictures);
        // 0.8 darkens the activity behind the dialog to 80% of full dimming.
        pictureDialog.getWindow().setDimAmount(0.8f);
        pictureDialog.show();
        pictureDialog.setPictureDialogListener(new AppInitializer.PictureDialogListener() {
            @Override
            public void onDeleted() {
                loadPictures();
            }
        });
    }

    private void animateBottomWrapperIn(int toBottom) {
        AnimationSet aniSet = new AnimationSet(true);    // true:为Animation而复用Interpolator
        TranslateAnimation trasAni = new TranslateAnimation(0.0f, 0.0f, toBottom, -toBottom);
        aniSet.setDuration(0);
        aniSet.addAnimation(trasAni);
        aniSet.setFillAfter(true);  // 而且是停留在某个位置而不是回到自己本来所在的地方
        bottomWapper.startAnimation(aniSet);
    }

    private void animateBottomWrapperOut(int toBottom) {
        AnimationSet aniSet = new AnimationSet(true);    // true:为Animation而复用Interpolator
        TranslateAnimation trasAni = new TranslateAnimation(0.0f, 0.0f, toBottom, -toBottom);
        aniSet.setDuration(0);
        aniSet.addAnimation(trasAni);
        aniSet.setFillAfter(true);  // 而且是停留在某个位置而不是回到自己本来所在的地方
        bottomWapper.startAnimation(aniSet);
    }

    /**
     * EventBus delivers this on the main thread, so loadPictures may touch views directly; only a
     * LabelItem named DelLocalPictureSuccess triggers a reload, and a null item or any other name
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem item) {
        if (item != null) {
            if ("DelLocalPictureSuccess".equals(item.getName())) {
                loadPictures();
            }
        }
    }


}

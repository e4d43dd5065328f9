/*
 * Previews one dial image from a list and lets the user delete the dial ids passed in or apply the
 * first one, using list-specific layouts. initData reads the image url, id list, jar url and
 * position from the intent and loads the preview with rounded corners. A confirmed delete sends a
 * signed request; on result 1 it posts "DelDialSuccess" with the position and finishes. Using a
 * dial posts "useDial" with the first id at once if its jar already exists in
 * Constants.DIAL_JAR_DIR; otherwise DownloadJarTask downloads it first. The downloading flag
 * prevents overlapping attempts.
 */
package com.belranex.prilabex.activity;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belranex.prilabex.R;
import com.belranex.prilabex.model.dial.DelDialReq;
import com.belranex.prilabex.model.dial.GetmyDialRequest;
import com.belranex.prilabex.widget.DialogDelDial2;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.net.api.RetrofitClient;
import app.dial.util.AppHelper;
import app.dial.util.LogUtil;
import app.watch.common.Constants;
import f.j.a.model.LabelItem;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;

public class ActSelectDialList extends AppActivity  {
    @BindView(R.id.prImg)
    public ImageView prImg;
    private String imageUrl;
    private String jarUrl;
    /**
     * Ids from the intent; only the first one is used for the jar file and the "useDial" event.
     */
    private ArrayList<String> dialIds;
    private DialogDelDial2 delDialog;
    /**
     * An array copy of the ids, sent as dial_id when deleting.
     */
    private String[] dialIdArray;
    /**
     * The caller's list index, sent back with "DelDialSuccess".
     */
    private int position = 0;
    private LoadDialog loadDialog;
    @Override
    public int getLayoutId() {
        // Picks the round-screen list layout only when SCREEN_TYPE is "circle".
        return "circle".equals(App.getAppMetaData(this,"SCREEN_TYPE")) ? R.layout.a_select_dial_circle_list : R.layout.a_select_dial_list;
    }

    @OnClick(R.id.delDial)
    public void delDialEv(){
        // The dialog is created on the first tap and reused afterwards.
        if (delDialog==null){
            delDialog = new DialogDelDial2(this);
            delDialog.setOnConfirmListener(new DialogDelDial2.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    sendDeleteRequest();
                }
            });
        }
        delDialog.show();
    }

    private void sendDeleteRequest(){
        // A new nonce is made for each request, and its sign comes from AppHelper.
        String nonce = AppHelper.createRandomId();
        Map<String, String> params = new HashMap<>();
        params.put("watch_userid",App.getInstance().getWatchId()+"");
        params.put("nonce",nonce);
        params.put("sign",AppHelper.signWithWatchId(nonce));
        params.put("dial_id",dialIdArray.toString());
        // This object is the request body: the watch id, the nonce, its sign and all dial ids.
        DelDialReq delDialReq = new DelDialReq();
        delDialReq.setWatch_userid(App.getInstance().getWatchId());
        delDialReq.setNonce(nonce);
        delDialReq.setSign(AppHelper.signWithWatchId(nonce));
        delDialReq.setDial_id(dialIdArray);
        RetrofitClient.getInstance().getApiService().delMyDial(delDialReq).enqueue(new Callback<GetmyDialRequest>() {
            @Override
            public void onFailure(Call<GetmyDialRequest> call, Throwable t) {
                Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<GetmyDialRequest> call, Response<GetmyDialRequest> response) {
                if (response != null) {
                    try {
                        // Result 1 posts the event with position and closes the screen; other
                        // results show err_msg.
                        if (response.body().getResult() == 1) {
                            EventBus.getDefault().post(new LabelItem("DelDialSuccess",position));
                            finish();
                        }else{
                            Toast.makeText(getContext(),response.body().getErr_msg(),Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Falls back to the HTTP status message when reading the body throws.
                        Toast.makeText(getContext(), String.valueOf(response.message()), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    @Override
    public void initData() {
        // With no network the activity finishes before touching the intent.
        if (AppHelper.redirectIfNoNetwork(this)) {
            finish();
            return;
        }
        if (getIntent()!=null){
            imageUrl = getIntent().getStringExtra("imageUrl");
            dialIds = getIntent().getStringArrayListExtra("ids");
            jarUrl = getIntent().getStringExtra("jar_url");
            // Requires the "ids" extra; its values are copied in order.
            dialIdArray = new String[dialIds.size()];
            for (int i=0;i<dialIds.size();i++){
                dialIdArray[i] = dialIds.get(i);
            }
            position = getIntent().getIntExtra("position",0);

            RequestOptions options = new RequestOptions();
            // Radius 10 normally, and 200 on round screens.
            RequestOptions requestOptions = options.transform( new RoundedCorners(10));
            if ("circle".equals(App.getAppMetaData(this,"SCREEN_TYPE"))){
                requestOptions = options.transform( new RoundedCorners(200));
            }
            Glide.with(this)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(prImg);
        }
    }

    @Override
    public void initView() {}

    @OnClick(R.id.useDial)
    public void useDialEv(){
        // A second tap during a check or download returns here without doing anything.
        if (downloading) return;
        downloading = true;
        // For example, first id "7" gives DIAL_JAR_DIR + "7.jar".
        String filePath = Constants.DIAL_JAR_DIR + dialIds.get(0)+".jar";
        File file = new File(filePath);
        if (file.exists()){
            LogUtil.error("AAAA", "文件存在");
            // The jar already exists, so the first id, parsed as an integer, is posted at once and
            // the flag is cleared.
            EventBus.getDefault().post(new LabelItem("useDial",Integer.valueOf(dialIds.get(0)).intValue()));
            downloading = false;
        }else{
            // Shown for the whole download and dismissed by the task.
            loadDialog = new LoadDialog(this);
            loadDialog.show();
            new DownloadJarTask(jarUrl,0,dialIds.get(0)).execute();
            LogUtil.error("AAAA", "文件不存在");
        }
    }
    /**
     * Set by useDialEv and cleared by DownloadJarTask when it ends.
     */
    private boolean downloading = false;

    /**
     * Background download of one dial jar; the success flag set in the constructor and
     * doInBackground decides in onPostExecute whether "useDial" is posted.
     */
    public class DownloadJarTask extends AsyncTask<Void, Void, Void> {
        /**
         * Overwritten by the constructor with the jar url.
         */
        private String url = "http://example.com/file.zip";
        private String fileName;
        private String dialId;
        private final String jarDir = Constants.DIAL_JAR_DIR;
        private int position;
        private Boolean success = false;

        /**
         * Makes sure the jar directory exists; if mkdirs fails, success is false and no download
         * is tried.
         */
        public DownloadJarTask(String url,int position,String dialId) {
            this.position = position;
            this.url = url;
            this.dialId = dialId;
            fileName = this.dialId + ".jar";
            File file = new File(jarDir);
            if (!file.exists()) {
                success = file.mkdirs();
            }else{
                success = true;
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Stops when the directory is unavailable or the file name contains a path separator,
            // because getName would then differ from fileName.
            if (!success || !new File(fileName).getName().equals(fileName)){
                success = false;
                loadDialog.dismiss();
                return null;
            }
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                URL jarUrl = new URL(url);
                connection = (HttpURLConnection) jarUrl.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // A non-200 status marks failure without creating the file.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    outputStream = new FileOutputStream(jarDir + fileName);
                    byte[] buffer = new byte[4096];
                    int bytesRead;

                    // read returns -1 at the end of the stream; each chunk of up to 4096 bytes is
                    // written as read.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    outputStream.close();
                    inputStream.close();
                } else {
                    success = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                success = false;
                loadDialog.dismiss();
                downloading = false;
            } finally {
                // Closing again inside try blocks ignores any error from streams that are already
                // closed.
                try { if (outputStream != null) outputStream.close(); } catch (Exception ignored) {}
                try { if (inputStream != null) inputStream.close(); } catch (Exception ignored) {}
                if (connection != null) connection.disconnect();
                // Any failure removes the partly written file, so the next tap downloads it again.
                if (!success) new File(jarDir + fileName).delete();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Posts "useDial" only when the jar was saved; this runs on the UI thread.
            if (success) {
                EventBus.getDefault().post(new LabelItem("useDial",Integer.valueOf(dialIds.get(0)).intValue()));
            }
            loadDialog.dismiss();
            // Resetting the flag allows another attempt.
            downloading = false;
        }
    }
}

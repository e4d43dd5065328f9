/*
 * Lets the user type a prompt, pick a picture size and style, and start image generation if the
 * account has quota left. Each onResume reloads the saved size and style into the two labels and
 * asks the server for the remaining quota, which it stores in residueCount. Tapping create passes
 * a network check and the canCreate gate, requests storage permission and checks for a non-empty
 * prompt. It then either opens the quota dialog or hands the prompt, size label and style label to
 * ActCreateDialLoading. Because the on-screen labels are the values sent, the mapping in showSize
 * and showStyle decides the request.
 */
package com.belranex.prilabex.activity.picture;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.ActCreateDialLoading;
import com.belranex.prilabex.activity.splash.ActSelectGrade;
import com.belranex.prilabex.model.dial.QueryacctReq;
import com.belranex.prilabex.model.dial.QueryacctRequestBean;
import com.belranex.prilabex.widget.DialogResidueCount;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.net.api.RetrofitClient;
import app.dial.util.AppHelper;
import app.dial.util.PrefsUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActCreateAI extends AppActivity{

    @BindView(R.id.re_ed)
    public EditText editText;

    @BindView(R.id.limitCount)
    public TextView limitCount;

    @BindView(R.id.tvStyle)
    public TextView tvStyle;


    @BindView(R.id.tvSize)
    public TextView tvSize;

    @BindView(R.id.selectStyle)
    public LinearLayout selectStyle;

    @BindView(R.id.selectSize)
    public LinearLayout selectSize;

    @BindView(R.id.styleImage)
    public ImageView styleImage;
    /**
     * Created on the first quota query and reused by later ones; the network callbacks reach it
     * through getLoadDialog.
     */
    private LoadDialog loadDialog;
    /**
     * Holds the remaining generations from the last successful quota reply. It starts at 0, so
     * startGeneration shows the quota dialog until a reply with result 1 arrives.
     */
    private int residueCount = 0;
    /**
     * When false, taps on the create button are logged and ignored.
     */
    private boolean canCreate = true;
    private long lastRequestTime;

    public static LoadDialog getLoadDialog(ActCreateAI instance){
        return instance.loadDialog;
    }

    /**
     * Writes the count into the activity and returns it, so the caller's assignment stores the
     * same value again.
     */
    public static int setResidueCount(ActCreateAI instance, int count){
        instance.residueCount = count;
        return instance.residueCount;
    }

    /**
     * Called from every onResume, so the loading dialog appears and the quota is refreshed each
     * time the page comes back into view.
     */
    private void queryQuota(){
        if(loadDialog == null){
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        loadDialog.setLoading(true);


        // The random id is passed to AppHelper.signWithWatchId. The Base64 signature is sent with
        // that id and the watch id, so each query carries a new id.
        String randomId = AppHelper.createRandomId();
        String signatureInBase64 = AppHelper.signWithWatchId(randomId);

        QueryacctReq req = new QueryacctReq(
                App.getInstance().getWatchId(),
                randomId,
                signatureInBase64
        );

        RetrofitClient
                .getInstance()
                .getApiService()
                .queryAcct(req)
                .enqueue(new Callback<QueryacctRequestBean>() {
                    @Override
                    public void onFailure(Call<QueryacctRequestBean> call, Throwable t) {
                        // The dismissal is posted with runOnUiThread; a failed call only closes
                        // the dialog and leaves residueCount unchanged.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getLoadDialog(ActCreateAI.this).dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call<QueryacctRequestBean> call, Response<QueryacctRequestBean> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getLoadDialog(ActCreateAI.this).dismiss();
                            }
                        });
                        // Only a body whose result is 1 updates the quota. A null body or any
                        // other exception is swallowed by the empty catch, which leaves the
                        // previous count in place.
                        if(response != null){
                            try{
                                if(response.body().getResult() == 1){
                                    residueCount = setResidueCount(
                                            ActCreateAI.this,
                                            response.body().getQuota());
                                }
                            }catch (Exception e){}
                        }
                    }
                });

    }


    @Override
    public int getLayoutId() {
        // The SCREEN_TYPE meta-data value "circle" selects the round-screen layout; any other
        // value uses the standard layout.
        return "circle".equals(App.getAppMetaData(this, "SCREEN_TYPE")) ?
                R.layout.f_create_ai_circle : R.layout.f_create_ai;
    }

    @Override
    public void initView() {

    }

    /**
     * Only a full grant continues to runCreateCheck. A partial grant shows a toast and stops, and
     * a denial shows a toast only when it is permanent.
     */
    private void checkStoragePermission(){
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if(never){
                            ActCreateAI.this.toast("被永久拒绝授权，请手动授予存储权限");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if(!all){
                            ActCreateAI.this.toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        runCreateCheck(ActCreateAI.this);

                    }
                });
    }

    @Override
    public void initData() {

        // Rejects any insertion whose text contains a character in the pattern's ranges. Returning
        // an empty string drops the whole inserted chunk, so pasting text with one emoji in it
        // inserts nothing, while returning null keeps the input as typed.
        InputFilter filter = new InputFilter() {
            Pattern emojiPattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
            );
            @Override
            public CharSequence filter(
                CharSequence source,
                int start,
                int end,
                Spanned dest,
                int dstart,
                int dend) {
                Matcher matcher = emojiPattern.matcher(source);
                if (matcher.find()) {
                    Toast.makeText(ActCreateAI.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        };

        // The emoji filter runs before the 150-character LengthFilter, so rejected text never
        // counts toward the limit.
        editText.setFilters(new InputFilter[]{
            filter,
            new InputFilter.LengthFilter(150),
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against the cap, for example "42/150" after 42
                // characters.
                limitCount.setText(""+editable.length() + "/150");
            }
        });
    }


    @OnClick(R.id.selectSize)
    public void selectSizeEv() {
        Intent intent = new Intent(this, ActSelectSize.class);
        startActivity(intent);
    }

    @OnClick(R.id.selectStyle)
    public void selectStyleEv() {
        Intent intent = new Intent(this, ActSelectStyle.class);
        startActivity(intent);
    }

    /**
     * Reads the "size" and "style" preference strings and turns them into the labels that
     * startGeneration later sends.
     */
    private void refreshSizeAndStyle(){
        String size = PrefsUtil.getString(this, "size");
        showSize(size);
        String style = PrefsUtil.getString(this, "style");
        showStyle(style);

    }

    private void showSize(String size) {
        // Stored "1024*1024" and "512*512" both display "512*512", and "640*360" displays itself.
        // Any other non-empty value displays "360*640", and empty or missing displays "512*512".
        // This text is what startGeneration sends as "size".
        if (size == null || "".equals(size)) {
            tvSize.setText("512*512");
        } else {
            String showSize = "512*512";
            if ("640*360".equals(size)) {
                showSize = "640*360";
            } else if(!"1024*1024".equals(size)  && !"512*512".equals(size)){
                showSize = "360*640";
            }
            tvSize.setText(showSize);
        }
    }

    private void showStyle(String style) {
        // The blank RequestOptions is immediately replaced by one that rounds the image corners
        // with a radius of 100 pixels.
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(new RoundedCorners(100));
        int res = R.mipmap.s1;
        // An empty or missing style shows 二次元 with image s1. Each known style name maps to its own
        // image, s1 to s17, and an unknown name keeps its text but loads resource 0.
        if (style == null || "".equals(style)) {
            tvStyle.setText("二次元");
            res = R.mipmap.s1;
        } else {
            tvStyle.setText(style);
            if ("二次元".equals(style)) {
                res = R.mipmap.s1;
            } else if ("概念艺术".equals(style)) {
                res = R.mipmap.s2;
            } else if ("水彩画".equals(style)) {
                res = R.mipmap.s3;
            } else if ("浮世绘".equals(style)) {
                res = R.mipmap.s4;
            } else if ("古风".equals(style)) {
                res = R.mipmap.s5;
            } else if ("写实风格".equals(style)) {
                res = R.mipmap.s6;
            } else if ("油画".equals(style)) {
                res = R.mipmap.s7;
            } else if ("卡通画".equals(style)) {
                res = R.mipmap.s8;
            } else if ("蒸汽波艺术".equals(style)) {
                res = R.mipmap.s9;
            } else if ("超现实主义".equals(style)) {
                res = R.mipmap.s10;
            } else if ("探索无限".equals(style)) {
                res = R.mipmap.s11;
            } else if ("low poly".equals(style)) {
                res = R.mipmap.s12;
            } else if ("未来主义".equals(style)) {
                res = R.mipmap.s13;
            } else if ("赛博朋克".equals(style)) {
                res = R.mipmap.s14;
            } else if ("像素风格".equals(style)) {
                res = R.mipmap.s15;
            } else if ("洛丽塔风格".equals(style)) {
                res = R.mipmap.s16;
            } else if ("巴洛克风格".equals(style)) {
                res = R.mipmap.s17;
            } else {
                res = 0;
            }
        }
        Glide.with(this).load(res).apply(options).into(styleImage);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both steps repeat on every resume, so the labels and quota are re-read whenever this
        // page returns to the foreground.
        refreshSizeAndStyle();
        queryQuota();
    }

    @OnClick(R.id.createAI)
    public void createAIEv() {
        // When there is no network, the helper handles the redirect and the tap ends here.
        if(AppHelper.redirectIfNoNetwork(this)){
            return;
        }

        if(!canCreate){
            Log.e("AAAA", "拦截");
            return;
        }

        // Generation continues only through the permission callback, so nothing further happens
        // until the request is answered.
        checkStoragePermission();

    }

    private void startGeneration(){
        // A count of zero or less blocks generation and offers the grade page instead. Inside this
        // block the dialog variable named residueCount hides the field, so residueCount.dismiss()
        // closes the dialog.
        if(residueCount <= 0){
            DialogResidueCount residueCount = new DialogResidueCount(this);
            residueCount.setOnConfirmListener(new DialogResidueCount.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(ActCreateAI.this, ActSelectGrade.class);
                    startActivity(intent);
                    residueCount.dismiss();
                }
            });
            // Dims the screen behind the dialog to 80 percent.
            residueCount.getWindow().setDimAmount(0.8f);
            residueCount.show();
            return;
        }

        // The extras take the label texts rather than the stored preferences, so the size and
        // style sent are the displayed mappings; the prompt box is then cleared.
        Intent intent = new Intent(this, ActCreateDialLoading.class);
        intent.putExtra("type", "picture");
        intent.putExtra("content", editText.getText().toString());
        intent.putExtra("size", tvSize.getText().toString());
        intent.putExtra("style", tvStyle.getText().toString());
        startActivity(intent);
        editText.setText("");
    }


    private void checkPromptAndGenerate(){
        // The trimmed text only decides whether to proceed, and startGeneration sends the
        // untrimmed text. A prompt of only spaces is rejected, but "  cat " is sent with its
        // spaces.
        String txtPrompt = editText.getText().toString().trim();
        if (txtPrompt.equals("")) {
            Toast.makeText(this,
                    getString(R.string.please_enter),
                    Toast.LENGTH_LONG).show();
            return;
        }
        startGeneration();
    }

    /**
     * Static entry point the permission callback uses to reach the private check on the given
     * activity.
     */
    public static void runCreateCheck(ActCreateAI instance){
        instance.checkPromptAndGenerate();
    }
}

/*
 * Shows an AI background image with week, date and time overlay images placed at positions taken
 * from the intent, rescaled once the image has been measured. On "use" or "save" it captures the
 * composed wrapper as a bitmap, saves it as a preview, and then opens ActCreateDialLoading with
 * the overlay positions and the chosen action. initData reads the extras and starts the background
 * load, and a one-time layout listener then sizes the image and wrapper, moves the overlays and
 * loads their pictures. submitDial accepts at most one tap every three seconds, and some LabelItem
 * events close the screen.
 */
package com.belranex.prilabex.activity.dial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pridalor.cloud.album.app.AppActivity;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.ActCreateDialLoading;
import com.belranex.prilabex.model.dial.PositionData;
import com.belranex.prilabex.model.dial.TemplateConf;
import com.belranex.prilabex.model.dial.TimeModel;
import com.pridalor.cloud.album.App;

import app.dial.util.BitmapUtils;
import app.dial.util.DisplayUtil;
import app.dial.Constants;
import f.j.a.model.LabelItem;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseDial extends AppActivity {
    @BindView(R.id.aiImage)
    public ImageView aiImage;
    @BindView(R.id.weekImageView)
    public ImageView weekImageView;
    @BindView(R.id.dateImageView)
    public ImageView dateImageView;
    @BindView(R.id.timeImageView)
    public ImageView timeImageView;
    @BindView(R.id.imageWapper)
    public RelativeLayout imageWapper;
    @BindView(R.id.tempImage)
    public ImageView tempImage;

    //缩放比
    private float scaleX=1;
    private float scaleY=1;

    //屏幕宽高
    private float screenWidth=0;
    /**
     * Set in initData; compared for equality to detect a square display, and screenWidth divides
     * the measured height to give scaleX.
     */
    private float screenHeight=0;


    /**
     * Deserialized from intent extras; a null model leaves its overlay unplaced and out of the
     * request.
     */
    private TimeModel weekModel;
    private TimeModel dateModel;
    private TimeModel timeModel;


    private String templateId;
    private String aiImageUrl;
    /**
     * When true, a fixed file from Constants.FILE_DIR is shown in tempImage.
     */
    private Boolean hasAiBg=false;

    @Override
    public int getLayoutId() {
        return R.layout.a_use_dial;
    }

    @Override
    public void initView() {

        // Needed for onMessageEvent below; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    //最后点击的时间
    private long lastClickTime=0;
    //是否允许点击
    private boolean clickAllowed = true;
    /**
     * Throttles taps, builds the overlay configuration, captures the wrapper, and starts the
     * loading screen only after the preview file is saved.
     */
    private void  submitDial(String selectType){
        long currentTime = System.currentTimeMillis();
        //计算点击时间间隔
        clickAllowed = (currentTime - lastClickTime) >= 3000;
        lastClickTime = currentTime;
        if (clickAllowed) {
            Log.e("AAAA","放过");

        } else {
            Log.e("AAAA","拦截");
            return;
        }






        // Entries appear in the order week, date, time, and they hold the models' unscaled newX
        // and newY values, not the scaled on-screen positions.
        List<TemplateConf> confReq=new ArrayList<>();


        if (weekModel!=null){
            TemplateConf conf=buildConf("week",weekModel.getNameX(),weekModel.getNewX(),weekModel.getNameY(),weekModel.getNewY());
            confReq.add(conf);
        }
        if (dateModel!=null){
            TemplateConf conf=buildConf("date",dateModel.getNameX(),dateModel.getNewX(),dateModel.getNameY(),dateModel.getNewY());
            confReq.add(conf);
        }
        if (timeModel!=null){
            TemplateConf conf=buildConf("time",timeModel.getNameX(),timeModel.getNewX(),timeModel.getNameY(),timeModel.getNewY());
            confReq.add(conf);
        }



        // The wrapper holds the background and the overlays, so the capture is the composed dial.
        // A save error is only printed, and the screen stays open.
        Bitmap bitmap = BitmapUtils.captureView(imageWapper);
        BitmapUtils.savePreview(this, bitmap, "name", new BitmapUtils.SaveCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                Log.e("AAAA","file = "+file.getName());



                Intent intent=new Intent(UseDial.this,ActCreateDialLoading.class);
                intent.putExtra("aiImageUrl",aiImageUrl);
                intent.putExtra("templateId",templateId);
                intent.putExtra("selectType",selectType);
                intent.putExtra("confReq",(Serializable) confReq);

                getIntent().getStringExtra("isLocal");
                intent.putExtra("isLocal",getIntent().getStringExtra("isLocal"));


                startActivity(intent);
            }
        });





    }

    /**
     * Corner radius in pixels: 200 on a "circle" build, otherwise 10; Glide loads the URL
     * asynchronously into aiImage.
     */
    private void loadAiImage(){
        if (getIntent()!=null){

            RequestOptions options;
            if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))){
                options=new RequestOptions();
                options=RequestOptions.bitmapTransform(new RoundedCorners(200));
            }else {
                options=new RequestOptions();
                options=RequestOptions.bitmapTransform(new RoundedCorners(10));
            }

            Glide.with(this).load(aiImageUrl).apply(options).into(aiImage);

        }
    }

    /**
     * Packs one overlay as a type key plus an x and a y entry, each a name/value pair.
     */
    private TemplateConf buildConf(String key,String nameX,int valueX, String nameY,int valueY){
        TemplateConf templateConf=new TemplateConf();
        templateConf.setType(key);

        PositionData x=new PositionData();
        x.setName(nameX);
        x.setValue(valueX);
        templateConf.setX(x);


        PositionData y=new PositionData();
        y.setName(nameY);
        y.setValue(valueY);
        templateConf.setY(y);

        return templateConf;
    }


    @Override
    public void initData() {

        // getIntExtra defaults to 1; this value lasts only until the layout listener recomputes
        // scaleX.
        scaleX=getIntent().getIntExtra("multiple",1);


        weekModel=(TimeModel)getIntent().getSerializableExtra("weekModel");
        dateModel=(TimeModel)getIntent().getSerializableExtra("dateModel");
        timeModel=(TimeModel)getIntent().getSerializableExtra("timeModel");




        aiImageUrl=getIntent().getStringExtra("aiImageUrl");
        templateId=getIntent().getStringExtra("templateId");

        hasAiBg=getIntent().getBooleanExtra("hasAiBg",false);

        loadAiImage();

        screenWidth= DisplayUtil.getScreenHeight(this);
        screenHeight= DisplayUtil.getScreenWidth(this);




        //等待视图布局完毕
        aiImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


                float oldWidth;
                float oldHeight;


                aiImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                oldWidth = aiImage.getMeasuredWidth();
                oldHeight = aiImage.getMeasuredHeight();
                //缩放比保留两位小数
                scaleX=oldHeight/screenWidth;
                scaleX= Float.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(scaleX));

                scaleY=screenWidth/oldHeight;
                scaleY= Float.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(scaleY));

                ViewGroup.MarginLayoutParams sp = (ViewGroup.MarginLayoutParams) aiImage.getLayoutParams();
                // Width is scaled and height kept: a measured 600x800 with scaleX 0.8 becomes
                // 480x800.
                sp.width = (int) (oldWidth*scaleX);
                sp.height = (int) oldHeight;


                // On a square display both sides shrink to the smaller one, so 480x800 becomes
                // 480x480.
                if (screenWidth==screenHeight){
                    if (sp.width>sp.height){
                        sp.width=sp.height;
                    }else{
                        sp.height=sp.width;
                    }
                }



                aiImage.setLayoutParams(sp);


                // The wrapper gets the same size as the image, so the captured bitmap matches the
                // background.
                ViewGroup.MarginLayoutParams sp1 = (ViewGroup.MarginLayoutParams) imageWapper.getLayoutParams();
                sp1.width = (int) (oldWidth*scaleX);
                sp1.height = (int) oldHeight;

                if (screenWidth==screenHeight){
                    if (sp1.width>sp1.height){
                        sp1.width=sp1.height;
                    }else{
                        sp1.height=sp1.width;
                    }
                }


                imageWapper.setLayoutParams(sp1);




                if (weekModel!=null){
                    // Both axes use scaleX: newX 100, newY 50 and scaleX 0.8 place the view at
                    // (80, 40). The zero-duration animation sets the position at once.
                    int x=(int)((weekModel.getNewX()*scaleX));
                    int y=(int)((weekModel.getNewY()*scaleX));
                    weekImageView.animate()
                            .x(x)
                            .y(y)
                            .setDuration(0)
                            .start();

                }
                if (dateModel!=null){
                    int x=(int)((dateModel.getNewX()*scaleX));
                    int y=(int)((dateModel.getNewY()*scaleX));
                    dateImageView.animate()
                            .x(x)
                            .y(y)
                            .setDuration(0)
                            .start();

                }
                if (timeModel!=null){
                    int x=(int)((timeModel.getNewX()*scaleX));
                    int y=(int)((timeModel.getNewY()*scaleX));

                    timeImageView.animate()
                            .x(x)
                            .y(y)
                            .setDuration(0)
                            .start();

                }





                // Loaded after scaleX is final because loadImage sizes each view with it.
                if (weekModel!=null){
                    loadImage(weekImageView,weekModel.getImageUrl());

                }
                if (dateModel!=null){
                    loadImage(dateImageView,dateModel.getImageUrl());

                }
                if (timeModel!=null){


                    loadImage(timeImageView,timeModel.getImageUrl());

                }
            }
        });

        /*默认背景图*/
        if (hasAiBg){
            // Both Glide caches are skipped so the file's current contents load each time.
            Glide.with(this).load(Constants.FILE_DIR+"aibg.png").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(tempImage);
        }








    }



    /**
     * Decodes the file only to read its pixel size and sets the view to that size times scaleX,
     * for example 100x40 at 0.8 gives 80x32. If decoding returns null the size is left unchanged,
     * but Glide still loads the path.
     */
    private void loadImage(ImageView imageView,String imgPath){
        ViewGroup.MarginLayoutParams sp1;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);

        if (bitmap!=null){
            int  sWidth = bitmap.getWidth();
            int  sheight = bitmap.getHeight();

            sp1 = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            sp1.width = (int) (sWidth*scaleX);
            sp1.height = (int) (sheight*scaleX);
            imageView.setLayoutParams(sp1);
        }
        Glide.with(this).load(imgPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes on three names; "dialSaveSuccess" is not among them here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem labelItem) {
        if (labelItem != null) {
            if ("dialCreateSuccess".equals(labelItem.getName())) {
                finish();
            }else if ("pictureCreateFail".equals(labelItem.getName())) {
                finish();
            }else if ("pictureCreateFailTimeOut".equals(labelItem.getName())) {
                finish();
            }

        }
    }


    /**
     * Both buttons share submitDial and its three-second throttle; only the selectType passed on
     * differs.
     */
    @OnClick(R.id.use)
    public void useEv(){
        submitDial("use");
    }

    @OnClick(R.id.save)
    public void saveEv(){
       submitDial("save");
    }
}

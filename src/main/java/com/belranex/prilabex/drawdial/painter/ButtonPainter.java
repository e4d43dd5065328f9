/*
 * Draws up to ten image buttons on a watch dial, works out which one a touch lands on, and opens
 * the app tied to that button. The constructor reads the static dial configuration in
 * WatchConfView.dialConf once, loads each shown button's bitmap and stores its scaled touch
 * rectangle. draw paints the bitmaps, hitTest stores the touched button in pressedButton, and
 * launchApp reads that field, so hitTest has to run before launchApp for each tap. Buttons are
 * numbered 1 to 10 and use array index number minus one.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Toast;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;
import f.j.a.d.a.dial.DialCache;

import java.io.File;

/**
 * Visibility flags, bitmaps and touch bounds are fixed at construction, but draw and launchApp
 * reread WatchConfView values on every call. After the configuration changes, a new instance is
 * needed for the cached parts to follow.
 */
public class ButtonPainter {
    /**
     * Used to load assets, show toasts, start activities and send broadcasts.
     */
    private Context context;

    /**
     * One flag per button, index 0 for button 1, where 1 means the configuration asked to show it.
     * The flag is set even when no bitmap loads, so draw also checks the bitmap for null.
     */
    private int[] buttonVisible = new int[]{0,0,0,0,0,0,0,0,0,0};
    /**
     * A bitmap stays null when its button is hidden or when neither asset path loads.
     */
    private Bitmap button1Bitmap;
    private Bitmap button2Bitmap;
    private Bitmap button3Bitmap;
    private Bitmap button4Bitmap;
    private Bitmap button5Bitmap;
    private Bitmap button6Bitmap;
    private Bitmap button7Bitmap;
    private Bitmap button8Bitmap;
    private Bitmap button9Bitmap;
    private Bitmap button10Bitmap;

    /**
     * Touch rectangles in screen coordinates. They stay empty (all zero) for hidden buttons or
     * failed bitmaps, and Rect.contains returns false for an empty rectangle, so such buttons can
     * never be hit.
     */
    private Rect button1Bounds = new Rect();
    private Rect button2Bounds = new Rect();
    private Rect button3Bounds = new Rect();
    private Rect button4Bounds = new Rect();
    private Rect button5Bounds = new Rect();
    private Rect button6Bounds = new Rect();
    private Rect button7Bounds = new Rect();
    private Rect button8Bounds = new Rect();
    private Rect button9Bounds = new Rect();
    private Rect button10Bounds = new Rect();

    /**
     * 0 after a miss, otherwise the button number 1 to 10 found by the last hitTest call.
     */
    private int pressedButton;

    /**
     * Every show flag and coordinate goes through Integer.parseInt, so a missing or non-numeric
     * value throws NumberFormatException and the painter is never built. DialCache.scaleX and
     * scaleY have to be set before this runs.
     */
    public ButtonPainter(Context context){
        this.context = context;

        // load image, calculate button position on screen.
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_1()) == 1){
            buttonVisible[0] = 1;
            // Tries the asset under the language folder first, then the bare source path. For
            // example, language "en" and source "b1.png" try "en/b1.png" before "b1.png".
            button1Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_1_src());
            if (button1Bitmap == null){
                button1Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_1_src());
            }
            if (button1Bitmap != null){
                // Bounds only get set once a bitmap exists, because its width and height define
                // the right and bottom edges.
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_1_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_1_y());
                // Each edge is the unscaled position times the scale factor, truncated by the int
                // cast. With x=20, width 60 and scaleX=1.5, left is 30 and right is
                // (20+60)*1.5=120.
                button1Bounds.left = (int) (x * DialCache.scaleX);
                button1Bounds.top = (int) (y * DialCache.scaleY);
                button1Bounds.right = (int) ((x + button1Bitmap.getWidth()) * DialCache.scaleX);
                button1Bounds.bottom = (int) ((y + button1Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
        // Buttons 2 to 10 repeat the same load-then-measure steps with their own getters, flag
        // index and fields. A change to one block has to be copied to the other nine to keep them
        // consistent.
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_2()) == 1){
            buttonVisible[1] = 1;
            button2Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_2_src());
            if (button2Bitmap == null){
                button2Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_2_src());
            }
            if (button2Bitmap != null){
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_2_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_2_y());
                button2Bounds.left = (int) (x * DialCache.scaleX);
                button2Bounds.top = (int) (y * DialCache.scaleY);
                button2Bounds.right = (int) ((x + button2Bitmap.getWidth()) * DialCache.scaleX);
                button2Bounds.bottom = (int) ((y + button2Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_3()) == 1){
            buttonVisible[2] = 1;
            button3Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_3_src());
            if (button3Bitmap == null){
                button3Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_3_src());
            }
            if (button3Bitmap != null){
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_3_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_3_y());
                button3Bounds.left = (int) (x * DialCache.scaleX);
                button3Bounds.top = (int) (y * DialCache.scaleY);
                button3Bounds.right = (int) ((x + button3Bitmap.getWidth()) * DialCache.scaleX);
                button3Bounds.bottom = (int) ((y + button3Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_4()) == 1){
            buttonVisible[3] = 1;
            button4Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_4_src());
            if (button4Bitmap == null){
                button4Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_4_src());
            }
            if (button4Bitmap != null){
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_4_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_4_y());
                button4Bounds.left = (int) (x * DialCache.scaleX);
                button4Bounds.top = (int) (y * DialCache.scaleY);
                button4Bounds.right = (int) ((x + button4Bitmap.getWidth()) * DialCache.scaleX);
                button4Bounds.bottom = (int) ((y + button4Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_5()) == 1){
            buttonVisible[4] = 1;
            button5Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_5_src());
            if (button5Bitmap == null){
                button5Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_5_src());
            }
            if (button5Bitmap != null){
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_5_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_5_y());
                button5Bounds.left = (int) (x * DialCache.scaleX);
                button5Bounds.top = (int) (y * DialCache.scaleY);
                button5Bounds.right = (int) ((x + button5Bitmap.getWidth()) * DialCache.scaleX);
                button5Bounds.bottom = (int) ((y + button5Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_6()) == 1){
            buttonVisible[5] = 1;
            button6Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_6_src());
            if (button6Bitmap == null){
                button6Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_6_src());
            }
            if (button6Bitmap != null){
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_6_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_6_y());
                button6Bounds.left = (int) (x * DialCache.scaleX);
                button6Bounds.top = (int) (y * DialCache.scaleY);
                button6Bounds.right = (int) ((x + button6Bitmap.getWidth()) * DialCache.scaleX);
                button6Bounds.bottom = (int) ((y + button6Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_7()) == 1){
            buttonVisible[6] = 1;
            button7Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_7_src());
            if (button7Bitmap == null){
                button7Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_7_src());
            }
            if (button7Bitmap != null){
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_7_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_7_y());
                button7Bounds.left = (int) (x * DialCache.scaleX);
                button7Bounds.top = (int) (y * DialCache.scaleY);
                button7Bounds.right = (int) ((x + button7Bitmap.getWidth()) * DialCache.scaleX);
                button7Bounds.bottom = (int) ((y + button7Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_8()) == 1){
            buttonVisible[7] = 1;
            button8Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_8_src());
            if (button8Bitmap == null){
                button8Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_8_src());
            }
            if (button8Bitmap != null){
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_8_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_8_y());
                button8Bounds.left = (int) (x * DialCache.scaleX);
                button8Bounds.top = (int) (y * DialCache.scaleY);
                button8Bounds.right = (int) ((x + button8Bitmap.getWidth()) * DialCache.scaleX);
                button8Bounds.bottom = (int) ((y + button8Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_9()) == 1){
            buttonVisible[8] = 1;
            button9Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_9_src());
            if (button9Bitmap == null){
                button9Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_9_src());
            }
            if (button9Bitmap != null){
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_9_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_9_y());
                button9Bounds.left = (int) (x * DialCache.scaleX);
                button9Bounds.top = (int) (y * DialCache.scaleY);
                button9Bounds.right = (int) ((x + button9Bitmap.getWidth()) * DialCache.scaleX);
                button9Bounds.bottom = (int) ((y + button9Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
        // Button 10 uses flag index 9. hitTest checks it first because draw paints it last.
        if (Integer.parseInt(WatchConfView.dialConf.getShow_btn_10()) == 1){
            buttonVisible[9] = 1;
            button10Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getBtn_10_src());
            if (button10Bitmap == null){
                button10Bitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getBtn_10_src());
            }

            if (button10Bitmap != null){
                int x = Integer.parseInt(WatchConfView.dialConf.getBtn_10_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getBtn_10_y());
                button10Bounds.left = (int) (x * DialCache.scaleX);
                button10Bounds.top = (int) (y * DialCache.scaleY);
                button10Bounds.right = (int) ((x + button10Bitmap.getWidth()) * DialCache.scaleX);
                button10Bounds.bottom = (int) ((y + button10Bitmap.getHeight()) * DialCache.scaleY);
            }
        }
    }

    /**
     * Paints at the raw configured x and y, without the scale factors applied to the touch bounds.
     * The two only line up when the factors are 1 or the canvas is scaled the same way by the
     * caller. Buttons are painted from 1 up to 10, so a higher number covers a lower one where
     * they overlap.
     */
    public void draw(Canvas canvas, Paint paint){
        // draw depend on buttonVisible array
        if ((buttonVisible[0] == 1) && (button1Bitmap != null)){
            canvas.drawBitmap(button1Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_1_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_1_y()), paint);
        }
        if ((buttonVisible[1] == 1) && (button2Bitmap != null)){
            canvas.drawBitmap(button2Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_2_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_2_y()), paint);
        }
        if ((buttonVisible[2] == 1) && (button3Bitmap != null)){
            canvas.drawBitmap(button3Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_3_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_3_y()), paint);
        }
        if ((buttonVisible[3] == 1) && (button4Bitmap != null)){
            canvas.drawBitmap(button4Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_4_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_4_y()), paint);
        }
        if ((buttonVisible[4] == 1) && (button5Bitmap != null)){
            canvas.drawBitmap(button5Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_5_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_5_y()), paint);
        }
        if ((buttonVisible[5] == 1) && (button6Bitmap != null)){
            canvas.drawBitmap(button6Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_6_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_6_y()), paint);
        }
        if ((buttonVisible[6] == 1) && (button7Bitmap != null)){
            canvas.drawBitmap(button7Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_7_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_7_y()), paint);
        }
        if ((buttonVisible[7] == 1) && (button8Bitmap != null)){
            canvas.drawBitmap(button8Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_8_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_8_y()), paint);
        }
        if ((buttonVisible[8] == 1) && (button9Bitmap != null)){
            canvas.drawBitmap(button9Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_9_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_9_y()), paint);
        }
        if ((buttonVisible[9] == 1) && (button10Bitmap != null)){
            canvas.drawBitmap(button10Bitmap, Integer.parseInt(WatchConfView.dialConf.getBtn_10_x()), Integer.parseInt(WatchConfView.dialConf.getBtn_10_y()), paint);
        }
    }

    // checks buttons from the last one down to the first and remembers which one was hit
    public boolean hitTest(int x, int y){
        // Reset before checking, so a miss leaves 0. A launchApp after a miss then only shows the
        // not-configured toast.
        pressedButton = 0;
        boolean ret = false;
        // Going from 10 down to 1 matches draw order, so the button painted on top wins an
        // overlap. If a point lies inside both button 3 and button 7 and both are shown,
        // pressedButton becomes 7.
        if (buttonVisible[9] == 1){
            ret = button10Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 10;
                return true;
            }
        }
        if (buttonVisible[8] == 1){
            ret = button9Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 9;
                return true;
            }
        }
        if (buttonVisible[7] == 1){
            ret = button8Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 8;
                return true;
            }
        }
        if (buttonVisible[6] == 1){
            ret = button7Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 7;
                return true;
            }
        }
        if (buttonVisible[5] == 1){
            ret = button6Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 6;
                return true;
            }
        }
        if (buttonVisible[4] == 1){
            ret = button5Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 5;
                return true;
            }
        }
        if (buttonVisible[3] == 1){
            ret = button4Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 4;
                return true;
            }
        }
        if (buttonVisible[2] == 1){
            ret = button3Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 3;
                return true;
            }
        }
        if (buttonVisible[1] == 1){
            ret = button2Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 2;
                return true;
            }
        }
        if (buttonVisible[0] == 1){
            ret = button1Bounds.contains(x, y);
            if (ret == true){
                pressedButton = 1;
                return true;
            }
        }
        // Reached only when no shown button contained the point, so ret is false here.
        return ret;
    }

    /**
     * Turns the pressed button into a configured type index and resolves a package, an activity
     * and an optional action for it. It then checks that the target is installed and not
     * forbidden, and finally starts the activity or sends a broadcast. Each failure shows a toast,
     * worded in English or Chinese by WatchConfView.isEnglish.
     */
    public void launchApp(){
        // Stays -1 when pressedButton is 0, which sends control to the not-configured toast at the
        // end.
        int btnType = -1;
        switch (pressedButton){
            case 1:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_1_type());
                break;
            }
            case 2:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_2_type());
                break;
            }
            case 3:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_3_type());
                break;
            }
            case 4:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_4_type());
                break;
            }
            case 5:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_5_type());
                break;
            }
            case 6:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_6_type());
                break;
            }
            case 7:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_7_type());
                break;
            }
            case 8:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_8_type());
                break;
            }
            case 9:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_9_type());
                break;
            }
            case 10:{
                btnType = Integer.parseInt(WatchConfView.dialConf.getBtn_10_type());
                break;
            }
        }
        // btnType smaller than the length of dial array. starts from 0.
        if ((btnType < WatchConfView.chineseDialNames.length) && (btnType >= 0)){
            // Three empty slots are kept when the reflective lookup fails, which triggers the
            // table fallback below.
            String arr[] = {"", "", ""};
            try{
                // Loads a launcher class by name and calls the static no-argument method named for
                // this type, expecting a String array of package, activity and optionally action.
                // A missing class or method, or a wrong return type (the cast is inside the try),
                // is printed, and arr keeps its defaults.
                Object obj = Class.forName("com.jx.launcher.Launcher").getMethod(WatchConfView.startInfoMethodNames[btnType]).invoke((Object)null);
                arr = (String[]) obj;
            }
            catch(Exception e){
                e.printStackTrace();
            }
            // If the package or the activity is empty, all values come from the static tables
            // instead. A three-slot array also takes the action, while a shorter one only gets the
            // package and activity.
            if (arr[0].equals("") || arr[1].equals("")){
                if (arr.length == 3){
                    arr[0] = WatchConfView.dialPackageNames[btnType];
                    arr[1] = WatchConfView.dialActivityNames[btnType];
                    arr[2] = WatchConfView.dialActionNames[btnType];
                }
                else{
                    arr[0] = WatchConfView.dialPackageNames[btnType];
                    arr[1] = WatchConfView.dialActivityNames[btnType];
                }
            }

            // For targets inside the launcher's own package, presence is tested by loading the
            // activity class name in this process. Other packages go through
            // WatchConfView.isPackageInstalled. Either miss shows a not-installed toast and stops.
            if (arr[0].equals("com.jx.launcher")){
                try{
                    Class.forName(arr[1]);
                }
                catch(ClassNotFoundException cnf){
                    if (WatchConfView.isEnglish){
                        Toast.makeText(context, WatchConfView.englishDialNames[btnType] + " not installed", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(context, WatchConfView.chineseDialNames[btnType] + "未安装", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
            else{
                if (WatchConfView.isPackageInstalled(arr[0], context) == false){
                    if (WatchConfView.isEnglish){
                        Toast.makeText(context, WatchConfView.englishDialNames[btnType] + " not installed", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(context, WatchConfView.chineseDialNames[btnType] + "未安装", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
            // 0 means allowed. Because the value stays 0 when the reflective call below throws, a
            // missing launcher class lets the launch go ahead.
            int appState = 0;
            try{
                Class zc = Class.forName("com.jx.launcher.Launcher");
                // getAppForbidState is called on a fresh instance made with the no-argument
                // constructor. It receives the package, the activity and this type's ability code,
                // and its Integer result is unboxed into appState.
                Object obj = zc.newInstance();
                appState = (Integer)zc.getMethod("getAppForbidState", String.class, String.class, int.class).invoke(obj, arr[0], arr[1], WatchConfView.abilityCodes[btnType]);
            }
            catch(Exception e){
                e.printStackTrace();
            }
            // Any nonzero state stops here with the disabled toast, before anything is started.
            if (appState != 0){
                if (WatchConfView.isEnglish){
                    Toast.makeText(context, WatchConfView.englishDialNames[btnType] + " has been disabled by parents", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(context, WatchConfView.chineseDialNames[btnType] + "已被家长禁用", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // No action, meaning an array shorter than three or an empty third entry, leads to a
            // normal launcher start of the named activity. For example, {pkg, act, ""} starts act,
            // while {pkg, act, "x.ACTION"} sends a broadcast instead.
            if ((arr.length < 3) || ((arr.length == 3) && (arr[2].equals("") == true))){
                try{
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setComponent(new ComponentName(arr[0], arr[1]));
                    // Exceptions from startActivity, such as ActivityNotFoundException for an
                    // unknown component, become a startup-failed toast instead of propagating.
                    context.startActivity(intent);
                }
                catch(Exception e){
                    if (WatchConfView.isEnglish){
                        Toast.makeText(context, WatchConfView.englishDialNames[btnType] + " startup failed", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(context, WatchConfView.chineseDialNames[btnType] + "启动失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            else{
                try{
                    // The explicit component plus the action address the broadcast to one
                    // receiver. A failure here shows the same startup-failed toast as the activity
                    // path.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(arr[0], arr[1]));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(arr[2]);
                    context.sendBroadcast(intent);
                }
                catch(Exception e){
                    if (WatchConfView.isEnglish){
                        Toast.makeText(context, WatchConfView.englishDialNames[btnType] + " startup failed", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(context, WatchConfView.chineseDialNames[btnType] + "启动失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        else{
            // Reached after a miss (btnType -1) or when the configured type falls outside the
            // table range. For example, type 12 with a ten-entry name table ends up here.
            if (WatchConfView.isEnglish){
                Toast.makeText(context, "The application serial number has not been configured yet!", Toast.LENGTH_SHORT).show();
            }
            else{
                Toast.makeText(context, "应用序号还没有配置", Toast.LENGTH_SHORT).show();
            }
        }
    }

}

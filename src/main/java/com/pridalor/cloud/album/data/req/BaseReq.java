/*
 * Base for request bodies. The constructor fills every common field when the object is created:
 * the token, watch id and channel id come from the App singleton, phone identifiers from
 * DeviceInfo, the OS release and model from Build, and screen pixels from DisplayUtil. Each
 * subclass instance therefore carries these fields with no further calls.
 */
package com.pridalor.cloud.album.data.req;

import android.os.Build;

import com.pridalor.cloud.album.App;

import app.dial.util.DisplayUtil;

import sys.util.DeviceInfo;

import java.io.Serializable;

public class BaseReq implements Serializable {
    private String token;//登录后获取的token值
    private String watch_userid;//用户id
    private String imsi;//手机卡编号
    private String imei;//手机唯一识别码
    private String os;//系统版本
    private String model;//手机型号
    private String version;//版本号
    private String company;//公司名称
    private String scrn_width;//手机宽度，单位像素
    private String scrn_height;//手机高度，单位像素
    private String scrn_type;//用于标识手机屏幕形状

    //用应用和设备信息填充公共请求参数
    public BaseReq() {
        App app = App.getInstance();
        this.token = app.getToken();
        this.watch_userid = String.valueOf(app.getWatchId());
        this.imsi = DeviceInfo.getSubscriberId2(app);
        this.imei = DeviceInfo.getImei(app);
        this.os = Build.VERSION.RELEASE;
        this.model = android.os.Build.MODEL;
        // version and scrn_type are fixed literals, not read from the build or from the display.
        this.version = "11";
        this.company = app.getChannelId();
        this.scrn_width = String.valueOf(DisplayUtil.getScreenWidth(app));
        this.scrn_height = String.valueOf(DisplayUtil.getScreenHeight(app));
        this.scrn_type = "rect";
    }
}

/*
 * Paged query request carrying a watch user, nonce and sign, plus screen width, height and type,
 * app version, os, page index and a class id. It repeats the three QueryacctReq fields instead of
 * extending that class. Callers must build it through the ten-argument constructor, because no
 * other constructor exists. Screen size and version travel as strings, and the user id and page
 * index are boxed Integers that may be null.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;

public class QueryacctPageReq implements Serializable {
    private Integer watch_userid;
    private String nonce;
    private String sign;
    private String scrn_width;
    private String scrn_height;
    private String app_version;
    private String os;
    /**
     * Boxed, so a null page index is stored as null instead of defaulting to 0.
     */
    private Integer page_index;
    private String scrn_type;
    private String classid;

    /**
     * Most parameters are Strings, so swapping two of them compiles silently; the call site must
     * follow this exact sequence: width, height, version, os, page, type, class id.
     */
    public QueryacctPageReq(Integer watch_userid, String nonce, String sign, String scrn_width, String scrn_height, String app_version, String os, Integer page_index, String scrn_type,String classid) {
        this.watch_userid = watch_userid;
        this.nonce = nonce;
        this.sign = sign;
        this.scrn_width = scrn_width;
        this.scrn_height = scrn_height;
        this.app_version = app_version;
        this.os = os;
        this.page_index = page_index;
        this.scrn_type = scrn_type;
        this.classid = classid;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getClassid() {
        return classid;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOs() {
        return os;
    }

    public Integer getPage_index() {
        return page_index;
    }

    public String getScrn_height() {
        return scrn_height;
    }

    public String getScrn_type() {
        return scrn_type;
    }

    public String getScrn_width() {
        return scrn_width;
    }

    public String getSign() {
        return sign;
    }

    public Integer getWatch_userid() {
        return watch_userid;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPage_index(Integer page_index) {
        this.page_index = page_index;
    }

    public void setScrn_height(String scrn_height) {
        this.scrn_height = scrn_height;
    }

    public void setScrn_type(String scrn_type) {
        this.scrn_type = scrn_type;
    }

    public void setScrn_width(String scrn_width) {
        this.scrn_width = scrn_width;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWatch_userid(Integer watch_userid) {
        this.watch_userid = watch_userid;
    }
}

/*
 * Serializable bean with the same field names as JsonRootData but narrower types: every numeric
 * field is an int and is_dialvip is a String. A fresh instance holds 0 or null everywhere. Getters
 * and setters are plain and sorted by name.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;

public class UserInfoData implements Serializable {

    private int result;
    private int watch_userid;
    private int version;
    private int age;
    /**
     * capability, new_capability and three_capability are 32-bit ints here, so a 64-bit value from
     * JsonRootData loses its upper bits when cast into them.
     */
    private int capability;
    private String company;
    private int diamond;
    private int gender;
    /**
     * Stored as a String, unlike the boolean in JsonRootData, so callers must parse or compare
     * text.
     */
    private String is_dialvip;
    private int new_capability;
    private String os;
    private int package_vip;
    private String paid_package;
    private int scrnheight;
    private int scrnwidth;
    private int screentype;
    private int three_capability;
    private int vip;
    private int vip_time;

    public int getAge() {
        return age;
    }

    public int getCapability() {
        return capability;
    }

    public String getCompany() {
        return company;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Returns the stored text unchanged, which may be null on a fresh instance.
     */
    public String getIs_dialvip() {
        return is_dialvip;
    }

    public int getNew_capability() {
        return new_capability;
    }

    public String getOs() {
        return os;
    }

    public int getPackage_vip() {
        return package_vip;
    }

    public String getPaid_package() {
        return paid_package;
    }

    public int getResult() {
        return result;
    }

    public int getScreentype() {
        return screentype;
    }

    public int getScrnheight() {
        return scrnheight;
    }

    public int getScrnwidth() {
        return scrnwidth;
    }

    public int getThree_capability() {
        return three_capability;
    }

    public int getVersion() {
        return version;
    }

    public int getVip() {
        return vip;
    }

    public int getVip_time() {
        return vip_time;
    }

    public int getWatch_userid() {
        return watch_userid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIs_dialvip(String is_dialvip) {
        this.is_dialvip = is_dialvip;
    }

    public void setNew_capability(int new_capability) {
        this.new_capability = new_capability;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPackage_vip(int package_vip) {
        this.package_vip = package_vip;
    }

    public void setPaid_package(String paid_package) {
        this.paid_package = paid_package;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setScreentype(int screentype) {
        this.screentype = screentype;
    }

    public void setScrnheight(int scrnheight) {
        this.scrnheight = scrnheight;
    }

    public void setScrnwidth(int scrnwidth) {
        this.scrnwidth = scrnwidth;
    }

    public void setThree_capability(int three_capability) {
        this.three_capability = three_capability;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }

    /**
     * Accepts any int, including 0 or negative values; nothing checks the id.
     */
    public void setWatch_userid(int watch_userid) {
        this.watch_userid = watch_userid;
    }
}

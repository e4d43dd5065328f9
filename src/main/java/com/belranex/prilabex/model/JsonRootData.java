/*
 * Serializable bean of numeric, boolean and string fields, each with a plain getter and a setter
 * taking a final parameter. A fresh instance holds 0, false or null in each field. It shares field
 * names with UserInfoData but uses wider or different types: watch_userid and the three capability
 * fields are long, and is_dialvip is a boolean. Values therefore do not transfer between the two
 * classes without conversion.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;

public class JsonRootData implements Serializable {

    private int result;

    /**
     * A long here, while UserInfo and UserInfoData keep this value as an int, so copying it over
     * needs a narrowing cast.
     */
    private long watch_userid;

    private int version;

    /**
     * Its getter is named getIs_dialvip rather than using the is prefix, and the field defaults to
     * false.
     */
    private boolean is_dialvip;

    private int vip;

    private int package_vip;

    private int vip_time;

    private String paid_package;

    private int gender;

    private int scrnwidth;

    private int scrnheight;

    private int screentype;

    private String os;

    /**
     * capability, new_capability and three_capability are stored as full 64-bit longs, with no
     * masking or range check.
     */
    private long capability;

    private long new_capability;

    private long three_capability;

    private String company;

    private int diamond;

    private int age;

    public int getResult() {
        return this.result;
    }

    public long getWatch_userid() {
        return this.watch_userid;
    }

    /**
     * The final on setter parameters only stops reassignment inside the method; callers see no
     * difference.
     */
    public void setResult(final int result) {
        this.result = result;
    }

    public void setWatch_userid(final long watch_userid) {
        this.watch_userid = watch_userid;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    public boolean getIs_dialvip() {
        return this.is_dialvip;
    }

    public void setIs_dialvip(final boolean is_dialvip) {
        this.is_dialvip = is_dialvip;
    }

    public int getVip() {
        return this.vip;
    }

    public void setVip(final int vip) {
        this.vip = vip;
    }

    public int getVip_time() {
        return this.vip_time;
    }

    public void setVip_time(final int vip_time) {
        this.vip_time = vip_time;
    }

    public int getPackage_vip() {
        return this.package_vip;
    }

    public void setPackage_vip(final int package_vip) {
        this.package_vip = package_vip;
    }

    public String getPaid_package() {
        return this.paid_package;
    }

    public void setPaid_package(final String paid_package) {
        this.paid_package = paid_package;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(final int gender) {
        this.gender = gender;
    }

    public int getScrnwidth() {
        return this.scrnwidth;
    }

    public void setScrnwidth(final int scrnwidth) {
        this.scrnwidth = scrnwidth;
    }

    public int getScrnheight() {
        return this.scrnheight;
    }

    public void setScrnheight(final int scrnheight) {
        this.scrnheight = scrnheight;
    }

    public int getScreentype() {
        return this.screentype;
    }

    public void setScreentype(final int screentype) {
        this.screentype = screentype;
    }

    public String getOs() {
        return this.os;
    }

    public void setOs(final String os) {
        this.os = os;
    }

    /**
     * Returns the long unchanged; nothing in this class splits it into parts.
     */
    public long getCapability() {
        return this.capability;
    }

    public void setCapability(final long capability) {
        this.capability = capability;
    }

    public long getNew_capability() {
        return this.new_capability;
    }

    public void setNew_capability(final long new_capability) {
        this.new_capability = new_capability;
    }

    public long getThree_capability() {
        return this.three_capability;
    }

    public void setThree_capability(final long three_capability) {
        this.three_capability = three_capability;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(final String company) {
        this.company = company;
    }

    public int getDiamond() {
        return this.diamond;
    }

    public void setDiamond(final int diamond) {
        this.diamond = diamond;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(final int age) {
        this.age = age;
    }

}

/*
 * One charge option row with its description, fee code, money and quota as strings, a payment url
 * and a selection flag.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;

public class ChargesKuListBean implements Serializable {
   private String desc;

   private String feecode;

   /**
    * Kept as text, so callers must parse it before any arithmetic.
    */
   private String money;

   private String quota;

   private String payurl;

   /**
    * Starts at 0 for every new row; it is set only through setIsSelect.
    */
   private int isSelect = 0;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getDesc() {
        return desc;
    }

    public String getFeecode() {
        return feecode;
    }

    public String getMoney() {
        return money;
    }

    public String getPayurl() {
        return payurl;
    }

    public String getQuota() {
        return quota;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFeecode(String feecode) {
        this.feecode = feecode;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }
}

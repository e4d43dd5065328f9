/*
 * Response carrying a list of ChargesKuListBean rows plus the inherited error message and result
 * code.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;
import java.util.List;

public class ChargesKuRequestBean extends BaseRequest implements Serializable {

    private List<ChargesKuListBean> list;

    public List<ChargesKuListBean> getList() {
        return list;
    }

    public void setList(List<ChargesKuListBean> list) {
        this.list = list;
    }
}

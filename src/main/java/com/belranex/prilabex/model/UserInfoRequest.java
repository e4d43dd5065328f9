/*
 * Holds a single UserInfoData payload in a public field, which the getter and setter read and
 * write directly.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;

public class UserInfoRequest implements Serializable {

    public UserInfoData data;

    public UserInfoData getData() {
        return data;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }
}

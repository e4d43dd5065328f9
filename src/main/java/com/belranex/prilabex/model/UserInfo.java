/*
 * Serializable wrapper for a single int user id that must be supplied at construction. There is no
 * no-argument constructor.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public UserInfo(int watch_userid) {
        this.watch_userid = watch_userid;
    }

    /**
     * An int here, whereas JsonRootData stores the same name as a long.
     */
    public int watch_userid;

    public int getWatch_userid() {
        return watch_userid;
    }

    public void setWatch_userid(int watch_userid) {
        this.watch_userid = watch_userid;
    }
}

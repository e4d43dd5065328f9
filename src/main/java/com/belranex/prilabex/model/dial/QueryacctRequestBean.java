package com.belranex.prilabex.model.dial;

/**
 * Reply of queryacct: the watch's remaining AI-creation quota.
 */
public class QueryacctRequestBean extends BaseRequest {
    private int quota;

    public int getQuota() {
        return quota;
    }
}

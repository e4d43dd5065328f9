package com.belranex.prilabex.model.dial;

/**
 * Reply of getaccesstoken: the token the AI picture service is called with.
 */
public class AccessTokenRequest extends BaseRequest {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}

/*
 * Response with a dial id, status and url as strings; it gets Serializable and the error and
 * result fields from BaseRequest.
 */
package com.belranex.prilabex.model.dial;

public class QueryDialRequest extends BaseRequest {

    private String dial_id;

    private String status;

    private String url;

    public String getDial_id() {
        return dial_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setDial_id(String dial_id) {
        this.dial_id = dial_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Result callback for a request: the parsed response on success, a message string on error.
 */
package app.net.api;

import com.pridalor.cloud.album.data.rsp.BaseRsp;

public interface ApiCallback {
    void onSuccess(BaseRsp rspBean);

    void onError(String str);
}

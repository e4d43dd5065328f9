/*
 * Static hook for a message dialog and its listener; both stay unchanged.
 */
package app.ui.dialog.util;

import com.hjq.base.BaseDialog;
import com.pridalor.cloud.album.ui.dialog.MessageDialog;

public final class MessageDialogUtil {

    public static void apply(MessageDialog.OnListener listener, BaseDialog dialog) {
            // 默认不做处理
    }
}

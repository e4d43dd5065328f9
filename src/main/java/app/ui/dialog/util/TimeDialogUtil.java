/*
 * Static hook for a time dialog and its listener; both stay unchanged.
 */
package app.ui.dialog.util;

import com.hjq.base.BaseDialog;
import com.pridalor.cloud.album.ui.dialog.TimeDialog;

public final class TimeDialogUtil {

    public static void apply(TimeDialog.OnListener listener,BaseDialog dialog){
            // 默认不做处理
        }
}

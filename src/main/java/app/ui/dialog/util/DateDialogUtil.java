/*
 * Static hook for a date dialog and its listener; both stay unchanged.
 */
package app.ui.dialog.util;

import com.hjq.base.BaseDialog;
import com.pridalor.cloud.album.ui.dialog.DateDialog;

public final class DateDialogUtil {

    public static void apply(DateDialog.OnListener listener,BaseDialog dialog){
            // 默认不做处理
        }
}

/*
 * Static hook for an input dialog and its listener; both stay unchanged.
 */
package app.ui.dialog.util;

import com.hjq.base.BaseDialog;
import com.pridalor.cloud.album.ui.dialog.InputDialog;

public final class InputDialogUtil {

    public static void apply(InputDialog.OnListener listener,BaseDialog dialog){
        // 默认不做处理
    }
}

/*
 * Static hook for a menu dialog and its listener; both stay unchanged.
 */
package app.ui.dialog.util;

import com.hjq.base.BaseDialog;
import com.pridalor.cloud.album.ui.dialog.MenuDialog;

public final class MenuDialogUtil {

    public static void apply (MenuDialog.OnListener listener,BaseDialog dialog ){
        // 默认不做处理
    }
}

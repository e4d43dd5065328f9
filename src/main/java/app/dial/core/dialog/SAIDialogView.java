/*
 * Builds the delete question with the number of selected dials, counted once when the dialog is
 * made.
 */
package app.dial.core.dialog;

import android.content.Context;

import com.belranex.prilabex.model.dial.GetmyDialList;
import com.belranex.prilabex.widget.ConfirmDialog;

import java.util.List;

/**
 * Asks before the selected dials of the list are deleted.
 */
public class SAIDialogView extends ConfirmDialog {
    public SAIDialogView(Context context, List<GetmyDialList> dials) {
        super(context, "确定删除选中的" + selected(dials) + "个表盘吗？");
    }

    private static int selected(List<GetmyDialList> dials) {
        int count = 0;
        for (GetmyDialList dial : dials) {
            // Only isSelect == 1 counts, so flags 1, 0, 1 give 2.
            count += dial.getIsSelect() == 1 ? 1 : 0;
        }
        return count;
    }
}

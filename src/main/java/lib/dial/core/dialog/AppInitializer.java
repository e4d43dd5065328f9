/*
 * A confirm dialog whose confirm step deletes from disk the file of each selected picture in the
 * list it was given, then tells an optional listener that the deletion is done.
 */
package lib.dial.core.dialog;

import android.content.Context;

import com.belranex.prilabex.model.PictureModel;
import com.belranex.prilabex.widget.ConfirmDialog;

import java.io.File;
import java.util.List;

/**
 * Asks before the selected pictures are deleted; on confirm it deletes their files, then calls back.
 */
public class AppInitializer extends ConfirmDialog {

    public interface PictureDialogListener {
        void onDeleted();
    }

    private final List<PictureModel> pictures;
    private PictureDialogListener listener;

    public AppInitializer(Context context, List<PictureModel> pictures) {
        super(context, "确定删除选中的图片吗？");
        this.pictures = pictures;
    }

    public void setPictureDialogListener(PictureDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // Only pictures whose isSelect is exactly 1 count as selected, and getImageUrl is used as
        // a local file path. The listener runs after the loop, whether or not any file went.
        for (PictureModel picture : pictures) {
            if (picture.getIsSelect() == 1) {
                new File(picture.getImageUrl()).delete();
            }
        }
        if (listener != null) {
            listener.onDeleted();
        }
    }
}

/*
 * Each overload ends in the CharSequence one, which makes a short toast on the fragment's context.
 */
package app.prilabex.core.common.widget.action;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Shows a fragment's messages as toasts; nothing is shown while the fragment is detached.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    public static void showToast(Fragment owner, int id) {
        // Checked before getString(), which throws IllegalStateException on a detached fragment.
        if (owner.getContext() != null) {
            showToast(owner, owner.getString(id));
        }
    }

    public static void showToast(Fragment owner, CharSequence text) {
        if (owner.getContext() != null) {
            Toast.makeText(owner.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showObjectToast(Fragment owner, Object object) {
        // String.valueOf turns a null object into the text "null".
        showToast(owner, String.valueOf(object));
    }
}

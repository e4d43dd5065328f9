package app.prilabex.core.common.widget.action;

/**
 * A screen part that can show short messages.
 */
public interface MessageView {

    void showToast(int id);

    void showToast(CharSequence text);

    void showObjectToast(Object object);
}

/*
 * Declares the title bar operations of a screen part and, through OnTitleBarListener, its left,
 * title and right click callbacks. TitleBarHelper has a matching static method for each, taking
 * the owner first.
 */
package app.prilabex.core.common.widget.action;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * A screen part with a title bar, whose texts and icons it reads and sets.
 */
public interface TitleBarOwner extends OnTitleBarListener {

    /**
     * May be null when the part has no bar; TitleBarHelper then skips the setters.
     */
    TitleBar getTitleBar();

    TitleBar createTitleBar(ViewGroup group);

    void setTitle(int id);

    void setTitle(CharSequence title);

    CharSequence getLeftTitle();

    void setLeftTitle(int id);

    void setLeftTitle(CharSequence text);

    CharSequence getRightTitle();

    void setRightTitle(int id);

    void setRightTitle(CharSequence text);

    Drawable getLeftIcon();

    void setLeftIcon(int id);

    void setLeftIcon(Drawable drawable);

    Drawable getRightIcon();

    void setRightIcon(int id);

    void setRightIcon(Drawable drawable);
}

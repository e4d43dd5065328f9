/*
 * Static versions of the TitleBarOwner methods, each taking the owner first. Every setter and
 * getter reads owner.getTitleBar() and, when it is null, does nothing or returns an empty text or
 * null. The left click goes back through the activity.
 */
package app.prilabex.core.common.widget.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.TitleBar;

/**
 * What a title bar owner does with its bar; an owner without a bar ignores the settings.
 */
public final class TitleBarHelper {

    private TitleBarHelper() {
    }

    /** The first title bar in the view tree, or null. */
    public static TitleBar createTitleBar(TitleBarOwner owner, ViewGroup group) {
        // A null group gives null, just as a tree without any TitleBar does.
        if (group == null) {
            return null;
        }
        // Searches depth first in child order, so a bar nested inside child 0 wins over a bar that
        // is the direct child at index 1.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The first TitleBar found is returned without searching its own children.
            if (child instanceof TitleBar) {
                return (TitleBar) child;
            }
            if (child instanceof ViewGroup) {
                TitleBar bar = createTitleBar(owner, (ViewGroup) child);
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    /** The left button goes back. */
    public static void onLeftClick(TitleBarOwner owner, View view) {
        // Only a context that is itself an Activity goes back; if the view's context merely wraps
        // the activity, the click does nothing.
        Context context = view.getContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    /**
     * The right button and the title have no default action.
     */
    public static void onRightClick(TitleBarOwner owner, View view) {
    }

    public static void onTitleClick(TitleBarOwner owner, View view) {
    }

    public static void setTitle(TitleBarOwner owner, int id) {
        // Each setter asks the owner for its bar twice, so getTitleBar() must return the same bar
        // both times, or null both times.
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setTitle(id);
        }
    }

    public static void setTitle(TitleBarOwner owner, CharSequence title) {
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setTitle(title);
        }
    }

    public static CharSequence getLeftTitle(TitleBarOwner owner) {
        // With no bar, the left text reads as an empty string rather than null.
        return owner.getTitleBar() == null ? "" : owner.getTitleBar().getLeftTitle();
    }

    public static void setLeftTitle(TitleBarOwner owner, int id) {
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setLeftTitle(id);
        }
    }

    public static void setLeftTitle(TitleBarOwner owner, CharSequence text) {
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setLeftTitle(text);
        }
    }

    public static CharSequence getRightTitle(TitleBarOwner owner) {
        // The right text follows the same empty-string rule.
        return owner.getTitleBar() == null ? "" : owner.getTitleBar().getRightTitle();
    }

    public static void setRightTitle(TitleBarOwner owner, int id) {
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setRightTitle(id);
        }
    }

    public static void setRightTitle(TitleBarOwner owner, CharSequence text) {
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setRightTitle(text);
        }
    }

    public static Drawable getLeftIcon(TitleBarOwner owner) {
        // The icon getters give null when there is no bar.
        return owner.getTitleBar() == null ? null : owner.getTitleBar().getLeftIcon();
    }

    public static void setLeftIcon(TitleBarOwner owner, int id) {
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setLeftIcon(id);
        }
    }

    public static void setLeftIcon(TitleBarOwner owner, Drawable drawable) {
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setLeftIcon(drawable);
        }
    }

    public static Drawable getRightIcon(TitleBarOwner owner) {
        return owner.getTitleBar() == null ? null : owner.getTitleBar().getRightIcon();
    }

    public static void setRightIcon(TitleBarOwner owner, int id) {
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setRightIcon(id);
        }
    }

    public static void setRightIcon(TitleBarOwner owner, Drawable drawable) {
        if (owner.getTitleBar() != null) {
            owner.getTitleBar().setRightIcon(drawable);
        }
    }
}

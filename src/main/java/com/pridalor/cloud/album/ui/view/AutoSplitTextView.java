/*
 * Wraps a TextView's text at character boundaries by inserting newlines wherever a line would
 * exceed the content width, as measured with the view's own paint. onSizeChanged drives the work:
 * it recovers the text as set, splits it with splitTextByWidth and sets the result. Both strings
 * are kept so that a later resize wraps from the original.
 */
package com.pridalor.cloud.album.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {


    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean autoSplitEnabled = true;
    // The text as it was set, and the text this view last split it into.
    private String givenText;
    private String splitText;


    /**
     * Lines that fit are kept whole, and longer ones are rebuilt character by character. With a
     * width of 100 and characters 30 px wide, abcd becomes abc, a newline, then d, because d would
     * reach 120.
     */
    private String splitTextByWidth(TextView txtChange) {
        String strSaveText = txtChange.getText().toString();
        Paint ppp = txtChange.getPaint();
        float nowViewWidth = txtChange.getWidth() - txtChange.getPaddingLeft() - txtChange.getPaddingRight();
        // String.split drops trailing empty pieces, so trailing blank lines collapse into one
        // newline.
        String[] splitChars = strSaveText.replaceAll("\r", "").split("\n");
        StringBuilder strBuilder = new StringBuilder();
        for (String text : splitChars) {
            if (ppp.measureText(text) <= nowViewWidth) {
                strBuilder.append(text);
            } else {
                float width = 0;
                for (int i = 0; i != text.length(); i++) {
                    char c = text.charAt(i);
                    char[] chars = new char[1];
                    chars[0] = c;
                    String char2 = String.valueOf(chars);
                    boolean lineEmpty = width == 0;
                    width += ppp.measureText(char2);
                    // a character wider than the line stays alone on its line
                    if (width <= nowViewWidth || lineEmpty) {
                        strBuilder.append(char2);
                    } else {
                        strBuilder.append("\n");
                        // Stepping back reprocesses the overflowing character as the first one on
                        // the new line.
                        i -= 1;
                        width = 0;
                    }
                }
            }
            strBuilder.append("\n");
        }
        // Empty text comes back empty, because its single added newline is removed here.
        if (!strSaveText.endsWith("\n")) {
            strBuilder.deleteCharAt(strBuilder.length() - 1);
        }
        return strBuilder.toString();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (autoSplitEnabled) {
            // Text that this view split is split again from the text as set, so that it re-wraps
            // when the view grows.
            if (getText().toString().equals(splitText)) {
                setText(givenText);
            } else {
                givenText = getText().toString();
            }
            String splitedText = splitTextByWidth(this);
            // An empty result is not set, so splitText keeps its earlier value.
            if (!TextUtils.isEmpty(splitedText)) {
                splitText = splitedText;
                setText(splitedText);
            }
        }
    }

    /**
     * Takes effect at the next size change; text that is already split stays split.
     */
    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }

}

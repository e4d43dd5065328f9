/*
 * Vertical LinearLayoutManager that narrows items by their distance from the list's middle and
 * fades items as they leave the top. After every scroll and every layout pass it rescales all
 * attached children.
 */
package com.belranex.prilabex.widget.customviewlibrary.recyclerscale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleLayoutManager extends LinearLayoutManager {
    /**
     * Items at the list's edge are scaled to 1 - minScale = 0.75 of their width.
     */
    private float minScale=.25f;

    public ScaleLayoutManager(Context context) {
        super(context);
    }

    public ScaleLayoutManager(Context context,int orientation, boolean reverseLayout) {
        super(context,orientation,reverseLayout);
    }

    public ScaleLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollAndScale(dx,recycler,state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler,state);
        // Scrolling by 0 only reapplies scale and alpha to the newly laid-out children.
        scrollAndScale(0,recycler,state);
    }

    private int scrollAndScale(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // only vertical orientation is scaled
        if (getOrientation()==1){
            int scrolled = super.scrollVerticallyBy(dx, recycler, state);

            float mid = getHeight() /2f;
            float d0 = 1f;
            float d1 = 1f - minScale;

            for (int i=0;i<getChildCount();i++){
                View child = getChildAt(i);
                float childMid = (getDecoratedBottom(child)+getDecoratedTop(child))/2f;
                // The scale is linear in the distance of the child's centre from the middle,
                // capped at mid: with a height of 1000, a centre at 250 gives 1 - 0.25 * 0.5 =
                // 0.875.
                float scale = d0+(d1 - d0)*(Math.min(Math.abs(mid - childMid),mid)-0)/(mid-0);
                child.setScaleX(scale);
                // Alpha stays at 1 or more while the top is on screen and drops as the top goes
                // above: a top of -50 on a 100px item gives 0.5.
                child.setAlpha(1+getDecoratedTop(child)*1.0f/child.getMeasuredHeight());
            }
            return scrolled;
        }
        // In horizontal orientation no vertical scroll is consumed.
        return 0;
    }
}

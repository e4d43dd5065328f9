/*
 * Wraps a RecyclerView under an inflated title header and lets the list be pulled past its top or
 * bottom, springing back on release. dispatchTouchEvent handles touches inside the list's recorded
 * bounds. While the list is at an end and the finger keeps moving that way, it cancels the
 * children's gesture and lays the list, and at the top the header, off the rects saved in
 * onLayout. Otherwise it forwards the event. resetPosition puts those rects back and animates the
 * offset away, and a scroll listener added in onFinishInflate fades, blurs and moves the header
 * texts by the total distance scrolled.
 */
package com.belranex.prilabex.widget.customviewlibrary.recyclerscale;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belranex.prilabex.R;
import com.belranex.prilabex.widget.blurview.ShapeBlurView;
import com.pridalor.cloud.album.App;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;

/**
 * 子元素RecyclerView滑动到顶部和底部时可继续拖动，松手后回弹
 */
public class OverScrollLayout extends FrameLayout {

    /**
     * The list moves by this fraction of the finger's travel, and the header moves by half of
     * that.
     */
    private static final float DRAG_RATIO = 0.5f;
    private RecyclerView recyclerView;
    private float lastTouchY;
    /**
     * True while the list sits off its recorded position, so a release or a touch outside the list
     * must spring it back.
     */
    private boolean isOverScrolled;
    /**
     * Rest positions recorded in onLayout, used both for dragging and for resetPosition.
     */
    private Rect recyclerRect = new Rect();
    private Rect containerRect = new Rect();
    private static final int DEFAULT_DURATION = 400;
    private FrameLayout frontContainer;
    private TextView leftText, rightText, rightText2;
    private RelativeLayout headLayout;
    private ImageView chargeIcon, leftIcon;
    private ScrollListener scrollListener;
    private ToTopListener toTopListener;
    /**
     * Running sum of every dy the RecyclerView reports, used as the distance scrolled from the
     * start of the list.
     */
    private int totalDy = 0;
    private float scaleDistance;
    /**
     * True when the latest down or move went to the children; it decides whether the closing up or
     * cancel goes to them as well.
     */
    private boolean passToSuper = false;

    public void setToTopListener(ToTopListener toTopListener) {
        this.toTopListener = toTopListener;
    }

    private View firstView, secondView, thirdView;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context, attrs);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ShapeBlurView blurView;

    private void initView(Context context, AttributeSet attrs) {
        int layout;
        // Meta-data SCREEN_TYPE equal to circle selects the other title layout and also turns off
        // the scroll-linked header effects in onFinishInflate.
        if("circle".equals(App.getAppMetaData(context, "SCREEN_TYPE"))){
            layout = R.layout.circle_view_title;
        }else {
            layout = R.layout.view_title;
        }
        LayoutInflater.from(context).inflate(layout, this);
        blurView = findViewById(R.id.barView);
        headLayout = findViewById(R.id.head);
        frontContainer = findViewById(R.id.fl_parent);
        leftText = findViewById(R.id.tv_left);
        rightText = findViewById(R.id.tv_right);
        leftIcon = findViewById(R.id.ic_left);
        rightText2 = findViewById(R.id.tv_right2);
        chargeIcon = findViewById(R.id.ivCharge);
        // Software layers let the BlurMaskFilter set on these texts while scrolling show, because
        // hardware-accelerated drawing on older Android versions ignores mask filters.
        leftText.setLayerType(LAYER_TYPE_SOFTWARE, null);
        rightText.setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, com.pridalor.cloud.R.styleable.OverScrollLayout);
        // Index 1 of the styleable array holds the title; a missing or empty title hides the
        // header container.
        String title = a.getString(1);
        int color = Color.parseColor("#2094FA");
        a.recycle();
        if (TextUtils.isEmpty(title)) {
            frontContainer.setVisibility(GONE);
        } else {
            frontContainer.setVisibility(VISIBLE);
            leftText.setText(title);
            rightText.setText(title);
            leftText.setTextColor(color);
            rightText.setTextColor(color);
        }
        scaleDistance = dpToPx(50);
        // The first and third wrappers both trigger onPrimaryClick and the second triggers
        // onSecondaryClick; with no listener set, clicks do nothing.
        findViewById(R.id.wapper1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != toTopListener)
                    toTopListener.onPrimaryClick();
            }
        });
        findViewById(R.id.wapper2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != toTopListener)
                    toTopListener.onSecondaryClick();
            }
        });
        findViewById(R.id.wapper3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != toTopListener)
                    toTopListener.onPrimaryClick();
            }
        });
    }

    private void resetPosition() {
        // The animation starts at the current drag offset while the view is laid back at its
        // recorded rect, so the view stays where the finger left it and then slides home over
        // 800ms. For example, after a 60px pull the translation runs from 60 to 0.
        ValueAnimator moveAnimator = ValueAnimator.ofFloat(recyclerView.getTop() - recyclerRect.top, 0);
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float f = (float) valueAnimator.getAnimatedValue();
                recyclerView.setTranslationY(f);
            }
        });
        moveAnimator.setDuration(DEFAULT_DURATION * 2);
        moveAnimator.start();
        recyclerView.layout(recyclerRect.left, recyclerRect.top, recyclerRect.right, recyclerRect.bottom);


        // The header is handled the same way; if it was never moved, its offset is 0 and nothing
        // visible happens.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(frontContainer.getTop() - containerRect.top, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float f = (float) valueAnimator.getAnimatedValue();
                frontContainer.setTranslationY(f);
            }
        });
        valueAnimator.setDuration(DEFAULT_DURATION * 2);
        valueAnimator.start();
        frontContainer.layout(containerRect.left, containerRect.top, containerRect.right, containerRect.bottom);

        isOverScrolled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        // A touch on or past the list's recorded top or bottom springs back any overscroll and is
        // consumed; only an up or cancel following a forwarded event still reaches the children.
        if (y >= recyclerRect.bottom || y <= recyclerRect.top) {
            if (isOverScrolled) {
                resetPosition();
            }
            int outsideAction = ev.getAction();
            if (passToSuper && (outsideAction == MotionEvent.ACTION_UP || outsideAction == MotionEvent.ACTION_CANCEL)) {
                return super.dispatchTouchEvent(ev);
            }
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With distance 0 neither end check passes, so every down reaches the children and
                // sets passToSuper.
                lastTouchY = ev.getY();
                // fall through: a down event is handled like a move without distance

            case MotionEvent.ACTION_MOVE:
                float currentTouchY = ev.getY();
                // lastTouchY is refreshed only on forwarded events, so during a pull the distance
                // is measured from where the pull began; a finger going from 400 to 500 gives 100.
                int distanceY = (int) (currentTouchY - lastTouchY);
                // Pulling down counts only at the top and pulling up only at the bottom.
                boolean atTop = distanceY > 0 && isAtTop();
                boolean atBottom = distanceY < 0 && isAtBottom();

                if (atTop || atBottom) {
                    // Each overscroll move sends the children a cancel, which drops any list
                    // scroll or press in progress; the event's action remains CANCEL afterwards.
                    cancelTouch(ev);
                    float delta = distanceY;
                    if (atTop){
                        // Continuing the example, a 100px pull moves the header down 25px and the
                        // list 50px.
                        frontContainer.layout(containerRect.left, (int) (containerRect.top + delta * DRAG_RATIO / 2), containerRect.right, (int) (containerRect.bottom + delta * DRAG_RATIO / 2));
                    }
                    // At the bottom delta is negative, so the list is laid out above its rest
                    // position.
                    recyclerView.layout(recyclerRect.left, (int) (recyclerRect.top + delta * DRAG_RATIO), recyclerRect.right, (int) (recyclerRect.bottom + delta * DRAG_RATIO));
                    if (null != scrollListener)
                        scrollListener.onScrolled();
                    isOverScrolled = true;
                    passToSuper = false;
                } else {
                    // Moving the anchor here means a later pull is measured from the point where
                    // the list reached its end.
                    lastTouchY = ev.getY();
                    isOverScrolled = false;
                    passToSuper = true;
                    return super.dispatchTouchEvent(ev);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isOverScrolled)
                    resetPosition();
                // An up or cancel event reaches children only if the last move did, which keeps their
                // down/up pairs intact. Other actions are consumed.
                return passToSuper ? super.dispatchTouchEvent(ev) : true;
        }
        return true;
    }

    public ImageView getIvCharge() {
        return chargeIcon;
    }

    public void setIvCharge(ImageView ivCharge) {
        this.chargeIcon = ivCharge;
    }

    public TextView getTvRight() {
        return rightText;
    }

    public void setTvRight(String text) {
        rightText.setText(text);
    }

    public void setTvRight(TextView tvRight) {
        this.rightText = tvRight;
    }

    public int dpToPx(int value) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The title inflated in the constructor comes before the XML children, so index 1 is
        // expected to be the list itself or a ViewGroup whose first child is the list.
        ViewGroup child = (ViewGroup) getChildAt(1);
        if (child instanceof RecyclerView) {
            recyclerView = (RecyclerView) child;
        } else {
            recyclerView = (RecyclerView) child.getChildAt(0);
        }
        // Bringing the header to the front keeps it drawn above the list, even while the list is
        // dragged under it.
        frontContainer.bringToFront();
        if (recyclerView == null || "circle".equals(App.getAppMetaData(getContext(), "SCREEN_TYPE"))) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                totalDy += dy;
                // With scaleDistance at 100px (50dp at density 2), totalDy 100 gives scale 0.1:
                // the right text is almost clear and blurred with radius 9. It becomes opaque and
                // unblurred once totalDy passes 190.
                float scale = totalDy / scaleDistance - 0.9f;
                // stretchFactor maps ratio 0.75 to 0 and ratio 1 to 1. The left text therefore
                // fades from opaque at totalDy 75 to clear at 100 while its blur radius goes from
                // 3 to 4, and below 75 its blur is removed.
                float scale2 = 1 - stretchFactor(totalDy / scaleDistance);
                rightText.setAlpha(scale);
                leftText.setAlpha(scale2);
                leftText.setTranslationY(-totalDy / 2f);
                leftIcon.setAlpha((totalDy / scaleDistance) - 0.9f);
                try {
                    // For a scale below 0 the filter is left as it was; from 0 to 1 the radius
                    // falls from 10 to 0.
                    if (scale >= 0 && scale <= 1) {
                        rightText.getPaint().setMaskFilter(new BlurMaskFilter(10 - (10 * scale), BlurMaskFilter.Blur.NORMAL));
                        rightText.invalidate();
                    } else if (scale > 1) {
                        rightText.getPaint().setMaskFilter(null);
                        rightText.invalidate();
                    }
                    Log.e("AAAA", "1 - getScale(totalDy / distance) = " + scale2);
                    if (scale2 >= 0 && scale2 <= 1) {
                        leftText.getPaint().setMaskFilter(new BlurMaskFilter(4 - scale2, BlurMaskFilter.Blur.NORMAL));
                        leftText.invalidate();
                    } else if (scale2 > 1) {
                        leftText.getPaint().setMaskFilter(null);
                        leftText.invalidate();
                    }
                } catch (Exception e) {
                    // Exceptions while setting the filters are logged and ignored, and the alpha
                    // and translation changes made above remain.
                    Log.e("A", "");
                }
            }
        });
    }

    private float stretchFactor(float f) {
        return 4 * f - 3;
    }

    private float shrinkFactor(float f) {
        return -3 * f + 4;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (recyclerView == null)
            return;
        // The list rect also serves as the touch bounds in dispatchTouchEvent.
        recyclerRect.set(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
        containerRect.set(frontContainer.getLeft(), frontContainer.getTop(), frontContainer.getRight(), frontContainer.getBottom());
    }

    private boolean isAtTop() {
        // The cast needs a LinearLayoutManager, such as ScaleLayoutManager, and the list needs an
        // adapter.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // At position 0 the list is at the top only if the first child is not scrolled above the
        // list's top edge; a list with no children counts as at the top.
        if (position == 0 || recyclerView.getAdapter().getItemCount() == 0) {
            int firstChildTop = 0;
            if (recyclerView.getChildCount() > 0) {
                firstChildTop = recyclerView.getChildAt(0).getTop();
            }
            return firstChildTop >= 0;
        }
        return false;
    }

    private boolean isAtBottom() {
        // This holds the item count, and visibleItemCount holds the last visible position. With 10
        // items, first visible 5 and last visible 9, the test 9 >= 9 passes and child index 4 is
        // the last item's view.
        int lastItemPosition = recyclerView.getAdapter().getItemCount();
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int visibleItemCount =
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        if (visibleItemCount >= lastItemPosition - 1) {
            View lastView = recyclerView.getChildAt(visibleItemCount - firstVisibleItemPosition);
            if (lastView != null) {
                // The comparison uses the list's own height.
                return lastView.getBottom() <= recyclerView.getHeight();
            }
        }
        return false;
    }

    private void cancelTouch(MotionEvent ev) {
        // The same event object is turned into a cancel and sent to the children through the
        // superclass.
        ev.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(ev);
    }

    public static String formatDate(String format, long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(time);
    }

    public interface ScrollListener {
        void onScrolled();
    }

    public interface ToTopListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}

/*
 * Adds a title bar and an optional immersive status bar to the network fragment base. After the
 * view is created, the bar from getTitleBar gets this fragment as its click listener. When
 * isImmersionEnabled returns true, ImmersionBar is also bound to that bar and initialised, and
 * onResume initialises it again. Every title, icon and click method forwards to TitleBarHelper
 * with this fragment as owner, so the behaviour lives there. The ImmersionBar is built lazily from
 * createImmersionBar on first use and reused afterwards.
 */
package app.prilabex.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.TitleBar;
import com.pridalor.cloud.album.app.AppActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;

import app.prilabex.core.common.widget.action.TitleBarHelper;
import app.prilabex.core.common.widget.action.TitleBarOwner;

public abstract class BaseTitleBarFragment<A extends AppActivity> extends BaseNetworkFragment<A>
        implements TitleBarOwner {
    /**
     * Holds the bar last returned by createTitleBar; getTitleBar may replace it.
     */
    private TitleBar titleBar;
    /**
     * Built once by getImmersionBar. The dark-font choice from isStatusBarDarkFont is therefore
     * fixed at first use for the life of this instance.
     */
    private ImmersionBar immersionBar;

    /**
     * Runs after the base onResume. With immersion off, which is the default, nothing happens
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 重新初始化沉浸式状态栏
        if (isImmersionEnabled()) {
            getImmersionBar().init();
        }
    }

    /**
     * Override point: dark status-bar font follows isStatusBarDarkFont, the navigation bar is
     * white, and auto dark mode is enabled with the value passed here.
     */
    @NonNull
    public ImmersionBar createImmersionBar() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(android.R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    @NonNull
    public ImmersionBar getImmersionBar() {
        if (immersionBar == null) {
            immersionBar = createImmersionBar();
        }
        return immersionBar;
    }

    /**
     * There is no null check, so calling this while detached throws NullPointerException. It is
     * first reached through createImmersionBar when getImmersionBar runs.
     */
    public boolean isStatusBarDarkFont() {
        return ((AppActivity) getAttachActivity()).isLightMode();
    }

    /**
     * setTitleBar is applied before init, and both require a non-null bar from getTitleBar; the
     * listener is registered whether or not immersion is on.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化沉浸式
        if (isImmersionEnabled() && getTitleBar() != null) {
            ImmersionBar.setTitleBar(this, getTitleBar());
        }

        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }

        if (isImmersionEnabled()) {
            // 初始化沉浸式状态栏
            getImmersionBar().init();
        }
    }

    /**
     * Passes getView() as the root, which is null before the view exists. The result is whatever
     * createTitleBar returns and may be null.
     */
    @Override
    public @Nullable TitleBar getTitleBar() {
        // A new bar is created whenever isLoading() is false, even if one is already cached.
        if (titleBar == null || !isLoading()) {
            titleBar = createTitleBar((ViewGroup) getView());
        }
        return titleBar;
    }

    @Override
    public Drawable getRightIcon() {
        return TitleBarHelper.getRightIcon(this);
    }

    @Override
    public void setLeftTitle(int id) {
        TitleBarHelper.setLeftTitle(this, id);
    }

    @Override
    public void setLeftIcon(Drawable drawable) {
        TitleBarHelper.setLeftIcon(this, drawable);
    }

    @Override
    public void setRightIcon(Drawable drawable) {
        TitleBarHelper.setRightIcon(this, drawable);
    }

    @Override
    public void setLeftIcon(int id) {
        TitleBarHelper.setLeftIcon(this, id);
    }

    @Override
    public void setRightIcon(int id) {
        TitleBarHelper.setRightIcon(this, id);
    }

    @Override
    public void setRightTitle(CharSequence text) {
        TitleBarHelper.setRightTitle(this, text);
    }

    @Override
    public void setLeftTitle(CharSequence text) {
        TitleBarHelper.setLeftTitle(this, text);
    }

    @Override
    public Drawable getLeftIcon() {
        return TitleBarHelper.getLeftIcon(this);
    }

    /**
     * Source of every bar getTitleBar caches. Override it to supply a bar other than the one
     * TitleBarHelper returns.
     */
    @Override
    public TitleBar createTitleBar(ViewGroup group) {
        return TitleBarHelper.createTitleBar(this, group);
    }

    /**
     * Click callbacks reach here because onViewCreated registers this fragment with
     * setOnTitleBarListener; each one defers to TitleBarHelper.
     */
    @Override
    public void onLeftClick(View view) {
        TitleBarHelper.onLeftClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public CharSequence getLeftTitle() {
        return TitleBarHelper.getLeftTitle(this);
    }

    @Override
    public void setRightTitle(int id) {
        TitleBarHelper.setRightTitle(this, id);
    }

    @Override
    public void setTitle(int id) {
        TitleBarHelper.setTitle(this, id);
    }

    @Override
    public void setTitle(CharSequence title) {
        TitleBarHelper.setTitle(this, title);
    }

    @Override
    public CharSequence getRightTitle() {
        return TitleBarHelper.getRightTitle(this);
    }

    /**
     * Immersion is off by default. Both immersion steps in onViewCreated and the one in onResume are skipped unless
     * a subclass returns true.
     */
    public boolean isImmersionEnabled() {
        return false;
    }
}

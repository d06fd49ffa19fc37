/*
 * Holds the settings for a timed dialog as a mutable bag that whoever shows the dialog reads:
 * timeout, cancelability, full screen, title, style, animation and back-key behavior. The setters
 * for timeout, style, cancelable and showTitle return the instance, so they can be chained. The
 * setters for dismissOnBack, animation and fullScreen return void and must be called as separate
 * statements. Every field defaults to zero, false or null, except animation, which starts at -1.
 */
package com.ql.moe.free.vpn.dialog.time;

import android.content.DialogInterface;
import android.view.View;

public class TimeDialogOptions {

    /**
     * 自动关闭时长
     */
    private long timeoutMillis = 0;

    /**
     * 是否可取消
     */
    private boolean cancelable = false;

    /**
     * 是否全屏
     */
    private boolean fullScreen = false;

    /**
     * 是否显示标题
     */
    private boolean showTitle = false;

    /**
     * Dialog 主题
     */
    private int style = 0;

    /**
     * confirm 点击事件
     */
    private View.OnClickListener clickListener = null;

    /**
     * Dialog 消失监听
     */
    private DialogInterface.OnDismissListener dismissListener = null;

    /**
     * Dialog 动画
     */
    private int animation = -1;

    /**
     * 是否点击 back 后消失
     */
    private boolean dismissOnBack = false;

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * The value is stored as given, with no range check, so zero or a negative value is kept as
     * is; zero is also the default.
     */
    public TimeDialogOptions setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public int getAnimation() {
        return animation;
    }

    public TimeDialogOptions setStyle(int style) {
        this.style = style;
        return this;
    }

    public void setDismissOnBack(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    public TimeDialogOptions setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public TimeDialogOptions setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public boolean isDismissOnBack() {
        return dismissOnBack;
    }

    public int getStyle() {
        return style;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Groups two int constants under a nested class; nothing in this class reads them.
     */
    public static class Kind {
        public final static int SECOND = 1;
        public final static int FIRST = 2;
    }



}

// Stand-in for SmartRefreshLayout 1.0.4's SmartRefreshLayout: pull-to-refresh and pull-up-to-load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Wraps the views of its XML: one child is the content; of two or three, the first is the header,
 * the second the content and a third the footer. A missing header or footer is a ClassicsHeader or
 * ClassicsFooter. A finger drag down while the content can't scroll up moves the content down by
 * drag rate times the drag, at most the header's height times the max drag rate (no less than the
 * header's height); let go at or past the header's height times the trigger rate, the layout
 * refreshes (header held open until finishRefresh). The same upwards, with load-more enabled,
 * pulls the footer (at most twice its height) and, let go past its height, loads more until
 * finishLoadmore. Nothing is animated: the content jumps to its place.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View header;
    private View content;
    private View footer;
    private int headerHeight = DensityUtil.dp2px(100);
    private int footerHeight = DensityUtil.dp2px(60);
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private float headerTriggerRate = 1f;
    private boolean enableRefresh = true;
    private boolean enableLoadmore;
    private OnLoadmoreListener loadmoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    /** The content's offset: above 0 the header shows, below 0 the footer. */
    private int spinner;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        boolean one = getChildCount() == 1;
        header = one ? null : getChildAt(0);
        content = getChildAt(one ? 0 : 1);
        footer = getChildCount() > 2 ? getChildAt(2) : null;
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header);
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        content.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        header.measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        header.layout(0, -headerHeight, r - l, 0);
        content.layout(0, 0, r - l, b - t);
        footer.layout(0, b - t, r - l, b - t + footerHeight);
        moveSpinner(spinner);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY() - downY)) {
                    pull(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                dragging = false;
                break;
        }
        return true;
    }

    /** A drag starts past the touch slop, towards an end the content can't scroll beyond. */
    private boolean startDrag(float dy) {
        if (!dragging && state == RefreshState.None && Math.abs(dy) > touchSlop
                && (dy > 0 ? enableRefresh && !content.canScrollVertically(-1)
                : enableLoadmore && !content.canScrollVertically(1))) {
            dragging = true;
            pullingDown = dy > 0;
            downY += pullingDown ? touchSlop : -touchSlop;
        }
        return dragging;
    }

    private void pull(float dy) {
        if (pullingDown) {
            int max = headerHeight + headerExtend();
            int offset = (int) Math.max(0, Math.min(max, dy * dragRate));
            moveSpinner(offset);
            setState(offset >= headerHeight * headerTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderPulling(refreshHeader(), offset / (float) headerHeight, offset, headerHeight, headerExtend());
            }
        } else {
            int offset = (int) Math.max(0, Math.min(footerHeight * 2, -dy * dragRate));
            moveSpinner(-offset);
            setState(offset > 0 && offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterPulling(refreshFooter(), offset / (float) Math.max(1, footerHeight), offset, footerHeight, footerHeight);
            }
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            refresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            loadmore();
        } else {
            if (multiPurposeListener != null && spinner > 0) {
                multiPurposeListener.onHeaderReleasing(refreshHeader(), spinner / (float) headerHeight, spinner, headerHeight, headerExtend());
            } else if (multiPurposeListener != null && spinner < 0) {
                multiPurposeListener.onFooterReleasing(refreshFooter(), -spinner / (float) Math.max(1, footerHeight), -spinner, footerHeight, footerHeight);
            }
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    /** With no one to tell, a refresh ends at once. */
    private void refresh() {
        moveSpinner(headerHeight);
        setState(RefreshState.Refreshing);
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderStartAnimator(refreshHeader(), headerHeight, headerExtend());
            multiPurposeListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void loadmore() {
        moveSpinner(-footerHeight);
        setState(RefreshState.Loading);
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterStartAnimator(refreshFooter(), footerHeight, footerHeight);
            multiPurposeListener.onLoadmore(this);
        }
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else if (multiPurposeListener == null) {
            finishLoadmore();
        }
    }

    /** Refreshes after the given delay in ms, as if the header had been pulled and let go. */
    public boolean autoRefresh(int delayed) {
        return postDelayed(() -> {
            if (state == RefreshState.None && enableRefresh) {
                refresh();
            }
        }, delayed);
    }

    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(refreshHeader(), true);
            }
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(refreshFooter(), true);
            }
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        if (content != null) {
            header.setTranslationY(offset);
            content.setTranslationY(offset);
            footer.setTranslationY(offset);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header instanceof RefreshHeader) {
            ((RefreshHeader) header).onStateChanged(this, oldState, newState);
        }
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).onStateChanged(this, oldState, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    private int headerExtend() {
        return (int) (headerHeight * Math.max(1f, headerMaxDragRate)) - headerHeight;
    }

    private RefreshHeader refreshHeader() {
        return header instanceof RefreshHeader ? (RefreshHeader) header : null;
    }

    private RefreshFooter refreshFooter() {
        return footer instanceof RefreshFooter ? (RefreshFooter) footer : null;
    }

    /** Content offset over finger travel. */
    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    public SmartRefreshLayout setHeaderHeightPx(int heightPx) {
        headerHeight = heightPx;
        requestLayout();
        return this;
    }

    /** Farthest pull over the header's height; below 1 the header's height is the farthest. */
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    /** Share of the header's height that, pulled and let go, refreshes. */
    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        headerTriggerRate = rate;
        return this;
    }

    public SmartRefreshLayout setFooterHeight(float heightDp) {
        footerHeight = DensityUtil.dp2px(heightDp);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** This stand-in takes no nested scrolls, so there is nothing to switch. */
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    /** This stand-in never drags the content past an end without a header or footer to show, so there is nothing to switch. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    /** Also enables load-more. */
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        enableLoadmore = true;
        return this;
    }
}

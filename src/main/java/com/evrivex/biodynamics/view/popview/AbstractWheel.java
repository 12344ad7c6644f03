/*
 * Vertical picker that builds a view for every adapter item at once and stacks them in one
 * LinearLayout. It then moves that layout with translationY so the current item fills the middle
 * of 2 * visibleItems + 1 rows. Row height is taken from the first item, so items are expected to
 * share one height. Dragging turns whole rows of movement into setCurrentItem calls and keeps the
 * remainder in scrollOffset; release snaps back to an exact row. Changing listeners hear each
 * change of the current item, and scrolling listeners hear the start and end of a drag.
 */
package com.evrivex.biodynamics.view.popview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮: 当前项在中间, 上下各显示 visibleItems 项。上下拖动换项（拖动中当前项随之改变,
 * 松手后停在最近的一项）, 点一项则选中它。
 */
public class AbstractWheel extends FrameLayout {

	private WheelViewAdapter viewAdapter;
	private LinearLayout itemsLayout;
	private int visibleItems = 2;
	private int currentItem = 0;
	/**
	 * Pixels dragged but not yet turned into an item change. During a drag it stays within half a
	 * row either way, and it is 0 otherwise.
	 */
	private int scrollOffset = 0;
	private float lastY;
	/**
	 * True from the first move of a gesture until the gesture ends, so the started and finished
	 * callbacks fire once per drag.
	 */
	private boolean scrolling = false;
	private Paint linePaint = new Paint();
	private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

	public AbstractWheel(Context context) {
		this(context, null);
	}

	public AbstractWheel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		linePaint.setColor(Color.GRAY);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		itemsLayout.removeAllViews();
		// No views are recycled; each item stays in the layout, or an empty view takes its place
		// when the adapter gives null.
		for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
			View item = viewAdapter.getItem(i, null, itemsLayout);
			itemsLayout.addView(item != null ? item : viewAdapter.getEmptyItem(null, itemsLayout));
		}
		// Keeps the current index in range without notifying listeners; with no items it becomes
		// 0.
		currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// With 10 items, an index of 15 becomes 9 and -2 becomes 0.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
		// This runs even when the index is unchanged, so a new scrollOffset is still applied.
		updateItemsPosition();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemHeight() {
		// Gives 0 before the first measure or with no items, which turns off touch handling and
		// draws both lines at the top.
		return itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
	}

	private void updateItemsPosition() {
		// With visibleItems 2, current 3 and row height 40, this gives -40. Item 3, laid out at
		// 120, then shows at 80, the top of the middle row.
		itemsLayout.setTranslationY((visibleItems - currentItem) * getItemHeight() + scrollOffset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// UNSPECIFIED lets every item take its natural height, so the layout is as tall as all the
		// items together.
		itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Row height 40 with visibleItems 2 asks for 5 rows, which is 200 px.
		setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(getItemHeight() * (visibleItems * 2 + 1), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		itemsLayout.layout(0, 0, right - left, itemsLayout.getMeasuredHeight());
		updateItemsPosition();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 中间一项的上下两条线
		int h = getItemHeight();
		canvas.drawLine(0, visibleItems * h, getWidth(), visibleItems * h, linePaint);
		canvas.drawLine(0, (visibleItems + 1) * h, getWidth(), (visibleItems + 1) * h, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int h = getItemHeight();
		if (viewAdapter == null || h == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				// Stops a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				// Dragging down makes the offset positive, which moves the items down and lowers
				// the current index.
				scrollOffset += (int) (event.getY() - lastY);
				lastY = event.getY();
				// 拖过半项就换项, 偏移留在半项之内
				int item = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem + Math.round(-scrollOffset / (float) h)));
				scrollOffset += (item - currentItem) * h;
				// At the first or last item, no item change absorbs the offset, so this clamp
				// stops the list from moving more than half a row.
				scrollOffset = Math.max(-h / 2, Math.min(h / 2, scrollOffset));
				setCurrentItem(item);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Release drops the leftover offset, so the current row snaps into the middle.
				scrollOffset = 0;
				if (scrolling) {
					scrolling = false;
					updateItemsPosition();
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(this);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// A tap without a drag picks the row under the finger: y 130 with row height
					// 40 is row 3, which with visibleItems 2 means current + 1.
					setCurrentItem(currentItem + (int) (event.getY() / h) - visibleItems);
				}
				break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}
}

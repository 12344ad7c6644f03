/*
 * Draws a vertical column of letters and scrolls a ListView or GridView to each touched letter's
 * section. Callers must supply the letters, a letter-to-position map, a touch height and a list or
 * grid. A touch's y is divided by mHight / letters.length to get a row index. That row's position
 * is looked up in alphaIndexer and scrolled to, and choose marks the highlighted row for onDraw.
 * The static oldpos skips repeat scrolls to the same position. A lift resets both oldpos and
 * choose. Any exception during touch handling is swallowed, and the event still goes to the
 * superclass.
 */
package com.evrivex.biodynamics.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.biodynamics.MainActivity;
import com.evrivex.biodynamics.https.LogUtil;

import java.util.HashMap;

public class QuickAlphabeticBar extends AppCompatImageButton {
    private Context context;
    private GridView mGrid;
    private ListView mList;
    /**
     * Static, so every bar shares it. It blocks re-scrolling to the same position within one touch;
     * -100 never equals a real position.
     */
    public static int oldpos = -100;
    /**
     * Height used only to map touches to rows; drawing uses the view's real height instead. If it
     * is never set, a touch with y > 0 divides by zero, which gives Infinity and casts to
     * Integer.MAX_VALUE, so the bounds check blocks any scroll.
     */
    private float mHight;
    /**
     * Index of the highlighted row, or -1 for none.
     */
    int choose = -1;
    Paint paint = new Paint();
    private HashMap<String, Integer> alphaIndexer;
    private TextView tttt;
    private String[] letters;

    public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickAlphabeticBar(Context context) {
        super(context);
    }

    public void init(Activity ctx) {
        this.context = ctx;
    }

    public void init(Activity ctx, View view) {

    }


    /**
     * Triggers a redraw so the new letters show at once.
     */
    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setListView(ListView _list) {
        mList = _list;
    }

    public void setGridView(GridView _list) {
        mGrid = _list;
    }

    public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
        this.alphaIndexer = alphaIndexer;
    }

    public void setHight(float hight) {
        this.mHight = hight;
    }

    public boolean onTouchEvent(MotionEvent event) {

        try {
            final int action = event.getAction();
            final float y = event.getY();
            final int oldChoose = choose;

            // Example: mHight 520 with 26 letters gives 20 px rows, so y = 65 maps to row 3. Any y
            // under 20, negative values included, maps to row 0. A y past the last row gives an
            // index of 26 or more, which the bounds checks below reject.
            final int c = (letters == null || letters.length <= 0 || y < mHight / letters.length) ? 0
                    : (int) (y / (mHight / letters.length));

            // Scrolls only when the touched row differs from choose and the event is not a lift.
            if (action != MotionEvent.ACTION_UP && oldChoose != c) {
                // Scroll the list (or grid) to the section of the touched letter
                if (c > -1 && c < letters.length) {
                    String letter = letters[c];
                    if (alphaIndexer != null && letter != null
                            && alphaIndexer.containsKey(letter)) {
                        int j = alphaIndexer.get(letter);
                        // With header views, list positions count the headers, so the header count
                        // is added. For example, j = 5 with one header selects 6. Only the branch
                        // without headers sets MainActivity.isclick.
                        if (mList != null && oldpos != j) {
                            if (mList.getHeaderViewsCount() > 0)
                            {
                                mList.setSelectionFromTop(j
                                        + mList.getHeaderViewsCount(), 0);
                                oldpos = j;
                            } else {
                                LogUtil.debug("95上山了", "ni jinlaile jici " + j);
                                mList.setSelectionFromTop(j, 0);
                                oldpos = j;
                                MainActivity.isclick = true;
                            }

                        } else if (mGrid != null) {
                            mGrid.setSelection(j);
                        }
                    }
                }
            }

            // A lift clears choose and oldpos, so the next touch of the same letter scrolls again.
            switch (action) {
                case MotionEvent.ACTION_UP:
                    LogUtil.debug("95下山了", "shangshangshang");
                    choose = -1;
                    oldpos = -100;
                    break;

                // The highlight changes only for rows in range. A touch past the ends keeps the
                // previous highlight.
                case MotionEvent.ACTION_DOWN:
                    LogUtil.debug("95下山了", "xiaxiaxia");
                    if (oldChoose != c && c >= 0 && c < letters.length) {
                        choose = c;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.debug("95下山了", "yiyiyiy");
                    if (oldChoose != c && c >= 0 && c < letters.length) {
                        choose = c;
                    }

                    break;
            }
            // Redraws so that onDraw paints the new choose.
            invalidate();
        }catch (Exception e){}
        return super.onTouchEvent(event);
    }


    /**
     * Text colour for the letters. Zero means none was set, and onDraw falls back to white.
     */
    private int color;

    public void setPaintcolor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Each row is height / letters.length pixels (integer division), and a letter's baseline sits
     * at the bottom of its row. For example, a height of 520 with 26 letters puts letter 2's
     * baseline at 60. The highlighted row is drawn white with fake bold. With the default colour,
     * fake bold is the only visible difference.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int height = getHeight();
        final int width = getWidth();
        if (letters != null && letters.length > 0) {
            final int singleHeight = height / letters.length;
            for (int i = 0; i < letters.length; i++) {
                if (color != 0) {
                    paint.setColor(color);
                } else {
                    paint.setColor(Color.parseColor("#FFFFFF"));
                }
                if (height < 480) {
                    paint.setTextSize(50f);
                } else {
                    paint.setTextSize(50f);
                }
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setAntiAlias(true);
                if (i == choose) {
                    paint.setColor(Color.parseColor("#FFFFFF"));
                    paint.setFakeBoldText(true);
                }
                // width / 2 is integer division, then half the measured text width is subtracted
                // to centre the letter.
                final float xPos = width / 2 - paint.measureText(letters[i]) / 2;
                final float yPos = singleHeight * i + singleHeight;
                canvas.drawText(letters[i], xPos, yPos, paint);
                // The paint is reset after each letter so that the fake bold and the colour do not
                // carry over to the next row.
                paint.reset();
            }
        }

    }

    public void setTttt(TextView textView){
        this.tttt=textView;
    }
}

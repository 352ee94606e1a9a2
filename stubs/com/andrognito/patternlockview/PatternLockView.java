/*
 * Stand-in for the andrognito PatternLockView (no registry serves it); written for this app from its
 * callers. A 3x3 grid of dots: the user draws a pattern by touching dots in turn, the view draws the
 * dots and the path between them and reports the pattern to its listeners.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.zenleno.lock.themes.data.entity.AppPatternTheme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternLockView extends View {

    private static final int SIZE = 3;

    private final List<Dot> mPattern = new ArrayList<>();
    private final boolean[][] mSelected = new boolean[SIZE][SIZE];
    private final List<PatternLockViewListener> mListeners = new ArrayList<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawing;
    private boolean mInStealthMode;
    private float mTouchX;
    private float mTouchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        setColor(Color.GRAY);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        mListeners.add(listener);
    }

    /**
     * The dots and the path take the theme's text color.
     */
    public void setTheme(AppPatternTheme theme) {
        setColor(ContextCompat.getColor(getContext(), theme.textColor));
        invalidate();
    }

    /**
     * In stealth mode the pattern being drawn is not shown: no path, and the dots keep their size.
     */
    public void setInStealthMode(boolean inStealthMode) {
        mInStealthMode = inStealthMode;
        invalidate();
    }

    /**
     * Clears the drawn pattern and tells the listeners.
     */
    public void resetPattern() {
        clearPattern();
        for (PatternLockViewListener listener : mListeners) {
            listener.onCleared();
        }
    }

    private void setColor(int color) {
        mDotPaint.setColor(color);
        mPathPaint.setColor(color);
        mPathPaint.setAlpha(160);
    }

    private void clearPattern() {
        mPattern.clear();
        for (boolean[] row : mSelected) {
            Arrays.fill(row, false);
        }
        mDrawing = false;
        invalidate();
    }

    private float cellSize() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width, height) / (float) SIZE;
    }

    private float centerX(int column) {
        float grid = cellSize() * SIZE;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - grid) / 2;
        return left + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        float grid = cellSize() * SIZE;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - grid) / 2;
        return top + cellSize() * (row + 0.5f);
    }

    /**
     * Adds the dot under (x, y), if there is one not yet in the pattern, and reports the progress.
     */
    private void addDotAt(float x, float y) {
        float hitRadius = cellSize() * 0.35f;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                if (!mSelected[row][column]
                        && Math.hypot(x - centerX(column), y - centerY(row)) <= hitRadius) {
                    mSelected[row][column] = true;
                    mPattern.add(new Dot(row, column));
                    List<Dot> progress = new ArrayList<>(mPattern);
                    for (PatternLockViewListener listener : mListeners) {
                        listener.onProgress(progress);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                mDrawing = true;
                for (PatternLockViewListener listener : mListeners) {
                    listener.onStarted();
                }
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched points are checked too, so a fast stroke does not skip a dot.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                mDrawing = false;
                if (mPattern.isEmpty()) {
                    resetPattern();
                } else {
                    List<Dot> pattern = new ArrayList<>(mPattern);
                    for (PatternLockViewListener listener : mListeners) {
                        listener.onComplete(pattern);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                break;
            default:
                return true;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        mPathPaint.setStrokeWidth(cell * 0.08f);
        for (int i = 1; !mInStealthMode && i < mPattern.size(); i++) {
            Dot from = mPattern.get(i - 1);
            Dot to = mPattern.get(i);
            canvas.drawLine(centerX(from.mColumn), centerY(from.mRow), centerX(to.mColumn), centerY(to.mRow), mPathPaint);
        }
        if (mDrawing && !mInStealthMode && !mPattern.isEmpty()) {
            Dot last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(centerX(last.mColumn), centerY(last.mRow), mTouchX, mTouchY, mPathPaint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float radius = cell * (mSelected[row][column] && !mInStealthMode ? 0.16f : 0.08f);
                canvas.drawCircle(centerX(column), centerY(row), radius, mDotPaint);
            }
        }
    }

    /**
     * One dot of the grid. Its two fields are what a pattern's JSON holds (Gson: mRow, mColumn).
     */
    public static class Dot {
        private final int mRow;
        private final int mColumn;

        Dot(int row, int column) {
            mRow = row;
            mColumn = column;
        }
    }
}

/*
 * Lays out nine points on a square grid of three equal cells centred in the view, each drawn as a
 * circle with a radius of a quarter cell. Touch events add each point the finger passes over once,
 * in order, and the drawing flag separates a live drag from a finished one. onDraw outlines the
 * unchosen points, fills the chosen ones and joins them in order; during a drag it also draws a
 * line from the last point to the finger.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 pattern lock. Dragging across the points joins them; lifting the finger reports the joined
 * points, as their indices 0-8 in order, to the OnCompleteListener. The pattern stays shown until
 * clearPassword or the next touch.
 */
public class LocusPassWordView extends View {

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indices in touch order without duplicates; the list stays filled after the finger lifts.
     */
    private final List<Integer> selected = new ArrayList<>();
    private OnCompleteListener onCompleteListener;
    private float touchX, touchY;
    /**
     * True only between a down and its up or cancel.
     */
    private boolean drawing = false;

    public LocusPassWordView(Context context) {
        this(context, null);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalPaint.setColor(0xFFCCCCCC);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(4f);
        selectedPaint.setColor(0xFFF45092);
        selectedPaint.setStrokeWidth(8f);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    public void clearPassword() {
        selected.clear();
        drawing = false;
        invalidate();
    }

    private float cell() {
        // One cell's side, taken from the shorter view side so the grid stays square.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        // Example: a 300×400 view has cell 100 and no horizontal margin; index 5 is in column 2,
        // so x = 250, and in row 1, so y = 50 + 150 = 200.
        return (getWidth() - 3 * cell()) / 2 + (index % 3 + 0.5f) * cell();
    }

    private float centerY(int index) {
        return (getHeight() - 3 * cell()) / 2 + (index / 3 + 0.5f) * cell();
    }

    private float radius() {
        // A quarter-cell radius leaves gaps between the points where no point is hit.
        return cell() / 4;
    }

    // the point under (x, y), or -1
    private int pointAt(float x, float y) {
        // Circles never overlap, so at most one point can match.
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius() * radius()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                // A down always starts a fresh pattern and discards any pattern still shown.
                drawing = true;
                // fall through: the first point may be under the finger
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(touchX, touchY);
                // A point already in the pattern is skipped, so crossing it again adds nothing.
                if (drawing && point >= 0 && !selected.contains(point)) {
                    selected.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    // Example: joining top-left, centre and bottom-right reports "048"; an up with
                    // no point joined reports nothing.
                    if (!selected.isEmpty() && onCompleteListener != null) {
                        StringBuilder password = new StringBuilder();
                        for (int index : selected) {
                            password.append(index);
                        }
                        onCompleteListener.onComplete(password.toString());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel wipes the pattern without reporting it.
                clearPassword();
                break;
            default:
                break;
        }
        // Redraws after every event, so the live line follows the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 9; i++) {
            canvas.drawCircle(centerX(i), centerY(i), radius(), selected.contains(i) ? selectedPaint : normalPaint);
        }
        // Each chosen point is joined to the one before it, starting at the second.
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), selectedPaint);
        }
        // After the up, drawing is false, so the finished pattern shows without the line to the
        // finger.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, selectedPaint);
        }
    }
}

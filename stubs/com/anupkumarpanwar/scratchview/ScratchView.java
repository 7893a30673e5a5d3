/* stubs/: stand-in for com.anupkumarpanwar:scratchview's ScratchView (no registry serves it): a grey layer
 * over the views beneath it that the finger wipes away; past the threshold the whole card shows and the
 * listener hears the reveal. Only the members the app calls. */
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Splits the view into a 20 by 20 grid and paints each unwiped cell light grey. Down and move
 * events wipe each cell whose centre lies within 24 density-scaled pixels of the finger, and moves
 * step from the last point every half radius. The wiped share is counted only when the finger
 * lifts. At 0.33 it jumps to 1, drawing stops, touches go unconsumed, and the listener hears the
 * change and then the reveal.
 */
public class ScratchView extends View {

    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private static final int CELLS = 20;
    private static final float REVEAL_THRESHOLD = 0.33f;

    private final boolean[][] scratched = new boolean[CELLS][CELLS];
    private final Paint paint = new Paint();
    private final float brushRadius;
    private IRevealListener revealListener;
    private float revealPercent;
    private float lastX, lastY;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
        brushRadius = 24 * context.getResources().getDisplayMetrics().density;
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    private boolean isRevealed() {
        return revealPercent >= REVEAL_THRESHOLD;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isRevealed()) {
            return;
        }
        float cellWidth = getWidth() / (float) CELLS, cellHeight = getHeight() / (float) CELLS;
        for (int i = 0; i < CELLS; i++) {
            for (int j = 0; j < CELLS; j++) {
                if (!scratched[i][j]) {
                    canvas.drawRect(i * cellWidth, j * cellHeight, (i + 1) * cellWidth, (j + 1) * cellHeight, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRevealed() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scratch(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = (float) Math.hypot(x - lastX, y - lastY);
                int steps = Math.max(1, (int) (distance / (brushRadius / 2)));
                for (int s = 1; s <= steps; s++) {
                    scratch(lastX + (x - lastX) * s / steps, lastY + (y - lastY) * s / steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                checkRevealed();
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Wipes the cells whose centre lies under the brush at (x, y). */
    private void scratch(float x, float y) {
        float cellWidth = getWidth() / (float) CELLS, cellHeight = getHeight() / (float) CELLS;
        for (int i = 0; i < CELLS; i++) {
            for (int j = 0; j < CELLS; j++) {
                if (Math.hypot((i + 0.5f) * cellWidth - x, (j + 0.5f) * cellHeight - y) <= brushRadius) {
                    scratched[i][j] = true;
                }
            }
        }
    }

    private void checkRevealed() {
        int wiped = 0;
        for (boolean[] column : scratched) {
            for (boolean cell : column) {
                wiped += cell ? 1 : 0;
            }
        }
        float percent = wiped / (float) (CELLS * CELLS);
        if (percent >= REVEAL_THRESHOLD) {
            percent = 1f; // past the threshold the rest of the layer goes too
        }
        if (percent == revealPercent) {
            return;
        }
        revealPercent = percent;
        invalidate();
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, percent);
            if (isRevealed()) {
                revealListener.onRevealed(this);
            }
        }
    }
}

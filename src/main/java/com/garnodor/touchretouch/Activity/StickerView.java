/*
 * Places the bitmap with one Matrix that drawing, hit tests and gestures all share. The first draw
 * or touch after layout centres it. ACTION_DOWN then picks what the gesture does: a handle action,
 * scale/rotate, drag, or declining the touch. ACTION_MOVE applies the change since the previous
 * touch point to the matrix. The listener must be set before touches arrive, because handle taps
 * and body drags call it.
 */
package com.garnodor.touchretouch.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap laid over the editor's frame, centred at first. In edit mode it draws a frame with three
 * handles: delete on the top left corner, to top on the top right and scale/rotate on the bottom
 * right. A drag inside moves it. Touches outside its bitmap are left to the views below.
 */
public class StickerView extends View {

    /**
     * MODE_NONE holds between gestures; ACTION_DOWN sets a mode and ACTION_UP or ACTION_CANCEL
     * clears it.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    /**
     * Maps bitmap coordinates to view coordinates. Placement calls setTranslate once; after that,
     * gestures only post-concatenate onto it.
     */
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A touch counts as hitting a handle within twice this radius, about 24 dp, which is larger
     * than the 12 dp circle drawn.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * False until the bitmap has been centred; setBitmap resets it, so a new bitmap starts centred
     * again.
     */
    private boolean placed;
    private boolean inEdit;
    private int mode = MODE_NONE;
    private float lastX, lastY;
    private OperationListener operationListener;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Because placed is reset here, the next corners() call recentres the bitmap and drops any
        // earlier moves.
        placed = false;
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * The bitmap's corners on the view, clockwise from the top left, as x, y pairs.
     */
    private float[] corners() {
        // Centring waits until the view has a width. For example, a 96 x 96 bitmap in a 320 x 320
        // view is translated by (320 − 96) / 2 = 112 on both axes, so its corners land at 112 and
        // 208.
        if (!placed && getWidth() > 0) {
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            placed = true;
        }
        // The corners are taken in bitmap space and mapped through the matrix, so a rotated or
        // scaled sticker gets its true on-screen corners.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float[] corners = corners();
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) {
            return;
        }
        // i runs 0, 2, 4, 6, and (i + 2) % 8 wraps the last edge back to corner 0, which closes
        // the frame.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
        }
        // Corners are indexed 0 for top left (red, delete), 1 for top right (blue, to top) and 2
        // for bottom right (green, scale); the bottom left has no handle.
        drawHandle(canvas, corners[0], corners[1], Color.RED);
        drawHandle(canvas, corners[2], corners[3], Color.BLUE);
        drawHandle(canvas, corners[4], corners[5], Color.GREEN);
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
    }

    private boolean onHandle(float[] corners, int corner, float x, float y) {
        // The corner index times two selects that corner's x, y pair in the array.
        return Math.hypot(x - corners[2 * corner], y - corners[2 * corner + 1]) <= 2 * handleRadius;
    }

    private boolean onBitmap(float x, float y) {
        // The touch point is mapped back into bitmap space through the inverse matrix, so the
        // bounds test holds for rotated and scaled stickers too.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // With no bitmap the view declines every touch, so touches reach the views below.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = corners();
                // Handles are tested before the body and only in edit mode, so a handle that
                // overlaps the body wins.
                if (inEdit && onHandle(corners, 0, x, y)) {
                    operationListener.onDeleteClick();
                } else if (inEdit && onHandle(corners, 1, x, y)) {
                    // bringToFront moves this view to the end of its parent's children, so it is
                    // drawn above its siblings.
                    bringToFront();
                    operationListener.onTop(this);
                } else if (inEdit && onHandle(corners, 2, x, y)) {
                    mode = MODE_SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = MODE_DRAG;
                    operationListener.onEdit(this);
                } else {
                    // Returning false on ACTION_DOWN means the rest of the gesture is not
                    // delivered here, so the view below gets it.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // A drag shifts the sticker by the finger's movement since the last event.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_SCALE_ROTATE) {
                    // Scale and rotation pivot on the bitmap's mapped centre. For example, with
                    // the centre at (160, 160) and the finger moving from (208, 208) to (256,
                    // 256), the distance goes from about 67.9 to 135.8, giving scale 2, and the
                    // angle stays at 45°, so there is no turn.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    double before = Math.hypot(lastX - centre[0], lastY - centre[1]);
                    // If the previous point sat exactly on the centre, the scale step is skipped
                    // to avoid dividing by zero, and only the rotation is applied.
                    if (before > 0) {
                        float scale = (float) (Math.hypot(x - centre[0], y - centre[1]) / before);
                        matrix.postScale(scale, scale, centre[0], centre[1]);
                    }
                    double turn = Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]);
                    matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // The last point is updated after every handled event, including ACTION_DOWN, so the first
        // move measures from where the finger went down.
        lastX = x;
        lastY = y;
        return true;
    }
}

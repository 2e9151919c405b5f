/*
 * Draws a circular wheel sized by onMeasure, which forces a square view and derives padding,
 * diameter and radius. onDraw rebuilds the paints and slice bounds from those values on every
 * frame. It paints the background circle, then each slice and its label, then a hub image on top.
 * spinToIndex turns the whole view with a decelerating animation so the chosen slice ends at the
 * top. When the animation finishes, it clears the spinning flag and reports the target index to
 * the rotate listener. Touches are never consumed.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_lukcywheel;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model.WheelItem;

import java.util.List;

/**
 * Wheel of equal slices, one per WheelItem. Each slice is filled with the item's colour and
 * labelled with its name.
 */
public class GiftCardsAdvance_PielView extends View {

    private Paint centerPaint;
    private Paint fillPaint;
    private Paint textPaint;
    /**
     * initPaints replaces this on every draw using padding and diameter, so it is empty only
     * before the first frame.
     */
    private RectF bounds = new RectF();

    /**
     * All three are set only in onMeasure. padding is the left padding, or 20 when that is 0.
     * diameter is the square side minus padding on both sides. radius is half the side, so the
     * wheel's centre is at (radius, radius).
     */
    private int padding;
    private int radius;
    private int diameter;
    /**
     * Canvas angle of the first slice, where 0 points right and angles grow clockwise; it is never
     * reassigned, because spinning rotates the view instead.
     */
    private float startAngle = 0f;
    private List<WheelItem> items;
    private PieRotateListener rotateListener;
    /**
     * Full turns added to each spin; it also sets the duration, one second per turn plus 900 ms.
     */
    private int rounds = 4;
    /**
     * While true, spinToIndex does nothing; the animation listener sets and clears it.
     */
    private boolean isSpinning = false;
    private int targetIndex;


    private Drawable centerImage;

    private int backgroundColor = Color.WHITE;
    private int textColor = Color.WHITE;

    public GiftCardsAdvance_PielView(Context context) {
        super(context);
    }

    public GiftCardsAdvance_PielView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on every draw, so a changed textColor shows on the next frame; the text size is 25 sp
     * converted to pixels for this display.
     */
    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                25, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);

        bounds = new RectF(padding, padding,
                padding + diameter, padding + diameter);
    }

    private void drawTextOnArc(Canvas canvas, float start, float sweep, String txt) {
        Path textPath = new Path();
        textPath.addArc(bounds, start, sweep);
        // Centres the label on its arc: half a slice's arc length, pi times diameter over n over
        // 2, minus half the text width. With diameter 600, 6 items and text 100 px wide:
        // 3.1416*600/6/2 - 50 ≈ 107 px.
        double hOffset = Math.PI * diameter / items.size() / 2 - textPaint.measureText(txt) / 2;
        // Integer division: diameter 600 gives 600/2/4 = 75. On a clockwise arc a positive offset
        // moves the text inward from the rim by a quarter of the slice radius.
        float vOffset = diameter / 2 / 4;
        canvas.drawTextOnPath(txt, textPath, (int) hOffset, vOffset, textPaint);
    }

    private void drawIcon(Canvas g, float startAngle, Bitmap bmp) {
        int imgWidth = diameter / items.size();
        float angle = (float) ((startAngle + (360 / items.size() / 2)) * Math.PI / 180);
        int x = (int) (radius + (diameter / 2 / 2) * Math.cos(angle));
        int y = (int) (radius + (diameter / 2 / 2) * Math.sin(angle));
        Rect rect = new Rect(x - imgWidth / 2, y - imgWidth / 2, x
                + imgWidth / 2, y + imgWidth / 2);
        g.drawBitmap(bmp, null, rect, null);
    }

    /**
     * The circle uses radius, half the view side, so it reaches the view's edges and shows as a
     * padding-wide ring around the slices; an exactly white colour draws nothing.
     */
    private void drawBackgroundCircle(Canvas canvas, int backgrdoundColor) {
        if (backgrdoundColor != Color.WHITE) {
            centerPaint = new Paint();
            centerPaint.setColor(backgrdoundColor);
            canvas.drawCircle(radius, radius, radius, centerPaint);
        }
    }

    private void drawCenterBitmap(Canvas canvas, Bitmap centerImageBitmap) {
        canvas.drawBitmap(centerImageBitmap, null, new Rect(padding / 2, padding / 2, getMeasuredWidth() - padding / 2, getMeasuredHeight() - padding / 2), null);
    }

    private void drawCenterImage(Canvas canvas, Drawable drawable) {
        Bitmap bitmap = BitmapUtils.fromDrawable(drawable);
        // The hub is scaled to a fixed 150 by 150 pixels, whatever the display density, then
        // centred: w and h become 75, and the top-left corner sits 75 px left of and above the
        // view centre.
        int w = 150, h = 150;
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, w, h, false);
        w = bitmap1.getWidth() / 2;
        h = bitmap1.getHeight() / 2;
        int x = (this.getMeasuredWidth()) / 2 - w;
        int y = (this.getMeasuredHeight()) / 2 - h;
        canvas.drawBitmap(bitmap1, x, y, null);
    }

    private float getAngleOfIndexTarget() {
        int index = targetIndex;
        // Each slice spans 360 / n degrees. Six items give 60, so index 2 starts at 120.
        return (360f / items.size()) * index;
    }

    public void spinToIndex(int target) {
        // A call made during a spin is ignored, target included.
        if (!isSpinning) {
            this.targetIndex = target;
            // Resetting to 0 makes the new rotation absolute instead of adding to where the last
            // spin stopped.
            setRotation(0);
            // Full turns, plus 270 (the 12 o'clock direction in canvas angles), minus the target's
            // angle, minus half a slice to land mid-slice. With rounds 4, 6 items and index 2: 1440
            // + 270 - 120 - 30 = 1560.
            float rotate = rounds * 360 + 270 - getAngleOfIndexTarget() - 360f / items.size() / 2;
            // Duration grows with turns: 4 rounds give 4*1000 + 900 = 4900 ms, slowing toward the
            // end.
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(rounds * 1000 + 900L)
                    .setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            // From here until onAnimationEnd, new spins are refused.
                            isSpinning = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The listener receives the stored target index; it is not read back
                            // from the final angle.
                            isSpinning = false;
                            if (rotateListener != null) {
                                rotateListener.onRoundSelected(targetIndex);
                            }
                        }

                        // Animator calls onAnimationEnd after a cancel as well, so a cancelled
                        // spin still clears the flag and reports its index.
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    })
                    .rotation(rotate)
                    .start();

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Forces a square of the smaller side, using only the left padding for every side.
        // Example: 800 by 600 with no left padding gives padding 20, diameter 600 - 40 = 560 and
        // radius 300.
        int min = Math.min(width, height);
        padding = getPaddingLeft() == 0 ? 20 : getPaddingLeft();
        diameter = min - padding * 2;
        radius = min / 2;
        setMeasuredDimension(min, min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData. An empty list draws no slices.
        if (items == null) {
            return;
        }

        drawBackgroundCircle(canvas, backgroundColor);
        // The background comes first so the slices cover it, and initPaints must run before the
        // loop because it creates fillPaint, textPaint and bounds.
        initPaints();
        float currentStartAngle = startAngle;
        float sweepAngle = 360f / items.size();
        int index = 0;

        while (index < items.size()) {

            //Do fill color on arc
            fillPaint.setColor(items.get(index).color);
            // useCenter true fills a wedge reaching the centre, not just a band along the rim.
            canvas.drawArc(bounds, currentStartAngle, sweepAngle,
                    true, fillPaint);

            //Do draw text on arc
            drawTextOnArc(canvas, currentStartAngle, sweepAngle,
                    items.get(index).name);

            currentStartAngle += sweepAngle;
            index++;
        }
        // The hub is drawn last, on top of every slice.
        drawCenterImage(canvas, centerImage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch to the parent, so the wheel cannot be turned by hand.
        return false;
    }

    /**
     * Keeps the caller's list; it must be set before spinToIndex, which reads the list's size.
     */
    public void setData(List<WheelItem> data) {
        this.items = data;
        invalidate();
    }

    public interface PieRotateListener {
        void onRoundSelected(int index);
    }

    public void setPieBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    public void setPieCenterImage(Drawable drawable) {
        this.centerImage = drawable;
        invalidate();
    }

    public void setPieRotateListener(PieRotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /**
     * initPaints reads this on every frame, so the new colour appears from the next draw.
     */
    public void setPieTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * No redraw is needed; the value is read by the next spinToIndex.
     */
    public void setRound(int round) {
        this.rounds = round;
    }
}

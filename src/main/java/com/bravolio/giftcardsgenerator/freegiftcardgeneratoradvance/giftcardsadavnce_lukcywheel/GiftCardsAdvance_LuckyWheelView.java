/*
 * Wraps the pie view and a cursor image in a RelativeLayout, taking colours and drawables from XML
 * attributes at construction. initView inflates the wheel layout, hands those values to the pie
 * and registers this view as the pie's rotate listener. Callers supply items, the number of turns
 * and the target index. When a spin ends, the pie calls onRoundSelected, which forwards the index
 * to the LuckyRoundItemSelectedListener if one is set. The later setters pass their values
 * straight to the pie or the cursor view.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_lukcywheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.R;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model.WheelItem;

import java.util.List;

public class GiftCardsAdvance_LuckyWheelView extends RelativeLayout implements GiftCardsAdvance_PielView.PieRotateListener {
    private GiftCardsAdvance_PielView pieView;
    private ImageView cursorView;
    private int backgroundColor;
    private int textColor;
    private Drawable cursorImage;
    private Drawable centerImage;
    private LuckyRoundItemSelectedListener listener;

    public GiftCardsAdvance_LuckyWheelView(Context context) {
        super(context);
        // Without attributes the fields keep Java defaults: colour 0, fully transparent, for both
        // background and text, and no cursor or hub drawable.
        initView(context, null);
    }

    public GiftCardsAdvance_LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftCardsAdvance_LuckyWheelView);
            // These defaults apply only when an attribute is missing from the XML: opaque red
            // background and white text.
            backgroundColor = typedArray.getColor(R.styleable.GiftCardsAdvance_LuckyWheelView_wheelBackgroundColor, 0xFFCC0000);
            textColor = typedArray.getColor(R.styleable.GiftCardsAdvance_LuckyWheelView_wheelTextColor, Color.WHITE);
            cursorImage = typedArray.getDrawable(R.styleable.GiftCardsAdvance_LuckyWheelView_wheelCursorImage);
            centerImage = typedArray.getDrawable(R.styleable.GiftCardsAdvance_LuckyWheelView_wheelHubImage);
            // The array is recycled only after all four values are read.
            typedArray.recycle();
        }

        // attachToRoot is false so inflate returns the FrameLayout itself, which is added below;
        // with true it would return this view and the cast would throw.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.giftcardsadavnce_lucky_wheel_layout, this, false);
        pieView = frameLayout.findViewById(R.id.pieView);
        cursorView = frameLayout.findViewById(R.id.cursorView);

        // Registering here routes every finished spin back to onRoundSelected.
        pieView.setPieRotateListener(this);

        pieView.setPieBackgroundColor(backgroundColor);
        pieView.setPieCenterImage(centerImage);
        pieView.setPieTextColor(textColor);

        cursorView.setImageDrawable(cursorImage);

        this.addView(frameLayout);
    }


    public static interface LuckyRoundItemSelectedListener {
        void onRoundItemSelected(int index);
    }

    /**
     * Called by the pie when its spin animation ends; the index is dropped if no listener is set.
     */
    @Override
    public void onRoundSelected(int index) {
        if (listener != null) {
            listener.onRoundItemSelected(index);
        }
    }

    /**
     * The pie ignores this while a spin is running, and the index is not range-checked here.
     */
    public void spinTo(int target) {
        pieView.spinToIndex(target);
    }

    public void setData(List<WheelItem> data) {
        pieView.setData(data);
    }

    public void setLuckyRoundItemSelectedListener(
            LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }


    public void setLuckyWheelBackgrouldColor(int color) {
        pieView.setPieBackgroundColor(color);
    }

    public void setLuckyWheelCenterImage(Drawable drawable) {
        pieView.setPieCenterImage(drawable);
    }


    /**
     * This sets the cursor view's background, while the XML cursor drawable is its image, so both
     * can show at once.
     */
    public void setLuckyWheelCursorImage(int resId) {
        cursorView.setBackgroundResource(resId);
    }

    public void setLuckyWheelTextColor(int color) {
        pieView.setPieTextColor(color);
    }

    /**
     * Takes effect on the next spin, setting both the full turns and the spin's duration.
     */
    public void setRound(int round) {
        pieView.setRound(round);
    }

}

package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

/**
 * Attribute id arrays read by the custom views, in the order they read them by index.
 */
public final class StyleAttrs {

    public static final class Styleable {
        /**
         * 0 background colour, 1 cursor drawable, 2 centre drawable, 3 text colour (declared in
         * res/values/attrs.xml, whose names sort in that order).
         */
        public static final int[] GiftCardsAdvance_LuckyWheelView = R.styleable.GiftCardsAdvance_LuckyWheelView;
    }
}

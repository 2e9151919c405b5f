/*
 * Turns any Drawable into a Bitmap. A BitmapDrawable that already holds a bitmap hands that bitmap
 * back. Any other drawable is painted onto a new ARGB_8888 bitmap of its own size.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_lukcywheel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * Draws the drawable into a bitmap of its intrinsic size, or 1 by 1 px when it has none.
     */
    public static Bitmap fromDrawable(Drawable drawable) {
        // A BitmapDrawable whose bitmap is present is returned directly, with no drawing and no
        // new allocation.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a plain colour, report -1. Clamping to 1 keeps
        // Bitmap.createBitmap from throwing on a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, so the bounds must cover the whole canvas
        // before draw is called.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}

/*
 * Passes each intercepted touch to a GestureDetector. A completed single tap makes
 * onInterceptTouchEvent report a click and consume the event, while a long press is reported from
 * the detector's own callback. Both paths look up the row under the touch point, and neither fires
 * when the point falls outside every row or no listener was given. The object must be registered
 * with addOnItemTouchListener before it receives events.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on rows into callbacks with the row's view and the value
 * rv.getChildAdapterPosition returns for it.
 */
public class ItemTouchListener implements RecyclerView.OnItemTouchListener {

    private ItemClickListener listener;
    GestureDetector gestureDetector;

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view, int position);
    }

    public ItemTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector report a handled event when a single tap
                // lifts. The other SimpleOnGestureListener callbacks keep their default false,
                // which leaves scroll gestures to the RecyclerView.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) while a row is being
                    // removed or its data has changed before layout, so the listener should check
                    // it before indexing.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // Returning true claims the gesture, so the row's own views do not get the tap as a
            // click.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}

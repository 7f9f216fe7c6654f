/*
 * Adjusts how an AppBarLayout reacts to flings from the scrolling child in a CoordinatorLayout.
 * onNestedPreScroll records the direction of the last drag, and onNestedFling forces the fling
 * velocity's sign to match it. For a fling toward the top of a RecyclerView, the fling counts as
 * consumed when the first visible item lies beyond a small threshold, and the parent behavior
 * receives that flag.
 */
package com.ixvarix.titaidashi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * Adapter position past which a downward fling is treated as consumed by the list.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * True when the last pre-scroll had a positive dy.
     */
    private boolean isPositive;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Example: the last drag had dy 5, so isPositive is true, and the fling arrives with
        // velocityY -800; the sign is flipped to 800.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Example: the first visible child is at adapter position 10, which is greater than 3,
            // so consumed becomes true; at position 2 it becomes false.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded on every pre-scroll, so the next fling's direction follows the most recent
        // drag.
        isPositive = dy > 0;
    }
}

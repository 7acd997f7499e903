/*
 * Turns a RecyclerView swipe into a delete gesture. Only leftward swipes are allowed, with no
 * drag. While an item slides left, a red area with the platform delete icon is drawn in the space
 * it uncovers. Subclasses decide what a finished swipe does.
 */
package com.seldevik.installerapplication.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe left to delete, drawing a red background with a delete icon; the caller implements
 * onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final ColorDrawable background = new ColorDrawable(Color.RED);
    private final Drawable deleteIcon;

    public SwipeToDeleteCallback(Context context) {
        // 0 disables every drag direction, and LEFT is the only swipe direction.
        super(0, ItemTouchHelper.LEFT);
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means items are never reordered.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View item = viewHolder.itemView;
        // dX is negative while the item slides left. The background reaches back from the right
        // edge by the size of dX: right 1080 and dX -300 give 780 to 1080.
        if (dX < 0) {
            background.setBounds(item.getRight() + (int) dX, item.getTop(), item.getRight(), item.getBottom());
            background.draw(c);
            if (deleteIcon != null) {
                int size = deleteIcon.getIntrinsicHeight();
                // Centres the icon vertically and leaves the same gap from the right edge. A
                // height of 120 and an icon of 48 give a margin of 36.
                int margin = (item.getHeight() - size) / 2;
                deleteIcon.setBounds(item.getRight() - margin - size, item.getTop() + margin, item.getRight() - margin, item.getTop() + margin + size);
                deleteIcon.draw(c);
            }
        }
        // The base call moves the item view by dX, which uncovers what was drawn above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}

package com.briravio.wmlib.CustomView.SpaceLine;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same left/right space and the same gap above it, both in pixels.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int verticalSpace;

    public SpacesItemDecoration(int space, int verticalSpace) {
        this.space = space;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = verticalSpace;
    }
}

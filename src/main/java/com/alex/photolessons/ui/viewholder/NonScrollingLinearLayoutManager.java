package com.alex.photolessons.ui.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.holder.CompilationViewHolder;

/** в кач-ве анонимного кл-а */
public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    /**
     * holder is not used. The layout is always vertical and not reversed.
     */
    public NonScrollingLinearLayoutManager (CompilationViewHolder holder, Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

/*
 * Item decoration built from a context, a set of integers and a choice mode. It has no overrides,
 * so it keeps the base class's drawing and item offsets.
 */
package com.zaltevia.melon.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.HashSet;

public class SelectionAdapter extends RecyclerView.ItemDecoration {

    public SelectionAdapter(Context context, HashSet<Integer> items, int choiceMode) {
    }
}

/*
 * Holds one adapter row plus the ids of child views registered for click reporting, kept in the
 * order they were first added.
 */
package com.ralredor.lovebirds.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Row holder of BaseRecyclerAdapter. The ids given to addOnClickListener are the child views that
 * base/click/SimpleClickListener reports as child clicks.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * A repeated id is ignored by the set, and returning this lets several registrations be
     * chained.
     */
    public BaseHolder addOnClickListener(int viewId) {
        childClickViewIds.add(viewId);
        return this;
    }

    /**
     * Returns the live set rather than a copy.
     */
    public Set<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    // no row registers long-click children or nested views
    public Set<Integer> getItemChildLongClickViewIds() {
        return Collections.emptySet();
    }

    public Set<Integer> getNestViews() {
        return Collections.emptySet();
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable: what BaseQuickAdapter.expandAll reads.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}

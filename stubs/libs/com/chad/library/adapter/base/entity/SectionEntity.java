// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves;
// written from the app's callers (PostPublicPaperListResponseBean, SectionAdapter, SystemTestFragment).
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * One row of a sectioned list: either a section head carrying its header text, or an item
 * carrying its data in t.
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}

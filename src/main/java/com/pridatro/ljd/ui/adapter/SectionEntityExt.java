/*
 * A section entity with an added footer flag, read by BaseSectionQuickAdapterExt to choose the
 * footer view type.
 */
package com.pridatro.ljd.ui.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionEntityExt<T> extends SectionEntity<T> {

    protected boolean footer;//尾部

    public SectionEntityExt(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionEntityExt(T t) {
        super(t);
    }

    /**
     * A footer entry carries no data, and passing false gives a plain item with a null payload.
     */
    public SectionEntityExt(boolean footer) {
        super(null);
        this.footer = footer;
    }
}

/*
 * A section adapter that adds footer rows beside the library's header and item rows. The entity's
 * isHeader and footer flags pick a view type, the view type picks the layout to inflate, and
 * binding sends header and footer rows to the subclass's convertHead and convertFooter while
 * ordinary items go to the base adapter. Header and footer rows span the full width.
 */
package com.pridatro.ljd.ui.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseSectionQuickAdapterExt<T extends SectionEntityExt, K extends BaseViewHolder> extends BaseSectionQuickAdapter<T, K> {
    /**
     * The view type id for footer rows, which must not collide with SECTION_HEADER_VIEW or the
     * item type 0.
     */
    protected static final int SECTION_FOOTER_VIEW = 0x999;//尾部布局
    //尾部布局xml
    protected int sectionFooterResId;

    public BaseSectionQuickAdapterExt(int layoutResId, int sectionHeadResId, int sectionFooterResId) {
        // The data list starts as null and is supplied later through the base adapter.
        super(layoutResId, sectionHeadResId, null);
        this.sectionFooterResId = sectionFooterResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The header check comes first, so an entity flagged as both header and footer is shown as
        // a header.
        T t = mData.get(position);
        if (t.isHeader) {
            return SECTION_HEADER_VIEW;
        }
        if (t.footer) {
            return SECTION_FOOTER_VIEW;
        }
        // A row with neither flag gets type 0, which the base adapter inflates with layoutResId.
        return 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(mSectionHeadResId, parent));
        }
        if (viewType == SECTION_FOOTER_VIEW) {
            return createBaseViewHolder(getItemView(sectionFooterResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Adds the header and footer types so that the base adapter's fixed-type checks also apply
        // to them.
        return super.isFixedViewType(type) || type == SECTION_FOOTER_VIEW || type == SECTION_HEADER_VIEW;
    }

    @Override
    public void onBindViewHolder(K holder, int positions) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case SECTION_HEADER_VIEW:
                setFullSpan(holder);
                // Subtracting the header layout count turns an adapter position into a data index,
                // so with one header view, position 3 binds item 2.
                convertHead(holder, getItem(positions - getHeaderLayoutCount()));
                break;
            case SECTION_FOOTER_VIEW:
                setFullSpan(holder);
                convertFooter(holder, getItem(positions - getHeaderLayoutCount()));
                break;
            default:
                super.onBindViewHolder(holder, positions);
                break;
        }
    }

    /**
     * 头部数据处理
     */
    protected abstract void convertHead(K helper, T item);

    /**
     * 尾部数据处理
     */
    protected abstract void convertFooter(K helper, T item);
}

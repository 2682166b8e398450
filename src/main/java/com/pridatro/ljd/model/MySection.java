/*
 * Wraps either a header title or a UserTabBean item so one adapter list mixes section headers and
 * rows.
 */
package com.pridatro.ljd.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<UserTabBean> {

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(UserTabBean userTabBean) {
        super(userTabBean);
    }
}

/*
 * Binds the same subject entries as TypeContentAdapter, but through BaseQuickAdapter, which
 * inflates the layout given by layoutResId and calls convert once per item. convert sets the name
 * and loads the icon. Clicks on item_ll are reported through the base adapter's child-click
 * callback, not through a listener held here. The layout must contain mTypeDesc, mTypeIcon and
 * item_ll.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.SelectTypeBean;
import com.pridatro.ljd.utils.GlideApp;

import java.util.List;

public class TypeContentAdapter2 extends BaseQuickAdapter<SelectTypeBean.DataBean.SubjectListBean,BaseViewHolder> {

    public TypeContentAdapter2(int layoutResId, @Nullable List<SelectTypeBean.DataBean.SubjectListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTypeBean.DataBean.SubjectListBean item) {
        TextView view = helper.getView(R.id.mTypeDesc);
        view.setText(item.getName());
        // Registering item_ll lets an OnItemChildClickListener set on the adapter receive taps on
        // that view.
        helper.addOnClickListener(R.id.item_ll);
        if(mContext!=null){
            String picture = item.getPicture();
            // A null or blank URL shows user_icon directly; any other URL is loaded by Glide with
            // a placeholder color, and user_icon if loading fails.
            if(picture==null||"".equals(picture.trim())){
                ((ImageView) helper.getView(R.id.mTypeIcon)).setImageResource(R.mipmap.user_icon);
            }else {
                try{
                    GlideApp.with(mContext)
                            .load(picture)
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(mContext).load(R.mipmap.user_icon))
                            .into(((ImageView) helper.getView(R.id.mTypeIcon)));
                }catch (IllegalArgumentException e){

                }

            }

        }
    }


}

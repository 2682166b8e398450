/*
 * Shows a RecyclerView list of subject entries, each as an icon and a name, and highlights the
 * entries whose id is in the mId list handed in by the caller. onCreateViewHolder inflates a row
 * and makes this adapter the click listener of every row. onBindViewHolder fills a row and stores
 * its position as the row's tag, and onClick reads that tag back and passes it to the
 * OnItemClickListener. setmId and setPostion only store state and notify nothing, so the caller
 * must refresh the list for changes to show.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.SelectTypeBean;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TypeContentAdapter extends RecyclerView.Adapter<TypeContentAdapter.TypeContentHolder> implements View.OnClickListener {

    /**
     * The constructor always replaces this empty list with the caller's list, kept by reference,
     * so later edits to that list show after a notify call.
     */
    private List<SelectTypeBean.DataBean.SubjectListBean> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private int selectedIndex=-1;
    /**
     * Ids to highlight, matched against each entry's getId() during binding.
     */
    private ArrayList<Integer> mId;
    /**
     * Positions toggled by setPostion; going only through that method, each value is held at most
     * once.
     */
    private ArrayList<Integer> postionList=new ArrayList<>();

    public void setmId(ArrayList<Integer> mId) {
        this.mId = mId;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Toggles a position: an absent value is appended and a present one removed, so setPostion(3)
     * called twice leaves the list as it was.
     */
    public void setPostion(int postion) {
        if(postionList.contains(postion)){
            Iterator<Integer> iterator = postionList.iterator();
            while (iterator.hasNext()){
                Integer next = iterator.next();
               // next is unboxed here, so the test compares values, not Integer identity.
               if(next==postion){
                   iterator.remove();
               }
            }
        }else {
            postionList.add(postion);
        }
    }

    public TypeContentAdapter(Context mContext, List<SelectTypeBean.DataBean.SubjectListBean> datas) {
        this.mContext = mContext;
        mData = datas;
    }


    @NonNull
    @Override
    public TypeContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes in item_type_content are not applied,
        // and the row gets RecyclerView's default layout params.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_type_content, null);
        TypeContentHolder TypeContentHolder = new TypeContentHolder(inflate);
        // All rows share this one listener; the row that was clicked is told apart only by the tag
        // set in onBindViewHolder.
        inflate.setOnClickListener(this);
        return TypeContentHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TypeContentHolder holder, int position) {
        int id = mData.get(position).getId();

         // Both branches set a background, so a recycled row never keeps the highlight of the
         // entry it showed before.
         if(Utils.listContainsElement(mId,mData.get(position).getId())){
             LinearLayout typeDescll = holder.mTypeDescll;
             Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_participant_label);
             typeDescll.setBackground(drawable);
         }else {
             LinearLayout typeDescll = holder.mTypeDescll;
             typeDescll.setBackgroundColor(Color.WHITE);
         }
        holder.mTypeDesc.setText(mData.get(position).getName());
        if(mContext!=null){
            String picture = mData.get(position).getPicture();
            // A null or whitespace-only URL shows user_icon without a request; any other URL goes
            // to Glide, which shows the placeholder color while loading and user_icon if loading
            // fails.
            if(picture==null||"".equals(picture.trim())){
                holder.mTypeIcon.setImageResource(R.mipmap.user_icon);
            }else {
                try{
                    GlideApp.with(mContext)
                            .load(picture)
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(mContext).load(R.mipmap.user_icon))
                            .into(holder.mTypeIcon);
                }catch (IllegalArgumentException e){

                }

            }

        }

        // Set on every bind because recycled rows move to new positions; onClick casts this tag to
        // Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give mData.size(), so an empty list yields 0 rows.
        return mData.size() != 0 ? mData.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped.
        if (onItemClickListener != null) onItemClickListener.onItemClick((Integer) v.getTag());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * A non-static inner holder whose three fields ButterKnife fills from the inflated row.
     */
    public class TypeContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTypeIcon)
        ImageView mTypeIcon;
        @BindView(R.id.mTypeDesc)
        TextView mTypeDesc;
        @BindView(R.id.item_ll)
        LinearLayout mTypeDescll;


         public TypeContentHolder(View itemView) {
            super(itemView);

             ButterKnife.bind(this, itemView);
        }

    }
}

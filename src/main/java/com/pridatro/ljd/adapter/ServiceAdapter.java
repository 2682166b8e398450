/*
 * Shows service offers in a RecyclerView, one row per ServiceListBean.DataBean in the list given
 * to the constructor. onCreateViewHolder inflates item_service, binds its views through
 * ServiceHolder and registers the adapter as the row click listener. onBindViewHolder fills the
 * row from the bean's user and service parts and stores the row position as its view tag. onClick
 * reads that tag and passes it to the OnItemClickListener. Taps on the avatar open the user detail
 * screen, and taps on the participate view start ServiceOrderActivity.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.pridatro.ljd.activity.ServiceOrderActivity;
import com.pridatro.ljd.model.ServiceListBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.CircleImageView;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceHolder> implements View.OnClickListener {

    /**
     * Used for inflating, Glide loads, resources and starting activities. The avatar handler casts
     * it to Activity.
     */
    private Context mContext;
    private UserHeadPortraintAdapter adapter;
    /**
     * Read on every bind and true by default, so the participate view shows until setJoin(false)
     * is called. A change reaches only rows bound after it.
     */
    private boolean isJoin = true;
    /**
     * The adapter holds the caller's list, not a copy. getItemCount reads its current size, and
     * each bind reads the element at the given position.
     */
    private List<ServiceListBean.DataBean> dataBeanList;

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public ServiceAdapter(Context mContext, List<ServiceListBean.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
    }

    @NonNull
    @Override
    public ServiceAdapter.ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout_ attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service, null);
        ServiceHolder holder = new ServiceHolder(view);
        // All rows share this one listener, which tells them apart by the position tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, final int position) {
        // Both branches set visibility because holders are reused: a recycled row would otherwise
        // keep the previous setting.
        if (isJoin) {
            holder.mParticipant.setVisibility(View.VISIBLE);
        } else {
            holder.mParticipant.setVisibility(View.GONE);
        }
        // Avatar, name, age, gender icon, level and score are set only when the bean has a user.
        // Without one, none of these views are touched here.
        if (dataBeanList.get(position).getUser() != null) {//用户头像信息
            String UploadServiceIcon = dataBeanList.get(position).getUser().getAvatar();
            // A null or blank avatar gets the default user_icon directly. Otherwise Glide loads
            // the URL and falls back to user_icon if the load fails. An IllegalArgumentException
            // from Glide is ignored, leaving the icon unchanged.
            if (UploadServiceIcon != null && !"".equals(UploadServiceIcon.trim())) {
                try {
                    Glide.with(mContext).load(UploadServiceIcon)
                            .error(Glide.with(mContext).load(R.mipmap.user_icon))
                            .into(holder.mServiceIcon);
                } catch (IllegalArgumentException e) {
                }
            } else {
                holder.mServiceIcon.setImageResource(R.mipmap.user_icon);
            }
            holder.mServiceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The position comes from the enclosing bind call. Any exception from the
                        // Activity cast, the uid conversion or the launch is dropped, so the tap
                        // then does nothing.
                        UIUserDetailFragment.launch((Activity) mContext,
                                "", Integer.valueOf(dataBeanList.get(position).getUser().getUid()));
                    } catch (Exception e) {
                    }
                }
            });
            holder.mServiceName.setText(dataBeanList.get(position).getUser().getNickName());
            // Age 25 is shown as " 25岁", with the gender icon placed after it on the right.
            holder.mServiceInfo.setText(" " + dataBeanList.get(position).getUser().getAge() + "岁");
            int sex = dataBeanList.get(position).getUser().getGender();
            // Gender 1 gets the male icon and 2 the female icon. Any other value clears the
            // drawables so a recycled row shows no stale icon.
            if (sex == 1) {
                    /*这一步必须要做,否则不会显示.*/
                Drawable drawableMan = mContext.getResources().getDrawable(R.mipmap.icon_man);
                // setCompoundDrawables draws a drawable only within the bounds it already has,
                // unlike setCompoundDrawablesWithIntrinsicBounds. The minimum size is therefore
                // applied first.
                drawableMan.setBounds(0, 0, drawableMan.getMinimumWidth(), drawableMan.getMinimumHeight());
                holder.mServiceInfo.setCompoundDrawables(null, null, drawableMan, null);
            } else if (sex == 2) {
                Drawable drawableWoman = mContext.getResources().getDrawable(R.mipmap.icon_woman);
                drawableWoman.setBounds(0, 0, drawableWoman.getMinimumWidth(), drawableWoman.getMinimumHeight());
                holder.mServiceInfo.setCompoundDrawables(null, null, drawableWoman, null);
            } else {
                holder.mServiceInfo.setCompoundDrawables(null, null, null, null);
            }
            int lazy_grade = dataBeanList.get(position).getUser().getMemberLevel();
            // Level 0 hides the label icon and paints the name black. Level 1 shows the icon and
            // paints the name rgb(190, 56, 64). Any other level leaves both as they were.
            if (lazy_grade == 0) {//非懒点id
                holder.mServiceLabelIv.setVisibility(View.GONE);
                holder.mServiceName.setTextColor(Color.rgb(0, 0, 0));
            } else if (lazy_grade == 1) {
                holder.mServiceLabelIv.setVisibility(View.VISIBLE);
                holder.mServiceName.setTextColor(Color.rgb(190, 56, 64));
            }
            // The label row is hidden on every bind that has a user.
            holder.mServiceLabelLl.setVisibility(View.GONE);

            // A score of 98 reads "服务分:98分".
            holder.mServiceMinuteTv.setText("服务分:" + dataBeanList.get(position).getUser().getServiceScore() + "分");
        }

        String serviceTypeStr = Utils.listStrToStr(dataBeanList.get(position).getService().getSubjectName());
        // When Utils.listStrToStr returns an empty string, the type line reads "服务类型：无" instead of
        // a bare label.
        if ("".equals(serviceTypeStr)) {
            holder.mServiceType.setText("服务类型：无");
        } else {
            holder.mServiceType.setText("服务类型：" + serviceTypeStr);
        }
        holder.mServiceContent.setText(dataBeanList.get(position).getService().getServiceDesc());
        // Only the first picture is shown. A null or empty list falls back to user_icon.
        List<String> servicePicStrings = Utils.strToList(dataBeanList.get(position).getService().getServicePicture());
        if (servicePicStrings == null || servicePicStrings.size() == 0) {
            holder.serviceBackIv.setImageResource(R.mipmap.user_icon);
        } else {
            try {
                Glide.with(mContext).load(servicePicStrings.get(0)).into(holder.serviceBackIv);
            } catch (IllegalArgumentException e) {

            }
        }

        // The distance is cast to int before formatting, so the fraction is cut off: 1234.9
        // becomes 1234.
        holder.mDistance.setText(Utils.distanceChange((int) (dataBeanList.get(position).getService().getDistance())));


        // The listener keeps the position of this bind and reads the bean at that index when
        // tapped.
        holder.mParticipant.setOnClickListener(new View.OnClickListener() {//点击参加
            @Override
            public void onClick(View v) {
                Intent intentOrder = new Intent(mContext, ServiceOrderActivity.class);
                // The service id and expense go to ServiceOrderActivity as extras under the keys
                // "serviceId" and "serviceExpense".
                intentOrder.putExtra("serviceId", dataBeanList.get(position).getService().getId());
                intentOrder.putExtra("serviceExpense", dataBeanList.get(position).getService().getServiceExpense());
                mContext.startActivity(intentOrder);
            }
        });

        // This must be set on every bind, because a reused holder's view would otherwise report
        // its old position to onClick.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag set in onBindViewHolder is unboxed to int. With no listener registered, taps
            // are ignored.
            onItemClickListener.onItemClick((int) v.getTag());
        }
    }

    /**
     * ButterKnife.bind fills these package-visible fields through
     * ServiceAdapter$ServiceHolder_ViewBinding, so every id must exist in item_service.
     */
    public class ServiceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mServiceIcon)
        CircleImageView mServiceIcon;
        @BindView(R.id.mServiceName)
        TextView mServiceName;
        @BindView(R.id.mServiceInfo)
        TextView mServiceInfo;
        @BindView(R.id.mService_minute_tv)
        TextView mServiceMinuteTv;
        @BindView(R.id.mService_grade_ll)
        LinearLayout mServiceGradeLl;
        @BindView(R.id.mServiceType)
        TextView mServiceType;
        @BindView(R.id.service_back_iv)
        ImageView serviceBackIv;
        @BindView(R.id.mServiceContent)
        TextView mServiceContent;
        @BindView(R.id.mDistance)
        TextView mDistance;
        @BindView(R.id.mParticipant)
        TextView mParticipant;
        @BindView(R.id.mServiceLabelLl)
        LinearLayout mServiceLabelLl;
        @BindView(R.id.mServiceLabel_iv)
        ImageView mServiceLabelIv;
        public ServiceHolder(View handView) {
            super(handView);
            ButterKnife.bind(this, handView);
        }
    }

    /**
     * Receives the adapter position of the tapped row, taken from the row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * Shows the services one user has published in a RecyclerView. Every row repeats the same owner
 * section (avatar, name, age, gender icon, service score) above that service's types, description,
 * first picture and distance. The service list and the owner bean are held by reference, and the
 * owner section is filled only once setUserBean has supplied a non-null bean. Row clicks go
 * through the adapter's own onClick, which reads the row position from the item view's tag written
 * in onBindViewHolder and passes it to the registered OnItemClickListener. Tapping the avatar
 * opens the user detail screen, and tapping the participant view opens the service detail screen.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.pridatro.ljd.activity.ServiceDetailActivity;
import com.pridatro.ljd.model.MyPublishService;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.CircleImageView;

import java.util.List;

public class MyPublishServiceAdapter extends RecyclerView.Adapter<MyPublishServiceAdapter.ServiceHolder> implements View.OnClickListener {

    /**
     * One entry per row; getItemCount and every bind index into it, so it must not be null.
     */
    private List<MyPublishService.DataBean.ServicesBean> dataBeanList;
    /**
     * Owner shown in the header section of every row; while it is null that section is skipped.
     */
    private MyPublishService.DataBean.ServiceUserBean userBean;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private UserHeadPortraintAdapter adapter;


    public MyPublishServiceAdapter(Context mContext, List<MyPublishService.DataBean.ServicesBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
    }


    public void setUserBean(MyPublishService.DataBean.ServiceUserBean userBean) {
        this.userBean = userBean;
    }


    public class ServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mServiceIcon)
        CircleImageView mServiceIcon;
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

        public ServiceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service, null);
        ServiceHolder holder = new ServiceHolder(view);
        // Every row view gets the adapter as its click listener, so row taps arrive in onClick
        // below.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, final int position) {
        // Hidden on every bind, so the distance text and participant listener set later in this
        // method stay off screen.
        holder.mParticipant.setVisibility(View.GONE);
        holder.mDistance.setVisibility(View.GONE);
        /**
         * 显示用户信息
         */
        if (userBean != null) {
            // With a null bean the owner views are left untouched and keep what they showed
            // before.
            String avatar = userBean.getAvatar();
            if (avatar != null && !"".equals(avatar.trim())) {
                try {
                    // The error request shows the default icon when the URL fails to load; an
                    // IllegalArgumentException from Glide is swallowed so the rest of the row
                    // still binds.
                    Glide.with(mContext).load(avatar).error(Glide.with(mContext).load(R.mipmap.user_icon)).into(holder.mServiceIcon);
                } catch (IllegalArgumentException e) {
                }
            } else {
                holder.mServiceIcon.setImageResource(R.mipmap.user_icon);
            }
            holder.mServiceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The uid is parsed as an integer and the context is cast to Activity; any
                        // exception, for example from a non-numeric uid, is swallowed and the tap
                        // does nothing.
                        UIUserDetailFragment.launch((Activity) mContext, "", Integer.valueOf(userBean.getUid()));
                    } catch (Exception e) {
                    }
                }
            });
            holder.mServiceInfo.setText(userBean.getNickName() + " " + userBean.getAge() + "岁");
            int gender = userBean.getGender();
            if (gender == 1) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_man);
                // setCompoundDrawables draws with the drawable's bounds, so they are set to its
                // minimum size first. A gender of 1 picks the male icon, 2 the female icon, and
                // any other value clears the right drawable.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mServiceInfo.setCompoundDrawables(null, null, drawable, null);
            } else if (gender == 2) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_woman);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mServiceInfo.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.mServiceInfo.setCompoundDrawables(null, null, null, null);
            }
            holder.mServiceLabelLl.setVisibility(View.GONE);
            holder.mServiceMinuteTv.setText("服务分:" + userBean.getServiceScore() + "分");

        }


        /**
         * 显示服务类型
         */
        String subjectName = dataBeanList.get(position).getSubjectName();
        // Drops the first and last character and turns commas into the enumeration comma, so
        // "[a,b]" becomes "a、b" and "[]" gives the empty case below. subjectName must be non-null
        // and at least two characters long.
        String type = subjectName.substring(1, subjectName.length() - 1).replace(',', '、');
        if ("".equals(type)) {
            holder.mServiceType.setText("服务类型：无");
        } else {
            holder.mServiceType.setText("服务类型：" + type);
        }

        /**
         * 显示服务描述
         */
        holder.mServiceContent.setText(dataBeanList.get(position).getServiceDesc());
        /**
         * 显示服务图片
         */
        List<String> strings = Utils.strToList(dataBeanList.get(position).getServicePicture());
        // Only the first picture is loaded; a null or empty list falls back to the user icon.
        if (strings != null && strings.size() != 0) {
            try {
                Glide.with(mContext).load(strings.get(0)).into(holder.serviceBackIv);
            } catch (IllegalArgumentException e) {

            }
        } else {
            holder.serviceBackIv.setImageResource(R.mipmap.user_icon);
        }


        /**
         * 设置距离和参与人数
         */
        holder.mDistance.setText(Utils.distanceChange((int) dataBeanList.get(position).getDistance()));

        // position is captured at bind time, so the tap opens the service that sat at that index
        // when the row was bound.
        holder.mParticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                intent.putExtra("serviceId", dataBeanList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        // Read back by onClick; it is rewritten on every bind, so a recycled view reports its
        // current row.
        holder.itemView.setTag(position);


    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public void onClick(View view) {
        // Row taps are ignored while no listener is registered.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * Shows visitor records in a RecyclerView, one row per data bean, with a date header above each
 * new day. onCreateViewHolder inflates a row and makes the adapter itself the row's click
 * listener. onBindViewHolder formats the access time, hides the header when the previous row is on
 * the same day, loads the avatar and styles the age badge by gender. Each row stores its position
 * as the view tag, which onClick reads and passes to the listener set through
 * setOnItemClickListener. Tapping the inner mAllView opens the user detail screen directly.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.pridatro.ljd.model.MyVisitorBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.DrawableUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.widget.UserAvatarImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyVisitorAdapter extends RecyclerView.Adapter<MyVisitorAdapter.MyVisitorHolder> implements View.OnClickListener {
    // 私有成员变量
    private Context mContext;
    // 数据源
    private List<MyVisitorBean.DataBean> dataBeanList;
    public MyVisitorAdapter(Context mContext,List<MyVisitorBean.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
    }
    @NonNull
    @Override
    public MyVisitorHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the row's layout params are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_visitor,null);
        MyVisitorHolder holder = new MyVisitorHolder(view);
        // The adapter's onClick handles taps on the whole row and reads the position from the tag
        // set during binding.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyVisitorHolder myVisitorHolder, final int i) {

        // 获取数据的时间
        SimpleDateFormat formatBirth = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // The access time goes through Long.valueOf and Date treats it as milliseconds since the
        // epoch.
        long phpTime = Long.valueOf(dataBeanList.get(i).getAccessTime());
        String time = formatBirth.format(new Date(phpTime));
        // In the pattern yyyy年MM月dd日 HH:mm the date part is 4+1+2+1+2+1 = 11 characters.
        // substring(0,11) keeps just that part, and index 11 is the space.
        myVisitorHolder.mDateTxt.setText(time.substring(0,11));
        myVisitorHolder.mDateLayout.setVisibility(View.VISIBLE);
        // Row 0 always shows its header. Every later row compares its day with the row directly
        // above it.
        if (i!=0) {
            long phpTime_up = Long.valueOf(dataBeanList.get(i-1).getAccessTime());
            SimpleDateFormat formatBirth_up = new SimpleDateFormat("yyyyMMdd");
            // Both times are formatted as yyyyMMdd in the default time zone and compared as
            // numbers. Equal values mean the same calendar day, so the header is hidden. Only
            // neighbouring rows are compared, so records of one day with another day between them
            // each get a header.
            if (Integer.valueOf(formatBirth_up.format(new Date(phpTime))).intValue()==Integer.valueOf(formatBirth_up.format(new Date(phpTime_up))).intValue()){
                myVisitorHolder.mDateLayout.setVisibility(View.GONE);
            }else {
                myVisitorHolder.mDateLayout.setVisibility(View.VISIBLE);
            }
        }
        // 头像
        try {
            // Glide shows the placeholder colour while loading and the user_icon mipmap if loading
            // fails. An IllegalArgumentException, such as Glide raises for a destroyed activity,
            // is swallowed so the rest of the row still binds.
            GlideApp.with(mContext).load(dataBeanList.get(i).getAvatar()).placeholder(R.color.color_placeholder).error(Glide.with(mContext).load(R.mipmap.user_icon)).into(myVisitorHolder.mVisitorIcon);
        }catch (IllegalArgumentException ignored){
        }
        int age = dataBeanList.get(i).getAge();
        int gender = dataBeanList.get(i).getGender();
        String nickName = dataBeanList.get(i).getNickName();


        // substring(12) skips the 11-character date and the space, leaving only the HH:mm time.
        myVisitorHolder.mVisitorRecord.setText(time.substring(12)+" 查看了你的个人资料");
        myVisitorHolder.mVisitorName.setText(nickName);
        // The badge views have no bound fields in the holder, so they are looked up on every bind.
        LinearLayout userAgeBox = myVisitorHolder.itemView.findViewById(R.id.user_age_box);
        userAgeBox.setVisibility(View.VISIBLE);
        // Gender 1 and 2 each tint the badge with their own colour and icon. Any other value hides
        // the badge, but the age text below is still set.
        if (gender == 1) {
            userAgeBox.setBackground(DrawableUtil.tintDrawable(userAgeBox.getBackground(), 0XFF7796EA));
            ImageView userIv = myVisitorHolder.itemView.findViewById(R.id.user_info_iv);
            userIv.setImageResource(R.mipmap.icon_my_man);
        } else if (gender == 2) {
            userAgeBox.setBackground(DrawableUtil.tintDrawable(userAgeBox.getBackground(), 0XFFFBA3A3));
            ImageView userIv = myVisitorHolder.itemView.findViewById(R.id.user_info_iv);
            userIv.setImageResource(R.mipmap.icon_uses_women);
        } else {
            userAgeBox.setVisibility(View.GONE);

        }
        TextView userAgeTv = myVisitorHolder.itemView.findViewById(R.id.user_age_tv);
        userAgeTv.setText(age + "");

        final int position = i;
        myVisitorHolder.mAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // mContext must be an Activity and the uid must parse as an Integer. Any
                    // exception here, including a failed cast, is dropped silently.
                    UIUserDetailFragment.launch((Activity) mContext, "", Integer.valueOf(dataBeanList.get(position).getUid()));
                }catch (Exception e){
                }
            }
        });

        // This tag is what the adapter's onClick casts back to the position.
        myVisitorHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    public class MyVisitorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mDateTxt)
        TextView mDateTxt;
        @BindView(R.id.mDateLayout)
        LinearLayout mDateLayout;
        @BindView(R.id.mVisitorIcon)
        UserAvatarImageView mVisitorIcon;
        @BindView(R.id.mVisitorName)
        TextView mVisitorName;
        @BindView(R.id.mVisitorRecord)
        TextView mVisitorRecord;
        @BindView(R.id.mAllView)
        LinearLayout mAllView;
       public MyVisitorHolder(View itemView) {
            super(itemView);
           ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener!=null){
            // Nothing happens when no listener has been set.
            onItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    // 1.定义接口
    public interface OnItemClickListener{
        void onItemClick(int position);//数据点击事件
    }
    // 2.声明接口类型变量
    private OnItemClickListener onItemClickListener;
    // 3.创建含有接口类型参数的公开的方法，实参就是方法体中接口类型变量要引用的对象
    public void setOnItemClickListener(OnItemClickListener temp){
        onItemClickListener = temp;
    }

}

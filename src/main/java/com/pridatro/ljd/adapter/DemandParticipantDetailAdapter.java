/*
 * Lists the participants of one demand, each row showing avatar, truncated nickname, member badge,
 * age with a gender icon, service score, distance, a wrapped list of label chips and a
 * send-message button. Tapping the avatar or the badge opens the participant's user detail page.
 * Tapping the row reports its position to an optional listener through the item view's tag. When
 * the message button is enabled for a participant, a tap asks the server for the group chat tied
 * to this demand and that participant, then opens the chat with RongIM, possibly after showing a
 * notice dialog.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.DemandDetailBean;
import com.pridatro.ljd.model.RongyunBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DemandParticipantDetailAdapter extends RecyclerView.Adapter<DemandParticipantDetailAdapter.ParticipantDetailHolder> implements View.OnClickListener {

    /**
     * Cast to Activity when launching detail pages, so callers should pass an Activity context.
     */
    private Context mContext;

    private List<DemandDetailBean.DataBean.UserListItem> dataBeanList;
    /**
     * Holds the label adapter of whichever row was bound last; every bind replaces it.
     */
    private ParticipantLabelAdapter adapter;
    /**
     * Sent as the demandId parameter of every chat lookup, together with the tapped participant's
     * uid and the login headers.
     */
    private long demandId;
    private DemandDetailBean.DataBean dataBean;
    /**
     * Created on the first notice and reused after that, so each adapter has at most one instance.
     */
    private JumpDialog jumpDialog;

    public DemandParticipantDetailAdapter(Context context, List<DemandDetailBean.DataBean.UserListItem> dataBeanList, long id, DemandDetailBean.DataBean dataBean) {
        this.mContext = context;
        this.dataBeanList = dataBeanList;
        this.demandId = id;
        this.dataBean = dataBean;
        Log.e("tag", "------------Demanid--->" + id);
    }


    @NonNull
    @Override
    public ParticipantDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_* attributes in the XML are ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_demand_participant_detail, null);
        ParticipantDetailHolder participantDetailHolderparticipantDetailHolderparticipantDetailHolder = new ParticipantDetailHolder(view);
        // The adapter itself handles row clicks; see onClick.
        view.setOnClickListener(this);
        return participantDetailHolderparticipantDetailHolderparticipantDetailHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantDetailHolder holder, final int position) {
        holder.itemView.setTag(R.id.tag_position, position);
        // A fresh wrapping layout manager is set on every bind, replacing the one left from a
        // previous row.
        holder.mLabelRecyclerView.setLayoutManager(new AutoLineFeedLayoutManager(mContext, true));
        // myLabel must be non-null here. An empty value skips label setup and clears the label
        // adapter.
        if (!dataBeanList.get(position).getUser().getMyLabel().equals("")) {

            // Labels come first from the item's own list of maps. If anything here throws, the
            // catch builds the labels from the user's myLabel string through Utils.strToList
            // instead.
            try {
                    ArrayList<Map<String, String>> ljdLabelList =  dataBeanList.get(position).getLjdLabelList();
                    //初始化普通adapter
                    adapter = new ParticipantLabelAdapter(mContext, ljdLabelList);
                    holder.mLabelRecyclerView.setAdapter(adapter);
            } catch (Exception e) {
                ArrayList<Map<String, String>> listStr = new ArrayList<>();
                for (int i = 0; i < Utils.strToList(dataBeanList.get(position).getUser().getMyLabel()).size(); i++) {
                    // Each map uses the keys label and color, the same shape the first path passes
                    // to ParticipantLabelAdapter; every fallback label is grey #999999.
                    Map<String,String> map = new HashMap<>();
                    map.put("label", Utils.strToList(dataBeanList.get(position).getUser().getMyLabel()).get(i));
                    map.put("color", "#999999");
                    listStr.add(map);
                }
                adapter = new ParticipantLabelAdapter(mContext, listStr);
                holder.mLabelRecyclerView.setAdapter(adapter);
            }
        } else {
            // Removes the adapter so a recycled row does not keep the previous participant's
            // labels.
            holder.mLabelRecyclerView.setAdapter(null);
        }
        // Keeps the label list from scrolling on its own inside the outer list.
        holder.mLabelRecyclerView.setNestedScrollingEnabled(false);
        String userAvatarUrl = dataBeanList.get(position).getUser().getAvatar();
        // Null or whitespace-only URLs skip Glide and show the bundled icon directly.
        if (userAvatarUrl == null || "".equals(userAvatarUrl.trim())) {
            holder.mParticipantIcon.setImageResource(R.mipmap.user_icon);
        } else {
            try {
                // Shows a placeholder color while loading and the bundled icon on error.
                // Glide.with throws IllegalArgumentException for a destroyed Activity, and the
                // catch absorbs it.
                GlideApp.with(mContext)
                        .load(userAvatarUrl)
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(mContext).load(R.mipmap.user_icon))
                        .into(holder.mParticipantIcon);
            } catch (IllegalArgumentException e) {
            }
        }
        // The listener captures the bind-time position and reads the user from the list when
        // tapped. A failed cast of mContext to Activity or any launch failure is swallowed.
        holder.mParticipantIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    UIUserDetailFragment.launch(
                            (Activity) mContext,
                            "",
                            dataBeanList.get(position).getUser().getUid()
                    );
                } catch (Exception e) {

                }
            }
        });
        // Level 0 hides the member badge and level 1 shows it.
        int memberLevel = dataBeanList.get(position).getUser().getMemberLevel();
        if (memberLevel == 0) {
            holder.mParticipantLabel.setVisibility(View.GONE);
        } else if (memberLevel == 1) {
            holder.mParticipantLabel.setVisibility(View.VISIBLE);
        }

        holder.mParticipantLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    UIUserDetailFragment.launch(
                            (Activity) mContext,
                            "",
                            dataBeanList.get(position).getUser().getUid()
                    );
                } catch (Exception e) {

                }
            }
        });
        // getNickName must be non-null here. Trimmed names over five characters are cut to five
        // plus "...", so "Jonathan" becomes "Jonat...".
        String nickName = dataBeanList.get(position).getUser().getNickName().trim();
        if (nickName.length() > 5) {
            holder.mParticipantInfo.setText(nickName.substring(0, 5) + "...");
        } else {
            holder.mParticipantInfo.setText(nickName);
        }
        //性别0-未填写1-男2-女 添加判断
        int gender = dataBeanList.get(position).getUser().getGender();
        // Gender 1 or 2 shows the age with a gender icon on the right. setCompoundDrawables needs
        // bounds, hence setBounds to the minimum size. Any other gender removes the icon and
        // clears the text.
        if (gender == 1) {
            Drawable nan = mContext.getResources().getDrawable(R.mipmap.icon_man);
            nan.setBounds(0, 0, nan.getMinimumWidth(), nan.getMinimumHeight());
            // For age 25 the text reads "25岁 |", with the icon drawn to its right.
            holder.mDemandAgesex.setText(dataBeanList.get(position).getUser().getAge() + "岁 " + "|");
            nan.setBounds(0, 0, nan.getMinimumWidth(), nan.getMinimumHeight());
            holder.mDemandAgesex.setCompoundDrawables(null, null, nan, null);
        } else if (gender == 2) {
            Drawable nv = mContext.getResources().getDrawable(R.mipmap.icon_woman);
            nv.setBounds(0, 0, nv.getMinimumWidth(), nv.getMinimumHeight());
            holder.mDemandAgesex.setText(dataBeanList.get(position).getUser().getAge() + "岁 " + "|");
            nv.setBounds(0, 0, nv.getMinimumWidth(), nv.getMinimumHeight());
            holder.mDemandAgesex.setCompoundDrawables(null, null, nv, null);
        } else {
            holder.mDemandAgesex.setText("");
            holder.mDemandAgesex.setCompoundDrawables(null, null, null, null);
        }
        // The score is joined as is between the two fixed strings; a score that prints as 4.8
        // reads "服务分:4.8分".
        holder.mParticipantScore.setText("服务分:" + dataBeanList.get(position).getUser().getServiceScore() + "分");
        try {
            // Utils.distanceChange formats the raw distance; if it throws, the distance text is
            // not set in this bind.
            holder.mDistance.setText("距离" + Utils.distanceChange(dataBeanList.get(position).getDistance()));
        } catch (Exception e) {

        }
        // The listener is set only when the button is enabled. The other branch changes the
        // background and clears any listener from an earlier binding.
        if (dataBeanList.get(position).isShowSendMsgBtn()) {
            holder.mParticipantSendMessage.setBackgroundResource(R.color.tab_selected);
            holder.mParticipantSendMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bind-time position; the uid is the toUid of the chat lookup.
                    getRongyunInfo(dataBeanList.get(position).getUser().getUid());
                    Log.e("tag", "------------------>" + dataBeanList.get(position).getUser().getUid());
                }
            });
        } else {
            holder.mParticipantSendMessage.setBackgroundResource(R.color.btn_unselected);
            holder.mParticipantSendMessage.setOnClickListener(null);
        }
        // onClick reads this plain tag as an int. The keyed tag set at the top of the bind lives
        // in a separate slot and is not what onClick sees.
        holder.itemView.setTag(position);
    }


    /**
     * 获得聊天id
     *
     * @param toUid
     */
    private void getRongyunInfo(int toUid) {
        ((GetRequest) OkGo.get(Api.RONG_GROUP_INFO_FOR_DEMAND)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(mContext))
                .params("demandId", demandId)
                .params("toUid", toUid)
        ).execute(new BeanCallback<RongyunBean>(RongyunBean.class) {
            // There are three outcomes. A null bean shows a generic network error toast. A msg
            // equal to "success" shows the notice dialog if there is a notice and then opens the
            // group chat. Any other msg is shown as a toast. On the success path, getData must be
            // non-null.
            @Override
            public void onSuccess(RongyunBean bean, Call call, Response response) {

                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        if (bean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null) {
                                jumpDialog = new JumpDialog(mContext);
                            }
                            // The notice object is turned back into a JSON string with Gson,
                            // because setNoticeBean takes a string.
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.show();
                        }

                        // Runs whether or not a notice was shown; the group id and name come from
                        // the response data.
                        RongIM.getInstance().startGroupChat(mContext, bean.getData().getRongCloudGroupId(),
                                bean.getData().getGetRongCloudGroupName());
                    } else {
                        Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "网络请求错误", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public void onClick(View view) {
        // Casts the tag to int, relying on the Integer position set at the end of
        // onBindViewHolder; with no listener the tap is ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((int) view.getTag());
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * ButterKnife.bind in the constructor attaches the views, so every field is set before
     * onBindViewHolder uses it.
     */
    public class ParticipantDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mParticipantIcon)
        UserAvatarImageView mParticipantIcon;
        @BindView(R.id.mParticipantInfo)
        TextView mParticipantInfo;
        @BindView(R.id.mParticipantLabel)
        ImageView mParticipantLabel;
        @BindView(R.id.mParticipantScore)
        TextView mParticipantScore;
        @BindView(R.id.mDistance)
        TextView mDistance;
        @BindView(R.id.mLabelRecyclerView)
        RecyclerView mLabelRecyclerView;
        @BindView(R.id.mParticipantSendMessage)
        TextView mParticipantSendMessage;
        @BindView(R.id.mDemandAgesex)
        TextView mDemandAgesex;


        public ParticipantDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}

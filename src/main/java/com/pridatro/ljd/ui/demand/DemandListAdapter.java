/*
 * Binds demand rows and group headers for a grouped list of DemandItemModel entries on top of
 * BaseGroupListAdapter. onCreateViewHolder makes each whole row report taps as a child click with
 * id R.id.item. convertHead shows or hides a group's header. convert fills a row from the item's
 * Demand and its publisher User. Images load through GlideApp with the host fragment.
 */
package com.pridatro.ljd.ui.demand;

import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.Demand;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.DemandItemModel;
import com.pridatro.ljd.ui.adapter.BaseGroupListAdapter;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DemandListAdapter extends BaseGroupListAdapter<DemandItemModel> {

    public DemandListAdapter(Fragment fragment, @LayoutRes int layoutResId) {
        super(fragment, layoutResId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A row root whose id is 0 is given R.id.item, and that id is registered as a child-click
        // target. A tap anywhere on the row then reaches OnItemChildClickListener with id
        // R.id.item, which the fragments match to open the demand.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        int itemId = holder.itemView.getId();
        if (itemId == 0) {
            itemId = R.id.item;
            holder.itemView.setId(itemId);
        }
        holder.addOnClickListener(itemId);
        return holder;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DataSectionEntity<DemandItemModel> section) {
        // A group added with an empty header string has its header row set to GONE, so a single
        // untitled group reads as a plain list.
        helper.itemView.setVisibility(TextUtils.isEmpty(section.header) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.name, section.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataSectionEntity<DemandItemModel> section) {
        DemandItemModel itemModel = section.t;
        Demand demand = itemModel.getDemand();
        User publisher = itemModel.getPublisher();
        // Nothing can be shown without both the demand and its publisher, so the row's views are
        // not touched.
        if (demand == null || publisher == null) {
            return;
        }
        TextView name = holder.getView(R.id.name);
        ImageView avatar = holder.getView(R.id.avatar);
        TextView price = holder.getView(R.id.price);
        TextView age = holder.getView(R.id.age);
        ImageView gender = holder.getView(R.id.gender);
        TextView demandInfos = holder.getView(R.id.demand_infos);
        LinearLayout users = holder.getView(R.id.users);
        TextView state = holder.getView(R.id.state);
        // A non-empty remark is shown in place of the nickname.
        name.setText(TextUtils.isEmpty(publisher.getRemark()) ? publisher.getNickName() : publisher.getRemark());
        age.setText(String.valueOf(publisher.getAge()));
        // The icon is made visible before the switch because code 4 hides it and rows are
        // recycled. Code 1 sets icon_my_man and code 2 sets icon_uses_women.
        gender.setVisibility(View.VISIBLE);
        switch (publisher.getGender()) {
            case 1:
                gender.setImageResource(R.mipmap.icon_my_man);
                break;
            case 2:
                gender.setImageResource(R.mipmap.icon_uses_women);
                break;
            case 4:
                gender.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // A recycled row still holds the avatars added for its previous item, so they are cleared
        // on every bind to keep them from piling up.
        users.removeAllViews();
        List<String> userAvatars = null;
        // newestBidAvatar is parsed as a JSON array of URL strings. A parse failure is logged and
        // then handled like an empty list. For example, ["u1","u2"] adds two avatar views.
        try {
            userAvatars = new Gson().fromJson(demand.getNewestBidAvatar(), new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            Applog.e(e);
        }
        if (userAvatars != null && userAvatars.size() > 0) {
            for (String url : userAvatars) {
                // The avatar is inflated against users without attaching it, so it gets
                // LinearLayout params and the cast below holds. Each avatar gets an 8dp right
                // margin.
                ImageView avatarItem = (ImageView) mLayoutInflater.inflate(R.layout.item_user_avatar, users, false);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) avatarItem.getLayoutParams();
                lp.rightMargin = fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.dp_8);
                avatarItem.setLayoutParams(lp);
                users.addView(avatarItem);
                GlideApp.with(fragment).load(url)
                        .placeholder(R.color.color_placeholder)
                        .centerCrop().into(avatarItem);
            }
        }
        GlideApp.with(fragment).load(publisher.getAvatar()).centerCrop().placeholder(R.mipmap.icon_round_default).into(avatar);
        price.setText("￥" + demand.getDemandBond());
        // With an attention count of 3 and a subject S, the text is 等3人应邀加入《S》.
        demandInfos.setText(String.format(Locale.getDefault(), "等%d人应邀加入《%s》", demand.getAttentionCount(), demand.getSubjectName()));
        // The label is made visible again because unknown statuses hide it. Status 2 and status 3
        // each get white text on their own fill, and statuses 4 and 5 share the grey 已结束 style.
        state.setVisibility(View.VISIBLE);
        switch (demand.getStatus()) {
            case 2:
                state.setText("未开始");
                state.setTextColor(0xFFFFFFFF);
                state.setBackgroundColor(0xFF52E791);
                break;
            case 3:
                state.setText("进行中");
                state.setTextColor(0xFFFFFFFF);
                state.setBackgroundColor(0xFFF6B48C);
                break;
            case 4:
            case 5:
                state.setText("已结束");
                state.setTextColor(0xFFB5B5B5);
                state.setBackgroundColor(0xFFEEEEEE);
                break;
            default:
                state.setVisibility(View.GONE);
                break;
        }
    }
}

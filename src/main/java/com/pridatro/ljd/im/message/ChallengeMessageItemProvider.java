/*
 * Renders ChallengeMessage items in the chat list. newView inflates the item layout and stores a
 * ViewHolder in the view's tag. bindView takes that holder back and fills it from the message's
 * Challenge, so both must be called on the same view, newView first. getContentSummary supplies
 * the short text shown for the message outside the chat bubble, and a click opens the team-battle
 * details screen for the challenge id.
 */
package com.pridatro.ljd.im.message;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.TeamBattleDetailsActivity;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.utils.TimeUtils;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ChallengeMessage.class, showReadState = true, showProgress = false)
public class ChallengeMessageItemProvider extends IContainerItemProvider.MessageProvider<ChallengeMessage> {

    private final static String TAG = "ChallengeMessageItemProvider";

    public static class ViewHolder{

        public final View itemView;

        TextView mTeamProjectTv;//团战项目
        TextView mTeamMoneyTv;//团战金额
        TextView team_money_max;//总挑战金额
        TextView mTeamTiemTv;//持续时间
        TextView mTeamStartTimeTv;//开始时间
        TextView mTeamTypeTv;//打卡方式
        TextView mTeamTimeTv;//范围时间
        TextView mTeamInfoTv;//团战描述


        public ViewHolder(View view){
            itemView = view;

            mTeamProjectTv = (TextView)itemView.findViewById(R.id.team_project_tv);
            mTeamMoneyTv = (TextView)itemView.findViewById(R.id.team_money_tv);
            team_money_max = (TextView)itemView.findViewById(R.id.team_money_max);
            mTeamTiemTv = (TextView)itemView.findViewById(R.id.team_tiem_tv);
            mTeamStartTimeTv = (TextView) itemView.findViewById(R.id.team_start_time_tv);
            mTeamTypeTv = (TextView) itemView.findViewById(R.id.team_type_tv);
            mTeamTimeTv = (TextView) itemView.findViewById(R.id.team_time_tv);
            mTeamInfoTv = (TextView) itemView.findViewById(R.id.team_info_tv);

        }

        /**
         * With a null challenge, for example after a failed decode, the views keep whatever text
         * they showed before.
         */
        public void bind(Challenge model){
            if(model == null){
                return;
            }

            // The subject name is preferred, falling back to the challenge name when the subject
            // name is empty.
            String name = TextUtils.isEmpty(model.getSubjectName()) ? model.getName() : model.getSubjectName();
            mTeamProjectTv.setText("团战项目: "+name);
            mTeamMoneyTv.setText("团战金额: ¥"+model.getChallengeFund());
            team_money_max.setText("总挑战金: ¥"+model.getTotalChallengeFund());
            mTeamTiemTv.setText("持续时间: " + model.getDays() + "天");
            String startTime = TimeUtils.timeDateStyle(model.getStartDate());
            mTeamStartTimeTv.setText("开始时间: "+ startTime +"日");
            String dakaType = model.getDakaType();
            StringBuffer dtype = new StringBuffer("打卡方式: ");
            // Check-in type codes are matched by substring. An empty value, or one containing "1",
            // shows the plain type; otherwise "2", "3" and "4" are tried in that order. So "23"
            // shows the image type, and a value matching none of them shows only the label prefix.
            if(!TextUtils.isEmpty(dakaType) && !dakaType.contains("1")){
                if (dakaType.contains("2")) {
                    dtype.append("图片打卡");
                } else if (dakaType.contains("3")) {
                    dtype.append("视频打卡");
                } else if (dakaType.contains("4")) {
                    dtype.append("计步器打卡");
                }
            }else{
                dtype.append("普通打卡");
            }
            mTeamTypeTv.setText(dtype.toString());
            String starttype = model.getDakaStartTimeStr();
            String endtype = model.getDakaEndTimeStr();
            // Both times are expected as HHMM strings of at least four characters; for example
            // "0830" and "1800" render as 08:30 - 18:00. The row is hidden when either time is
            // empty.
            if (TextUtils.isEmpty(starttype) || TextUtils.isEmpty(endtype)) {
                mTeamTimeTv.setVisibility(View.GONE);
            } else {
                mTeamTimeTv.setVisibility(View.VISIBLE);
                mTeamTimeTv.setText("时间范围: " + starttype.substring(0, 2) + ":" + starttype.substring(2, 4) + " - " + endtype.substring(0, 2) + ":" + endtype.substring(2, 4));
            }
            if(!TextUtils.isEmpty(model.getMeleeDescription())){
                mTeamInfoTv.setVisibility(View.VISIBLE);
                mTeamInfoTv.setText("团战描述: "+ model.getMeleeDescription());
            }else{
                mTeamInfoTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so the layout root's layout parameters are not resolved
        // against the list container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_challenge, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * This context-free variant returns the fixed team-battle tag regardless of the message.
     */
    @Override
    public Spannable getContentSummary(ChallengeMessage data) {
        return new SpannableString("[团战]");
    }

    @Override
    public Spannable getContentSummary(Context context, ChallengeMessage data) {
        if (data == null) {
            return null;
        }
        String content = data.getContent();
        if (content != null) {
            // The summary is capped at 100 characters before emoji handling; for example, a
            // 250-character description keeps its first 100.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        } else {
            return null;
        }
    }

    @Override
    public void onItemClick(View view, int position, ChallengeMessage content, UIMessage message) {
        try{
            // The cast assumes the view's context is an Activity. Any exception here, including
            // one from a null message, is only printed.
            TeamBattleDetailsActivity.launch((Activity)view.getContext(), content.getId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void bindView(View view, int position, ChallengeMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.bind(content.getChallenge());
    }
}

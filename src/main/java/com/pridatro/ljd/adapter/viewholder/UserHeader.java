/*
 * Provides three RecyclerView item holders that render a user's profile header from a UserModel: a
 * profile card, a block of hobby and label sections, and an industry line. Each holder binds its
 * views with ButterKnife in its constructor, fills them in bind, and releases them in onDestroy
 * through the Unbinder that its generated binding returns. Every bind reads model.getUser() and
 * writes straight into the bound views, so bind must follow construction, and onDestroy must come
 * last and only once. The profile holder also opens UserVIPActivity with values from its last
 * bound model when its membership text is clicked.
 */
package com.pridatro.ljd.adapter.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.UserVIPActivity;
import com.pridatro.ljd.adapter.DynamicHobbiesAdapter;
import com.pridatro.ljd.adapter.DynamicMyTagAdapter;
import com.pridatro.ljd.entity.ChallengeChoujiangInfo;
import com.pridatro.ljd.entity.ChouJiangInfo;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.LastLoginTime;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class UserHeader {
    private static Dialog replydialog;
    static List<ChouJiangInfo> chouJiangInfo = new ArrayList<>();

    /**
     * Shows six hobby categories, each as a container with a wrapping tag list that is hidden when
     * the category has no entries, plus a list of the user's own labels.
     */
    public static class HobbiesHolder extends BaseViewHolder {
        @BindView(R.id.exercisehobbies_rv)
        RecyclerView mExercisehobbiesRv;
        @BindView(R.id.musichobbies_rv)
        RecyclerView mMusichobbiesRv;
        @BindView(R.id.foodhobbies_rv)
        RecyclerView mFoodhobbiesRv;
        @BindView(R.id.moviehobbies_rv)
        RecyclerView mMoviehobbiesRv;
        @BindView(R.id.travelhobbies_rv)
        RecyclerView mTravelhobbiesRv;
        @BindView(R.id.bookhobbies_rv)
        RecyclerView mBookhobbiesRv;
        @BindView(R.id.dynamic_mytag_rv)
        RecyclerView mDynamicMytagRv;
        /**
         * Model from the most recent bind. Every section of bind reads the user from it.
         */
        private UserModel dataBean;
        private DynamicHobbiesAdapter mHobbiesExerciseAdapter;

        private DynamicHobbiesAdapter mHobbiesMusicAdapter;
        private DynamicHobbiesAdapter mHobbiesFoodAdapter;
        private DynamicHobbiesAdapter mHobbiesMovieAdapter;
        private DynamicHobbiesAdapter mHobbiesTravelAdapter;
        private DynamicHobbiesAdapter mHobbiesBookAdapter;
        private DynamicMyTagAdapter dynamicMyTagAdapter;
        /**
         * Backing list for the label adapter. It is reused across binds and emptied at the start
         * of the label section.
         */
        private ArrayList<String> tagDataBean = new ArrayList<>();
        @BindView(R.id.mHobbySport)
        LinearLayout mHobbySport;
        @BindView(R.id.mHobbyMusic)
        LinearLayout mHobbyMusic;
        @BindView(R.id.mHobbyFood)
        LinearLayout mHobbyFood;
        @BindView(R.id.mHobbyFilm)
        LinearLayout mHobbyFilm;
        @BindView(R.id.mHobbyTravel)
        LinearLayout mHobbyTravel;
        @BindView(R.id.mHobbyBook)
        LinearLayout mHobbyBook;

        /**
         * Returned by ButterKnife.bind. The generated binding throws if its unbind runs twice.
         */
        private Unbinder unbinder;

        public HobbiesHolder(View itemView) {
            super(itemView);
            // Must run before bind, because every @BindView field stays null until the generated
            // binding assigns it.
            unbinder = ButterKnife.bind(this, itemView);
        }

        /**
         * The null check guards only against a missing unbinder. A second onDestroy still reaches
         * unbind and throws IllegalStateException.
         */
        public void onDestroy() {
            if (unbinder != null) unbinder.unbind();
        }

        public static HobbiesHolder of(View view) {
            return new HobbiesHolder(view);
        }


        /**
         * Rebuilds all seven lists from the user's fields on every call, creating fresh adapters
         * and layout managers rather than updating existing ones. Each section runs in its own try
         * block, so an exception in one, such as a null user, is printed and the remaining
         * sections still run.
         */
        public void bind(UserModel dataBean) {
            this.dataBean = dataBean;
            Context context = itemView.getContext();
//运动爱好
            try {
                // Utils.strToList turns the stored hobby string into entries. A non-empty result
                // shows the container; for example, two entries give an adapter over those two
                // strings. An empty result hides the whole container.
                List<String> stringDataBean = Utils.strToList(this.dataBean.getUser().getHobbySports());
                if (stringDataBean.size() > 0) {
                    mHobbySport.setVisibility(View.VISIBLE);
                    mHobbiesExerciseAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, stringDataBean);
                    // Vertical scrolling is turned off so this list does not scroll on its own.
                    // Every hobby section builds its manager the same way, with the item's context
                    // and true.
                    mExercisehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(context, true) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    mExercisehobbiesRv.setAdapter(mHobbiesExerciseAdapter);
                } else {
                    // GONE, rather than INVISIBLE, makes the empty section take no space.
                    mHobbySport.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
//音乐爱好
            try {
                // Same steps as the sports section, for music hobbies in mMusichobbiesRv inside
                // mHobbyMusic.
                List<String> stringDataBean = Utils.strToList(this.dataBean.getUser().getHobbyMusic());
                if (stringDataBean.size() > 0) {
                    mHobbyMusic.setVisibility(View.VISIBLE);
                    mHobbiesMusicAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, stringDataBean);
                    mMusichobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(context, true) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });

                    mMusichobbiesRv.setAdapter(mHobbiesMusicAdapter);
                } else {
                    mHobbyMusic.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
//美食爱好
            try {
                // Same steps, for food hobbies in mFoodhobbiesRv inside mHobbyFood.
                List<String> stringFoodBean = Utils.strToList(this.dataBean.getUser().getHobbyFood());
                if (stringFoodBean.size() > 0) {
                    mHobbyFood.setVisibility(View.VISIBLE);
                    mHobbiesFoodAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, stringFoodBean);
                    mFoodhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(context, true) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    mFoodhobbiesRv.setAdapter(mHobbiesFoodAdapter);

                } else {
                    mHobbyFood.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
//电影爱好
            try {
                // Same steps, for the film field, shown in mMoviehobbiesRv inside mHobbyFilm.
                List<String> stringMovieDataBean = Utils.strToList(this.dataBean.getUser().getHobbyFilm());
                if (stringMovieDataBean.size() > 0) {
                    mHobbyFilm.setVisibility(View.VISIBLE);
                    mHobbiesMovieAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, stringMovieDataBean);
                    mMoviehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(context, true) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });

                    mMoviehobbiesRv.setAdapter(mHobbiesMovieAdapter);

                } else {
                    mHobbyFilm.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
//旅行爱好
            try {
                // Same steps, for travel hobbies in mTravelhobbiesRv inside mHobbyTravel.
                List<String> stringTravelDataBean = Utils.strToList(this.dataBean.getUser().getHobbyTravel());
                if (stringTravelDataBean.size() > 0) {
                    mHobbyTravel.setVisibility(View.VISIBLE);
                    mHobbiesTravelAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, stringTravelDataBean);
                    mTravelhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(context, true) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    mTravelhobbiesRv.setAdapter(mHobbiesTravelAdapter);

                } else {
                    mHobbyTravel.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
//书籍爱好
            try {
                // Same steps, for book hobbies in mBookhobbiesRv inside mHobbyBook.
                List<String> stringBookDataBean = Utils.strToList(this.dataBean.getUser().getHobbyBook());
                if (stringBookDataBean.size() > 0) {
                    mHobbyBook.setVisibility(View.VISIBLE);
                    mHobbiesBookAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, stringBookDataBean);
                    mBookhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(context, true) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    mBookhobbiesRv.setAdapter(mHobbiesBookAdapter);

                } else {
                    mHobbyBook.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Labels replace the contents of tagDataBean, which the adapter then shows. This section
                // is never hidden, even with no labels, and its layout manager keeps default
                // scrolling.
                tagDataBean.clear();
                tagDataBean.addAll(Utils.strToList(this.dataBean.getUser().getMyLabel()));
                dynamicMyTagAdapter = new DynamicMyTagAdapter(R.layout.item_dynamic_mytag_layout, tagDataBean);
                mDynamicMytagRv.setLayoutManager(new AutoLineFeedLayoutManager(context, true));
                mDynamicMytagRv.setAdapter(dynamicMyTagAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the profile card: avatar, name, age, self-introduction, gender icon, last-login time,
     * service score, membership state, region and grade icons.
     */
    public static class ProfileViewHolder extends BaseViewHolder {
        @BindView(R.id.mUserIcon)
        QMUIRadiusImageView mUserIcon;
        @BindView(R.id.user_vip_iv)
        ImageView userVipIv;
        @BindView(R.id.muser_age_tv)
        TextView muserAgeTv;
        @BindView(R.id.muser_address_tv)
        TextView muserAddressTv;
        @BindView(R.id.user_grade_ll)
        LinearLayout userGradeLl;
        @BindView(R.id.muser_service_muntio_tv)
        TextView muserServiceMuntioTv;
        @BindView(R.id.muser_name_tv)
        TextView muserNameTv;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.muser_amend_tv)
        TextView muserAmendTv;
        @BindView(R.id.muser_amend_iv)
        ImageView museramendiv;
        @BindView(R.id.mRankingFirst)
        ImageView mRankingFirst;
        @BindView(R.id.mRankingSecond)
        ImageView mRankingSecond;
        @BindView(R.id.mRankingThird)
        ImageView mRankingThird;
        @BindView(R.id.mRankingbox)
        LinearLayout mRankingbox;
        @BindView(R.id.lable)
        RecyclerView lable;
        @BindView(R.id.user_info_iv)
        ImageView mUserInfo;
        @BindView(R.id.user_lastlogintime_tv)
        TextView mUserLastLoginTimeTv;

        /**
         * Model from the latest bind. vip reads avatar, nickname and membership data from it, so a
         * click before the first bind ends in a NullPointerException.
         */
        private UserModel model;
        Unbinder unbinder;
        private QBadgeView badge;
        private QBadgeView badge1;
        private QBadgeView badge2;
        private QBadgeView badge3;

        public static ProfileViewHolder of(View view) {
            return new ProfileViewHolder(view);
        }

        public ProfileViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
            // The label list's layout manager is set once here, after ButterKnife.bind has
            // assigned lable. bind never touches this list.
            lable.setLayoutManager(AutoLineFeedLayoutManager.ofWrapContent(itemView.getContext()));
        }

        @OnClick(R.id.muser_amend_tv)
        public void onClick(View view) {
            // Reached through the debouncing listener set up by the generated binding. Only
            // muser_amend_tv is handled; any other id falls through and does nothing.
            switch (view.getId()) {

                case R.id.muser_amend_tv:
                    vip(view);
                    break;


            }

        }

        /**
         * Takes avatar and nick name from the model itself, but member level and expiry from its
         * user, then starts the activity from the clicked view's context.
         */
        public void vip(View v) {
            Intent intent = new Intent(v.getContext(), UserVIPActivity.class);
            intent.putExtra("avatar", this.model.getAvatar());
            intent.putExtra("nick_name", this.model.getNickName());
            intent.putExtra("member_level", this.model.getUser().getMemberLevel());
            intent.putExtra("memberExpireTime", this.model.getUser().getMemberExpireTime());
            v.getContext().startActivity(intent);
        }

        /**
         * There is no null check here, unlike HobbiesHolder. A second call throws
         * IllegalStateException from the generated unbind.
         */
        public void onDestroy() {
            unbinder.unbind();
        }

        /**
         * Views set only under a condition (name, age, introduction, gender icon, last-login
         * visibility) keep their previous content when the condition fails. Text views that are
         * always set, such as score and region, are overwritten on every call.
         */
        public void bind(UserModel model) {
            this.model = model;

            User userInfoEntity = model.getUser();
            Context context = itemView.getContext();

            String avatar = userInfoEntity.getAvatar();
            try {
                // If the avatar load fails, Glide shows the user_icon mipmap through the error
                // request. An IllegalArgumentException thrown by Glide is swallowed, and the image
                // is left as it was.
                Glide.with(context).load(avatar)
                        .error(Glide.with(context).load(R.mipmap.user_icon))
                        .into(mUserIcon);
            } catch (IllegalArgumentException e) {
            }


            String nickName = userInfoEntity.getNickName();
            if (nickName != null) {
                muserNameTv.setText(nickName);
            }

            // Age 0 counts as unset, so the age text keeps its previous value; an age of 25 is
            // shown as "25".
            if (userInfoEntity.getAge() != 0) {
                muserAgeTv.setText(String.valueOf(userInfoEntity.getAge()));
            }


            if (userInfoEntity.getIntroduceMyself() != null) {
                description.setText(userInfoEntity.getIntroduceMyself());
            }
            //设置用户性别
            switch (userInfoEntity.getGender()) {
                // Gender 1 shows the man icon, 2 shows the woman icon, and 4 hides the icon. Any
                // other value, such as 0 or 3, changes nothing. No case makes a hidden icon
                // visible again.
                case 1: //status=1  男
                    mUserInfo.setImageResource(R.mipmap.icon_man);
                    break;
                case 2: //status=2  女
                    mUserInfo.setImageResource(R.mipmap.icon_woman);
                    break;
                case 4: //status=4  隐藏性别图标
                    mUserInfo.setVisibility(View.GONE);
                    break;
                default:
                    break;

            }

            try {
                // The last-login label is hidden on the signed-in user's own profile, matched by
                // uid. Any exception from the account lookup is ignored and leaves the label as it
                // was.
                if (userInfoEntity.getUid() == LJContextStorage.getInstance().getAccount().getUser().getUid()) {
                    mUserLastLoginTimeTv.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                ;
            }


            String lastLoginTime = userInfoEntity.getLastLoginTime();
            // Nothing below sets the label back to VISIBLE, so once the own-profile check has
            // hidden it, it stays hidden even when text is set. The string must parse as a long; a
            // non-numeric value makes Long.valueOf throw NumberFormatException out of bind.
            if (lastLoginTime != null) {
                LastLoginTime lastLoginTime1 = new LastLoginTime(Long.valueOf(lastLoginTime));
                // LastLoginTime turns the timestamp into the display text that getTimeExpend
                // returns.
                String timeExpend = lastLoginTime1.getTimeExpend();

                mUserLastLoginTimeTv.setText(timeExpend);
            } else {
                mUserLastLoginTimeTv.setVisibility(View.INVISIBLE);
            }


            try {
                String otherComment = userInfoEntity.getOtherComment();
                Gson gson1 = new Gson();
                // The TypeToken subclass preserves the Map<String, Integer> type that Gson needs
                // to parse otherComment into that map. Malformed JSON is caught and printed, so
                // binding continues.
                Type hashMapType2 = new TypeToken<Map<String, Integer>>() {
                }.getType();
                Map<String, Integer> map1 = gson1.fromJson(otherComment, hashMapType2);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The score is concatenated as is, so a score of 90 reads "服务分: 90分".
            muserServiceMuntioTv.setText("服务分: " + userInfoEntity.getServiceScore() + "分");

            // Level 0 means no membership: the VIP badge is hidden and the button gets the sign-up
            // text and plain member icon. Any other level, such as 1 or 3, shows the badge, the
            // alternate icon and the renewal text.
            if (userInfoEntity.getMemberLevel() == 0) {
                userVipIv.setVisibility(View.GONE);
                //未开通会员
                muserAmendTv.setText("开通会员");
                museramendiv.setImageResource(R.mipmap.my_member_icon);

            } else {
                userVipIv.setVisibility(View.VISIBLE);
                museramendiv.setImageResource(R.mipmap.my_member_icon_hov);

                //已经是会员
                muserAmendTv.setText("续费会员");
            }


            muserAddressTv.setText(userInfoEntity.getRegion());

            // Old grade icons are removed first, so icons from an earlier bind do not remain
            // alongside the new ones drawn from the star count.
            userGradeLl.removeAllViews();
            Utils.drawGradeIconByScore(context, userInfoEntity.getStarCount(), userGradeLl);

        }


        /**
         * Returns the result count of the first entry whose money string equals w. It returns null
         * when either argument is null or nothing matches. For example, w "5" against entries with
         * money "1" and "5" returns the second entry's count.
         */
        private Integer showChoujiangInfo(List<ChallengeChoujiangInfo> chouJiangInfos, String w) {
            if (chouJiangInfos == null) {
                return null;
            }
            if (w == null) {
                return null;
            }
            for (ChallengeChoujiangInfo challengeChoujiangInfo : chouJiangInfos) {
                if (w.equals(challengeChoujiangInfo.getMoney())) {
                    return challengeChoujiangInfo.getChoujiangResultCount();
                }
            }
            return null;

        }


    }


    /**
     * Shows the user's industry and work area as two text lines, each with a fixed prefix.
     */
    public static class IndustryfieldViewHolder extends BaseViewHolder {
        @BindView(R.id.dynamic_industry_tv)
        TextView mDynamicIndustryTv;
        @BindView(R.id.dynamic_workdomin_tv)
        TextView mDynamicWorkdominTv;
        Unbinder unbinder;

        public static IndustryfieldViewHolder of(View view) {
            return new IndustryfieldViewHolder(view);
        }

        public IndustryfieldViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }

        public void onDestroy() {
            // Throws IllegalStateException from the generated binding if called twice.
            unbinder.unbind();
        }

        public void bind(UserModel model) {
            // String concatenation turns a null industry or work area into the text "null", giving
            // "行业: null". A model with a null user throws a NullPointerException here.
            this.mDynamicIndustryTv.setText("行业: " + model.getUser().getIndustry());
            this.mDynamicWorkdominTv.setText("工作领域: " + model.getUser().getWorkArea());
        }


    }


}

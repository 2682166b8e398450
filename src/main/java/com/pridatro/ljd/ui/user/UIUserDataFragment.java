/*
 * Shows one user's profile details: region, industry and work area text, a tag list of labels, six
 * hobby lists, four prize icons and a link to the user's award record. The model can arrive
 * through setData before or after the views are bound. setUserdata fills the views, called from
 * setData when bound or from onViewCreated when data was set earlier. Each label or hobby section
 * has its own try block, so a failure in one is printed and the rest still fill. Hobby sections
 * with no entries are hidden.
 */
package com.pridatro.ljd.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.DynamicHobbiesAdapter;
import com.pridatro.ljd.adapter.DynamicMyTagAdapter;
import com.pridatro.ljd.entity.ChallengeChoujiangInfo;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class UIUserDataFragment extends BaseFragment {
    @BindView(R.id.dynamic_live_tv)
    TextView dynamicLiveTv;
    @BindView(R.id.dynamic_workdomin_tv)
    TextView mDynamicWorkdominTv;
    @BindView(R.id.dynamic_industry_tv)
    TextView mDynamicIndustryTv;
    @BindView(R.id.DynamicMytagRv)
    RecyclerView mDynamicMytagRv;
    @BindView(R.id.mSmartRefreshLayout)
    NestedScrollView mSmartRefreshLayout;

    Unbinder unbinder;
    @BindView(R.id.mRankingFirst)
    ImageView mRankingFirst;
    @BindView(R.id.mRankingSecond)
    ImageView mRankingSecond;
    @BindView(R.id.mRankingThird)
    ImageView mRankingThird;
    @BindView(R.id.mRankingFour)
    ImageView mRankingFour;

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
    @BindView(R.id.mHobbyBook)
    LinearLayout mHobbyBook;
    @BindView(R.id.mHobbyTravel)
    LinearLayout mHobbyTravel;
    @BindView(R.id.mHobbyMusic)
    LinearLayout mHobbyMusic;
    @BindView(R.id.mHobbyFilm)
    LinearLayout mHobbyFilm;
    @BindView(R.id.mHobbyFood)
    LinearLayout mHobbyFood;
    @BindView(R.id.mHobbySport)
    LinearLayout mHobbySport;
    @BindView(R.id.dynamic_myinfolab_ll)
    LinearLayout dynamicMyinfolabLl;
    @BindView(R.id.winning)
    LinearLayout winning;
    @BindView(R.id.me_header_hobbiesall)
    LinearLayout meHeaderHobbiesall;

    /**
     * The shown model, null until setData runs; the winning click reads it again to pick whose
     * record to open.
     */
    protected UserModel data;
    private QBadgeView badge1;
    private QBadgeView badge2;
    private QBadgeView badge3;
    private QBadgeView badge;

    /**
     * Label and hobby adapters are created anew on each setUserdata run and replace the ones set
     * before.
     */
    private DynamicMyTagAdapter dynamicMyTagAdapter;
    private DynamicHobbiesAdapter mHobbiesExerciseAdapter;
    private DynamicHobbiesAdapter mHobbiesMusicAdapter;
    private DynamicHobbiesAdapter mHobbiesFoodAdapter;
    private DynamicHobbiesAdapter mHobbiesTravelAdapter;
    private DynamicHobbiesAdapter mHobbiesBookAdapter;
    private DynamicHobbiesAdapter mHobbiesMovieAdapter;
    /**
     * One list is kept for labels across calls and refilled by setUserdata, and each new label
     * adapter is built around it.
     */
    private ArrayList<String> tagDataBean;

    public UIUserDataFragment() {
        tagDataBean = new ArrayList<>();
    }

    /**
     * The dynamicLiveTv check tells whether binding has run, since the bound fields are set
     * together and cleared together by unbind.
     */
    public void setData(UserModel userModel) {
        this.data = userModel;
        // an answer that comes before the page's view is shown once the view is made
        if (dynamicLiveTv != null) setUserdata(data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the order where setData ran before the views were bound.
        if (data != null) setUserdata(data);
    }

    /**
     * Needs bound views and a model whose getUser() is not null. Region, industry and work area
     * are joined with an empty string, so any value becomes text and a null one shows as the word
     * null.
     */
    private void setUserdata(UserModel userModel) {
        dynamicLiveTv.setText(userModel.getUser().getRegion() + "");
        mDynamicIndustryTv.setText(userModel.getUser().getIndustry() + "");
        mDynamicWorkdominTv.setText(userModel.getUser().getWorkArea() + "");

        try {
            // Labels replace the contents of the list created in the constructor, so every setData
            // call shows only its own labels.
            tagDataBean.clear();
            // Reads the labels from the data field, not the argument; both callers pass data, so
            // they are the same model.
            tagDataBean.addAll(Utils.strToList(data.getUser().getMyLabel()));
            dynamicMyTagAdapter = new DynamicMyTagAdapter(R.layout.item_dynamic_mytag_layout, tagDataBean);
            // A new layout manager and adapter are set on every call, replacing the ones from an
            // earlier model.
            mDynamicMytagRv.setLayoutManager(new AutoLineFeedLayoutManager(getContext(), true));
            mDynamicMytagRv.setAdapter(dynamicMyTagAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A list with at least one entry shows the sport section with a fresh adapter, and an
            // empty one hides it. Music, food, film, travel and book repeat this pattern with
            // their own container and list.
            List<String> sport = Utils.strToList(userModel.getUser().getHobbySports());
            if (sport.size() > 0) {
                mHobbySport.setVisibility(View.VISIBLE);
                mHobbiesExerciseAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, sport);
                // Vertical scrolling is turned off for this list, so it never scrolls on its own
                // inside the page.
                mExercisehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(getContext(), true) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                mExercisehobbiesRv.setAdapter(mHobbiesExerciseAdapter);
            } else {
                // Hiding with GONE also frees the section's space, so a model without sport
                // hobbies leaves no gap.
                mHobbySport.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<String> music = Utils.strToList(userModel.getUser().getHobbyMusic());
            if (music.size() > 0) {
                mHobbyMusic.setVisibility(View.VISIBLE);
                mHobbiesMusicAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, music);
                mMusichobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(getContext(), true) {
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

        try {
            List<String> foodmusic = Utils.strToList(userModel.getUser().getHobbyFood());
            if (foodmusic.size() > 0) {
                mHobbyFood.setVisibility(View.VISIBLE);
                mHobbiesFoodAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, foodmusic);
                mFoodhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(getContext(), true) {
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

        try {
            List<String> filmhobby = Utils.strToList(userModel.getUser().getHobbyFilm());
            if (filmhobby.size() > 0) {
                mHobbyFilm.setVisibility(View.VISIBLE);
                mHobbiesMovieAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, filmhobby);
                mMoviehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(getContext(), true) {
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
        try {
            List<String> travelhobby = Utils.strToList(userModel.getUser().getHobbyTravel());
            if (travelhobby.size() > 0) {
                mHobbyTravel.setVisibility(View.VISIBLE);
                mHobbiesTravelAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, travelhobby);
                mTravelhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(getContext(), true) {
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
        try {
            List<String> bookhobby = Utils.strToList(userModel.getUser().getHobbyBook());
            if (bookhobby.size() > 0) {
                mHobbyBook.setVisibility(View.VISIBLE);
                mHobbiesBookAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, bookhobby);
                mBookhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(getContext(), true) {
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

        // Each prize icon shows only if the draw list has an entry with that money text and a
        // non-null result count. With entries for "20" and "5", the second and fourth icons show
        // and the others hide; a null list hides all four.
        List<ChallengeChoujiangInfo> challengeChoujiangInfos = userModel.getUser().getLjdChallengeChoujiangInfo();
        // Amounts are checked from largest to smallest, one icon each, in the order first, second,
        // third, fourth.
        Integer zeroPoint = showChoujiangInfo(challengeChoujiangInfos, "10000");
        if (zeroPoint != null) {
            mRankingFirst.setVisibility(View.VISIBLE);
        } else {
            mRankingFirst.setVisibility(View.GONE);
        }
        Integer secondPoint = showChoujiangInfo(challengeChoujiangInfos, "20");
        if (secondPoint != null) {
            mRankingSecond.setVisibility(View.VISIBLE);
        } else {
            mRankingSecond.setVisibility(View.GONE);
        }
        Integer threePoint = showChoujiangInfo(challengeChoujiangInfos, "10");
        if (threePoint != null) {
            mRankingThird.setVisibility(View.VISIBLE);
        } else {
            mRankingThird.setVisibility(View.GONE);
        }
        Integer fourPoint = showChoujiangInfo(challengeChoujiangInfos, "5");
        if (fourPoint != null) {
            mRankingFour.setVisibility(View.VISIBLE);
        } else {
            mRankingFour.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);

    }

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    protected int onLayoutId() {
        return R.layout.ui_user_data;
    }

    // Draw result count for the entry with the given prize amount, or null if there is none.
    private Integer showChoujiangInfo(List<ChallengeChoujiangInfo> challengeChoujiangInfos, String money) {
        // A null list or amount gives null, which hides the matching icon.
        if (challengeChoujiangInfos == null) {
            return null;
        }
        if (money == null) {
            return null;
        }

        // The first entry with equal money text wins, and the match is exact, so "10" does not
        // match "10.0".
        for (ChallengeChoujiangInfo challengeChoujiangInfo : challengeChoujiangInfos) {
            if (money.equals(challengeChoujiangInfo.getMoney())) {
                return challengeChoujiangInfo.getChoujiangResultCount();
            }
        }

        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, so a later setData only stores the model until
        // a new view is bound.
        unbinder.unbind();
    }

    @OnClick(R.id.winning)
    public void onViewClicked() {
        // Does nothing until setData has set data. It opens the record of
        // the user currently shown.
        if (data == null) return;
        // Opens the award record for the uid of the user this page currently shows.
        UIAwardWinningRecordFragment.launch(getContext(), data.getUser().getUid());
    }

}

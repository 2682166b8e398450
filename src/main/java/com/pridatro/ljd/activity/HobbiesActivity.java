/*
 * Loads a catalogue of hobbies from the server, shows it as six tag lists, and posts the user's
 * choices back. getData appends each category to one of six list fields, the same lists initData
 * passed to the six adapters, and then notifies that adapter. Each adapter is seeded with picks
 * from the intent and updated through setPostion when a tag is tapped. putHobbies reads every
 * adapter's getPostionList on Save. getData is started before the adapters exist and its callback
 * calls them, so it relies on initData finishing first.
 */
package com.pridatro.ljd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.HobbiesBookAdapter;
import com.pridatro.ljd.adapter.HobbiesExerciseAdapter;
import com.pridatro.ljd.adapter.HobbiesFoodAdapter;
import com.pridatro.ljd.adapter.HobbiesMovieAdapter;
import com.pridatro.ljd.adapter.HobbiesMusicAdapter;
import com.pridatro.ljd.adapter.HobbiesTravelAdapter;
import com.pridatro.ljd.model.HobbiesBean;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lets the user pick hobbies in six categories. Current choices arrive as intent extras keyed by
 * the HOBBY_ constants. Save posts each adapter's chosen list as JSON and closes the screen on
 * success, once any notice from the server has been dismissed.
 */
public class HobbiesActivity extends BaseActivity {


    /**
     * 运动
     */
    public static final String HOBBY_SPORT = "hobby_sport";
    /**
     * 旅行
     */
    public static final String HOBBY_TRAVEL = "hobby_travel";
    /**
     * 美食推荐
     */
    public static final String HOBBY_FOOD = "hobby_food";
    /**
     * 音乐
     */
    public static final String HOBBY_MUSIC = "hobby_music";
    /**
     * 影视
     */
    public static final String HOBBY_FILM = "hobby_film";
    /**
     * 阅读
     */
    public static final String HOBBY_BOOK = "hobby_book";

    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    /**
     * One RecyclerView per category; initData gives each its own adapter and a wrapping layout
     * manager that does not scroll vertically.
     */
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

    //运动 适配器
    private HobbiesExerciseAdapter mHobbiesExerciseAdapter;
    //旅行 适配器
    private HobbiesTravelAdapter mHobbiesTravelAdapter;
    //美食推荐 适配器
    private HobbiesFoodAdapter mHobbiesFoodAdapter;
    //音乐 适配器
    private HobbiesMusicAdapter mHobbiesMusicAdapter;
    //影视 适配器
    private HobbiesMovieAdapter mHobbiesMovieAdapter;
    //阅读 适配器
    private HobbiesBookAdapter mHobbiesBookAdapter;
    //运动 数据
    ArrayList<HobbiesBean.DataBean.HobbyListBean> exerciseHobbyListdataBean = new ArrayList<>();
    //音乐 数据
    ArrayList<HobbiesBean.DataBean.HobbyListBean> musicHobbyListdataBean = new ArrayList<>();
    //美食 数据
    ArrayList<HobbiesBean.DataBean.HobbyListBean> foodHobbyListdataBean = new ArrayList<>();
    //电影 数据
    ArrayList<HobbiesBean.DataBean.HobbyListBean> movieHobbyListdataBean = new ArrayList<>();
    //旅行 数据
    ArrayList<HobbiesBean.DataBean.HobbyListBean> travelHobbyListdataBean = new ArrayList<>();
    //阅读 数据
    ArrayList<HobbiesBean.DataBean.HobbyListBean> bookHobbyListdataBean = new ArrayList<>();


    ArrayList<String> hobbySport = new ArrayList<>();
    ArrayList<String> hobbyTravel = new ArrayList<>();
    ArrayList<String> hobbyFood = new ArrayList<>();
    ArrayList<String> hobbyMusic = new ArrayList<>();
    ArrayList<String> hobbyFilm = new ArrayList<>();
    ArrayList<String> hobbyBook = new ArrayList<>();
    /**
     * Created on the first save that returns a notice and reused on later ones; its dismiss
     * listener is set again on every such save.
     */
    private JumpDialog jumpDialog;



    @Override
    public int getResId() {
        return R.layout.activity_hobbies;
    }


    @Override
    public void initView() {
        // The bar gets a fixed title, a back button that leaves without sending anything, and a
        // right text button that runs putHobbies.
        mMHeadView.setTitle("兴趣爱好设置");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMHeadView.addRightTextButton("保存", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putHobbies();
            }
        });
    }

    /**
     * Sends all six categories in one POST, changed or not. Each value is the adapter's chosen
     * list serialized by Gson, so a list of two names goes out as a two-element JSON array string
     * and an empty list as [].
     */
    private void putHobbies() {
        Gson gson = new Gson();

        // Uses the login headers from LJHeaderUtils; BeanCallback is given MessageBean.class to
        // build the bean passed to onSuccess.
        OkGo.<MessageBean>post(Api.AMEND_USER_HOBBY_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("hobbySport", gson.toJson(mHobbiesExerciseAdapter.getPostionList()))
                .params("hobbyTravel", gson.toJson(mHobbiesTravelAdapter.getPostionList()))
                .params("hobbyFood", gson.toJson(mHobbiesFoodAdapter.getPostionList()))
                .params("hobbyMusic", gson.toJson(mHobbiesMusicAdapter.getPostionList()))
                .params("hobbyFilm",gson.toJson(mHobbiesMovieAdapter.getPostionList()))
                .params("hobbyBook",gson.toJson(mHobbiesBookAdapter.getPostionList()))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        // A null bean ends here with no message. Only a msg of exactly "success"
                        // counts as saved, and any other msg is shown to the user as a toast.
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                // With a notice, the dialog shows it and the screen closes when
                                // the dialog is dismissed; without one, the check after the toast
                                // closes it at once. The toast appears in both paths.
                                if (bean.getNotice() != null) {
                                    if (jumpDialog==null){
                                        jumpDialog = new JumpDialog(HobbiesActivity.this);
                                    }
                                    // The notice object is turned back into a JSON string because
                                    // that is what setNoticeBean is passed.
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                                    jumpDialog.show();
                                }
                                showToast("修改成功");
                                if (bean.getNotice() == null) {
                                    finish();
                                }

                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                    }
                });

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the catalogue request, then builds the six sections in the same way: an adapter over
     * an empty list field, chosen names from an intent extra, a non-scrolling layout, and a tap
     * handler.
     */
    @Override
    public void initData() {
        getData();
        Intent intent = getIntent();
        //运动
        mHobbiesExerciseAdapter = new HobbiesExerciseAdapter(R.layout.item_dynamic_mytag_layout, exerciseHobbyListdataBean);
        // Utils.strToList turns the extra into the adapter's chosen list, so the adapter starts
        // with the names the user already has.
        mHobbiesExerciseAdapter.setPostionList(Utils.strToList(intent.getStringExtra(HOBBY_SPORT)));

        // canScrollVertically returns false, so this list never scrolls by itself; all six
        // sections use the same override.
        mExercisehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mExercisehobbiesRv.setAdapter(mHobbiesExerciseAdapter);
        mHobbiesExerciseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes exerciseHobbyListdataBean, the list the adapter was built
                    // on, so it names the tapped tag. The trimmed name goes to setPostion, and the
                    // whole list is redrawn because the adapter's chosen list changed, not just
                    // one row.
                    mHobbiesExerciseAdapter.setPostion(exerciseHobbyListdataBean.get(position).getHobby().trim());
                    hobbySport.add(exerciseHobbyListdataBean.get(position).getHobby());
                    mHobbiesExerciseAdapter.notifyDataSetChanged();
            }
        });

        //音乐
        mHobbiesMusicAdapter = new HobbiesMusicAdapter(R.layout.item_dynamic_mytag_layout, musicHobbyListdataBean);
        // Music, food, film, travel and book repeat the sport setup, each with its own extra, list
        // field and RecyclerView, so a wiring change to one section usually applies to all six.
        mHobbiesMusicAdapter.setPostionList(Utils.strToList(intent.getStringExtra(HOBBY_MUSIC)));
        mMusichobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mMusichobbiesRv.setAdapter(mHobbiesMusicAdapter);
        mHobbiesMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // As for sport, the trimmed name of the tapped tag is passed to the music
                // adapter's setPostion before the redraw.
                mHobbiesMusicAdapter.setPostion(musicHobbyListdataBean.get(position).getHobby().trim());
                hobbyMusic.add(musicHobbyListdataBean.get(position).getHobby());
                mHobbiesMusicAdapter.notifyDataSetChanged();
            }
        });

        //美食推荐
        mHobbiesFoodAdapter = new HobbiesFoodAdapter(R.layout.item_dynamic_mytag_layout, foodHobbyListdataBean);
        mHobbiesFoodAdapter.setPostionList(Utils.strToList(intent.getStringExtra(HOBBY_FOOD)));
        mFoodhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mFoodhobbiesRv.setAdapter(mHobbiesFoodAdapter);
        mHobbiesFoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mHobbiesFoodAdapter.setPostion(foodHobbyListdataBean.get(position).getHobby().trim());
                hobbyFood.add(foodHobbyListdataBean.get(position).getHobby());
                mHobbiesFoodAdapter.notifyDataSetChanged();
            }
        });

        //看电影
        mHobbiesMovieAdapter = new HobbiesMovieAdapter(R.layout.item_dynamic_mytag_layout, movieHobbyListdataBean);
        // The film section reads HOBBY_FILM into the movie adapter, and Save sends that adapter's
        // list as hobbyFilm.
        mHobbiesMovieAdapter.setPostionList(Utils.strToList(intent.getStringExtra(HOBBY_FILM)));
        mMoviehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mMoviehobbiesRv.setAdapter(mHobbiesMovieAdapter);
        mHobbiesMovieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              mHobbiesMovieAdapter.setPostion(movieHobbyListdataBean.get(position).getHobby().trim());
              hobbyFilm.add(movieHobbyListdataBean.get(position).getHobby());
              mHobbiesMovieAdapter.notifyDataSetChanged();
            }
        });

        //旅行
        mHobbiesTravelAdapter = new HobbiesTravelAdapter(R.layout.item_dynamic_mytag_layout, travelHobbyListdataBean);
        // Travel reads HOBBY_TRAVEL here, and Save sends this adapter's list as hobbyTravel.
        mHobbiesTravelAdapter.setPostionList(Utils.strToList(intent.getStringExtra(HOBBY_TRAVEL)));
        mTravelhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTravelhobbiesRv.setAdapter(mHobbiesTravelAdapter);
        mHobbiesTravelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mHobbiesTravelAdapter.setPostion(travelHobbyListdataBean.get(position).getHobby().trim());
                hobbyTravel.add(travelHobbyListdataBean.get(position).getHobby());
                mHobbiesTravelAdapter.notifyDataSetChanged();
            }
        });


        //阅读
        mHobbiesBookAdapter = new HobbiesBookAdapter(R.layout.item_dynamic_mytag_layout, bookHobbyListdataBean);
        mHobbiesBookAdapter.setPostionList(Utils.strToList(intent.getStringExtra(HOBBY_BOOK)));
        mBookhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBookhobbiesRv.setAdapter(mHobbiesBookAdapter);
        mHobbiesBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mHobbiesBookAdapter.setPostion(bookHobbyListdataBean.get(position).getHobby().trim());
                hobbyBook.add(bookHobbyListdataBean.get(position).getHobby());
                mHobbiesBookAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Fetches the catalogue with the login headers and, on success, appends each category's
     * entries to the list given to its adapter.
     */
    private void getData() {
        OkGo.<HobbiesBean>get(Api.GET_HOBBIES_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<HobbiesBean>(HobbiesBean.class) {
                    @Override
                    public void onSuccess(HobbiesBean bean, Call call, Response response) {
                        // A null bean is ignored; a msg other than "success" is shown as a toast
                        // and nothing is loaded.
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                // Drops the result if the activity is finishing, so no adapter is
                                // touched on a closing screen.
                                if (HobbiesActivity.this == null || HobbiesActivity.this.isFinishing()) {
                                    return;
                                }
                                // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); older
                                // devices rely on the isFinishing check above.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && HobbiesActivity.this.isDestroyed()) {
                                    return;
                                }

                                // categories come back in a fixed order
                                List<HobbiesBean.DataBean> data = bean.getData();
                                // Index to section: 0 sport, 1 music, 2 food, 3 film, 4 travel, 5
                                // book. All six are read before any list is filled, so a response
                                // with fewer than six entries throws IndexOutOfBoundsException and
                                // leaves every section empty.
                                List<HobbiesBean.DataBean.HobbyListBean> exercise = data.get(0).getHobbyList();
                                List<HobbiesBean.DataBean.HobbyListBean> music = data.get(1).getHobbyList();
                                List<HobbiesBean.DataBean.HobbyListBean> food = data.get(2).getHobbyList();
                                List<HobbiesBean.DataBean.HobbyListBean> film = data.get(3).getHobbyList();
                                List<HobbiesBean.DataBean.HobbyListBean> travel = data.get(4).getHobbyList();
                                List<HobbiesBean.DataBean.HobbyListBean> book = data.get(5).getHobbyList();
                                // A null category list is skipped, which leaves that section
                                // empty. Otherwise its entries are appended to the list field,
                                // which starts empty, and the adapter is told to redraw.
                                if (exercise != null) {
                                    exerciseHobbyListdataBean.addAll(exercise);
                                    mHobbiesExerciseAdapter.notifyDataSetChanged();
                                }

                                if (music != null) {
                                    musicHobbyListdataBean.addAll(music);
                                    mHobbiesMusicAdapter.notifyDataSetChanged();
                                }
                                if (food != null) {
                                    foodHobbyListdataBean.addAll(food);
                                    mHobbiesFoodAdapter.notifyDataSetChanged();
                                }
                                if (film != null) {
                                    movieHobbyListdataBean.addAll(film);
                                    mHobbiesMovieAdapter.notifyDataSetChanged();
                                }
                                if (travel != null) {
                                    travelHobbyListdataBean.addAll(travel);
                                    mHobbiesTravelAdapter.notifyDataSetChanged();
                                }

                                if(book!=null){

                                    bookHobbyListdataBean.addAll(book);
                                    mHobbiesBookAdapter.notifyDataSetChanged();
                                }
                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                    }
                });


    }

}

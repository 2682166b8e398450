/*
 * Shows the user's profile and lets them edit it, with each field sent to its own server endpoint.
 * onResume calls getUserInfoData, which stores the response in mUserInfoBeanData and renders it
 * through setUserInfoData. Each successful edit calls getUserInfoData again, so the screen is
 * redrawn from the server's copy. Name, introduction and gender use small dialogs that share the
 * namedialog field, age uses a date picker, and region loads a province/city/area tree from an
 * asset file on a worker thread and returns to the main thread through mHandler. The avatar goes
 * through the gallery picker, cropping, Luban compression and a Qiniu upload that uses the token
 * from getQNYToken, and the resulting address is then posted to the server.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.DynamicHobbiesAdapter;
import com.pridatro.ljd.model.AreaJsonBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.QNYTokenBean;
import com.pridatro.ljd.model.UserInfoBean;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.StringUtils;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.LoadingView;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 描述：个人资料
 */
public class UserDataActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields from the layout returned by getResId. They are null
     * until that binding has run, so anything that touches them must run after it.
     */
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.muserdata_photo_tv)
    UserAvatarImageView mMuserdataPhotoTv;
    @BindView(R.id.muserdata_name_tv)
    TextView mMuserdataNameTv;
    @BindView(R.id.muserdata_sex_tv)
    TextView mMuserdataSexTv;
    @BindView(R.id.muserdata_age_tv)
    TextView mMuserdataAgeTv;
    @BindView(R.id.muserdata_area_tv)
    TextView mMuserdataAreaTv;
    @BindView(R.id.muserdata_star_rb)
    TextView mMuserdataStarRb;
    @BindView(R.id.muserdata_introduce_tv)
    TextView mMuserdataIntroduceTv;
    @BindView(R.id.industry_selection_tv)
    TextView mIndustrySelectionTv;
    @BindView(R.id.work_domain_tv)
    TextView mWorkDomainTv;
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
    @BindView(R.id.love_domain_tv)
    TextView loveDomainTv;
    @BindView(R.id.my_tag_tv)
    RecyclerView mMyTagTv;


    /**
     * Loading dialog shown while the avatar is compressed and uploaded. It is cleared only when
     * handler receives message 2 or 3 from getUpimg.
     */
    private Dialog loading;
    /**
     * Shared by the name, introduction and gender dialogs. Each show method replaces it, so the
     * cancel and confirm listeners always dismiss the dialog that was opened last.
     */
    private Dialog namedialog;
    /**
     * startDate and endDate bound the birthday picker to the last 50 years up to today. mstartDate
     * is the date the picker opens on. setAge recomputes all three on every call.
     */
    private Calendar startDate = Calendar.getInstance();
    private Calendar mstartDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    /**
     * Filled from the picker result in onActivityResult. setUserIcon clears it and passes it back
     * to the picker as the preselected media, so each new selection starts empty.
     */
    private List<LocalMedia> selectImageList=new ArrayList<>();//相册选择图片地址
    /**
     * Label written into the gender text when the gender dialog is confirmed. Only the dialog's
     * radio listener changes it, so it keeps the last picked label (or "男" at start) until the
     * user taps another option.
     */
    private String mUsersex="男";
    /**
     * Year, month and day strings. setAge overwrites them from the server birthday or from today's
     * date before reading month and day.
     */
    private String[] birthday = {"2018", "07", "25"};
    /**
     * Three parallel levels for the region picker. options1Items holds the provinces,
     * options2Items.get(p) holds the city names of province p, and options3Items.get(p).get(c)
     * holds the area names of city c. The lists must stay index-aligned, or the picker's lookup in
     * onOptionsSelect goes out of range.
     */
    private ArrayList<AreaJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String >> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Worker thread started by setArea to parse the province asset off the main thread.
     */
    private Thread thread;
    /**
     * Built once on the first showPickerView call and reused afterwards. The data and the initial
     * selection are therefore applied only at that first build.
     */
    private OptionsPickerView pvOptions;
    /**
     * Holds the 87 strings "14" to "100", filled in initView.
     */
    private ArrayList<String> mAgedata;
    /**
     * Picker start positions for province, city and area. initJsonData sets them by matching the
     * current region text against the asset data, and they stay 0 when nothing matches.
     */
    int onePostion;
    int twoPostion;
    int threePostion;
    /**
     * Created on the thread that builds the activity, so it runs on the main looper. Message 0 is
     * the signal from initJsonData, running on a worker, that the region lists are ready. It also
     * lets onViewClicked open the picker directly when the lists already exist.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                showPickerView();
            }
            super.handleMessage(msg);
        }
    };
    private OptionsPickerView<String> ageDiglog;
    /**
     * Upload token for Qiniu, set asynchronously by getQNYToken. It stays null until that request
     * succeeds, and getUpimg reads whatever value is present at upload time.
     */
    private String mQnyToken;
    private DynamicHobbiesAdapter Adapter;
    private DynamicHobbiesAdapter mHobbiesMusicAdapter;
    private DynamicHobbiesAdapter mHobbiesFoodAdapter;
    private DynamicHobbiesAdapter mHobbiesMovieAdapter;
    private DynamicHobbiesAdapter mHobbiesTravelAdapter;
    private DynamicHobbiesAdapter mHobbiesBookAdapter;
    /**
     * Industry id from the last profile response. A value of 0 makes the work-area row refuse to
     * open and show a prompt instead.
     */
    private int mIndustryID=0;
    /**
     * Most recent profile returned by the server. It is null until the first getUserInfoData
     * succeeds, which is why several click handlers return early when it is missing.
     */
    private UserInfoBean.DataBean mUserInfoBeanData;
    private DynamicHobbiesAdapter mHobbiesExerciseAdapter;
    /**
     * Gender code used by the dialog and passed to MyTagActivity: 1 and 2 for the two set values,
     * and 3 for any other server value or the third radio button.
     */
    private int mSexType=1;
    /**
     * Reset to true in onResume. setUserInfoData sets it to false for every non-empty hobby
     * category and shows the empty-hobby hint only if it is still true afterwards.
     */
    private boolean isNoHobby=true;
    /**
     * One JumpDialog created lazily and reused by every request callback that receives a notice,
     * so later notices replace the content of the same dialog.
     */
    private JumpDialog jumpDialog;
    private DynamicHobbiesAdapter dynamicHobbiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getResId() {
        return R.layout.activity_user_data;
    }

    /**
     * Sets up the title bar and age list and starts the token request. Profile loading is left to
     * onResume, so it also runs each time the user returns from a child screen.
     */
    @Override
    public void initView() {
        mMHeadView.setTitle("个人资料");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Loop bounds are inclusive, giving 100 - 14 + 1 = 87 entries.
        mAgedata = new ArrayList<>();
        for (int i = 14; i <= 100; i++) {
            mAgedata.add("" + i);
        }
        // Fetched early so the token is likely present by the time the user has picked, cropped
        // and compressed an avatar.
        getQNYToken();

    }

    /**
     * GET request with login headers. On "success" it shows any attached notice and keeps the
     * token string, and any other message is shown as a toast. A null bean is ignored.
     */
    private void getQNYToken() {
        OkGo.<QNYTokenBean>get(Api.GET_QNY_TOKEN)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<QNYTokenBean>(QNYTokenBean.class) {
                    @Override
                    public void onSuccess(QNYTokenBean userInfoBean, Call call, Response response) {
                        if (userInfoBean != null) {
                            if ("success".equals(userInfoBean.getMsg())) {
                                // A notice object is shown alongside the normal result. It is
                                // converted back to JSON because JumpDialog takes a JSON string.
                                if (userInfoBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(UserDataActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(userInfoBean.getNotice()));
                                    jumpDialog.show();
                                }
                                mQnyToken = userInfoBean.getData();
                            } else {
                                showToast(userInfoBean.getMsg());
                            }
                        }
                    }
                });
    }


    @Override
    public void initData() {

    }

    /**
     * Refetches the profile on every resume, so edits made in HobbiesActivity, MyTagActivity,
     * WorkDomainActivity or IndustrySelectionActivity appear when the user comes back here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Must be reset before the new response is rendered, because setUserInfoData only ever
        // sets the flag to false.
        isNoHobby=true;
        getUserInfoData();
    }

    /**
     * Loads the profile, stores it, refreshes RongIM's cached name and avatar for the logged-in
     * chat user, and renders the fields. Every successful edit request calls this again.
     */
    private void getUserInfoData(){
        OkGo.<UserInfoBean>get(Api.USER_DATA_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<UserInfoBean>(UserInfoBean.class) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean, Call call, Response response) {
                        if(userInfoBean!=null){
                            if("success".equals(userInfoBean.getMsg())){
                                if(userInfoBean.getNotice()!=null){
                                    Gson gson = new Gson();
                                    if(jumpDialog==null){
                                        jumpDialog=new JumpDialog(UserDataActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(userInfoBean.getNotice()));
                                    jumpDialog.show();
                                }
                                mUserInfoBeanData = userInfoBean.getData();
                                // Copied out so the work-area click can check for an industry
                                // without touching the bean.
                                mIndustryID=mUserInfoBeanData.getIndustryId();
                                String username = mUserInfoBeanData.getNickName();
                                Uri portraitUri = Uri.parse(mUserInfoBeanData.getAvatar());
                                // The RongIM cache is updated only when a chat uid has been saved,
                                // because a UserInfo without an id cannot be matched to a
                                // conversation participant.
                                String uid = (String) SPUtil.get("RONG_CLOUD_UID","");
                                if (!TextUtils.isEmpty(uid)) {
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, username,portraitUri));
                                }
                                // This runs from a network callback, so setUserInfoData checks the
                                // activity's state before touching views.
                                setUserInfoData();
                            }else{
                                showToast(userInfoBean.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * Renders mUserInfoBeanData into the views and rebuilds all seven tag lists with fresh
     * adapters. Running it again replaces the adapters and listeners instead of adding to them.
     */
    private void setUserInfoData(){
        // The callback can arrive after the user has left the screen. Drawing into a finishing or
        // destroyed activity, and Glide in particular, must be avoided.
        if(UserDataActivity.this.isFinishing()){
            return;
        }

        // Activity.isDestroyed only exists from API 17, hence the version guard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(UserDataActivity.this.isDestroyed()){
                return;
            }
        }
        if(mUserInfoBeanData==null){
            return ;
        }
        mMuserdataNameTv.setText(mUserInfoBeanData.getNickName());
        String avatar = mUserInfoBeanData.getAvatar();
        // The avatar address is cached in shared preferences on each render so other screens can
        // read the latest value.
        SPUtil.put("user_avatar",avatar);
        GlideApp.with(UserDataActivity.this)
                .load(avatar)
                .placeholder(R.color.color_placeholder)
                .error(Glide.with(UserDataActivity.this).load(R.mipmap.user_icon))
                .into(mMuserdataPhotoTv);
        // The server uses 1 and 2 for the two set genders. Any other value, 0 included, is shown
        // as unset and stored as 3 so the gender dialog can preselect the third option.
        if(mUserInfoBeanData.getGender()==1){
            mMuserdataSexTv.setText("男");
            mSexType=1;
        }else if(mUserInfoBeanData.getGender()==2){
            mSexType=2;
            mMuserdataSexTv.setText("女");
        }else{
            mSexType=3;
            mMuserdataSexTv.setText("未设置");
        }
        mMuserdataAgeTv.setText(mUserInfoBeanData.getAge()+"");
        mMuserdataAreaTv.setText(mUserInfoBeanData.getRegion());
        // The service score is shown with the "分" suffix. For example, 4.5 is displayed as "4.5分".
        mMuserdataStarRb.setText(mUserInfoBeanData.getServiceScore()+"分");
        String industry = mUserInfoBeanData.getIndustry();
        // A null or empty industry falls back to the "未选择" placeholder. The work-area block below
        // applies the same rule.
        if (null!=industry&&!"".equals(industry)){
            mIndustrySelectionTv.setText(industry);
        }else {
            mIndustrySelectionTv.setText("未选择");
        }

        String workArea = mUserInfoBeanData.getWorkArea();
        if (null!=workArea&&!"".equals(workArea)){
            mWorkDomainTv.setText(workArea);
        }else {
            mWorkDomainTv.setText("未选择");
        }


        // Utils.strToList turns the stored label string into a list. Each item of the resulting
        // list becomes one chip.
        ArrayList<String> strToList = Utils.strToList(mUserInfoBeanData.getMyLabel());
        // Vertical scrolling is disabled so the chips wrap onto new lines and the list grows to
        // full height inside the page's own scrolling instead of scrolling by itself.
        AutoLineFeedLayoutManager linearLayoutManager =new AutoLineFeedLayoutManager(UserDataActivity.this,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dynamicHobbiesAdapter=new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout,strToList);
        // Tapping any chip opens the tag editor with the current gender code and the raw label
        // string, whichever chip was tapped.
        dynamicHobbiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(UserDataActivity.this,MyTagActivity.class);
                intent.putExtra("user_sex_type",mSexType);//1男 2女
                intent.putExtra("my_tag",mUserInfoBeanData.getMyLabel());
                startActivity(intent);
            }
        });
        mMyTagTv.setLayoutManager(linearLayoutManager);
        mMyTagTv.setAdapter(dynamicHobbiesAdapter);

        // Each hobby category follows the same pattern. A non-empty list shows its section, clears
        // isNoHobby and installs a wrapping adapter, and an empty list hides the section. Of the
        // six categories, only this sport block re-checks for a null profile inside its click
        // handler.
        List<String> sportList = Utils.strToList(mUserInfoBeanData.getHobbySports());
        if(sportList.size()>0){
            isNoHobby=false;
            mHobbySport.setVisibility(View.VISIBLE);
            mHobbiesExerciseAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, sportList);
            mExercisehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this,true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mExercisehobbiesRv.setAdapter(mHobbiesExerciseAdapter);
            // Every hobby chip opens the same editor with all six raw category strings, so the
            // editor gets the full set whichever category was tapped.
            mHobbiesExerciseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(mUserInfoBeanData==null){
                        return;
                    }
                    Intent intent=new Intent(UserDataActivity.this,HobbiesActivity.class);
                    intent.putExtra("hobby_sport",mUserInfoBeanData.getHobbySports());
                    intent.putExtra("hobby_book",mUserInfoBeanData.getHobbyBook());
                    intent.putExtra("hobby_travel",mUserInfoBeanData.getHobbyTravel());
                    intent.putExtra("hobby_film",mUserInfoBeanData.getHobbyFilm());
                    intent.putExtra("hobby_food",mUserInfoBeanData.getHobbyFood());
                    intent.putExtra("hobby_music",mUserInfoBeanData.getHobbyMusic());
                    startActivity(intent);
                }
            });
        }else{
            mHobbySport.setVisibility(View.GONE);
        }

        // Music section, following the same show/hide and adapter pattern as sport.
        List<String> musicList = Utils.strToList(mUserInfoBeanData.getHobbyMusic());
        if(musicList.size()>0){
            isNoHobby=false;
            mHobbyMusic.setVisibility(View.VISIBLE);
            mHobbiesMusicAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, musicList);
            mMusichobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this,true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mMusichobbiesRv.setAdapter(mHobbiesMusicAdapter);
            mHobbiesMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent=new Intent(UserDataActivity.this,HobbiesActivity.class);
                    intent.putExtra("hobby_sport",mUserInfoBeanData.getHobbySports());
                    intent.putExtra("hobby_book",mUserInfoBeanData.getHobbyBook());
                    intent.putExtra("hobby_travel",mUserInfoBeanData.getHobbyTravel());
                    intent.putExtra("hobby_film",mUserInfoBeanData.getHobbyFilm());
                    intent.putExtra("hobby_food",mUserInfoBeanData.getHobbyFood());
                    intent.putExtra("hobby_music",mUserInfoBeanData.getHobbyMusic());
                    startActivity(intent);
                }
            });
        }else{
            mHobbyMusic.setVisibility(View.GONE);
        }

        // Food section, following the same pattern.
        List<String> foodList = Utils.strToList(mUserInfoBeanData.getHobbyFood());
        if(foodList.size()>0){
            isNoHobby=false;
            mHobbyFood.setVisibility(View.VISIBLE);
            mHobbiesFoodAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, foodList);
            mFoodhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this,true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mFoodhobbiesRv.setAdapter(mHobbiesFoodAdapter);
            mHobbiesFoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent=new Intent(UserDataActivity.this,HobbiesActivity.class);
                    intent.putExtra("hobby_sport",mUserInfoBeanData.getHobbySports());
                    intent.putExtra("hobby_book",mUserInfoBeanData.getHobbyBook());
                    intent.putExtra("hobby_travel",mUserInfoBeanData.getHobbyTravel());
                    intent.putExtra("hobby_film",mUserInfoBeanData.getHobbyFilm());
                    intent.putExtra("hobby_food",mUserInfoBeanData.getHobbyFood());
                    intent.putExtra("hobby_music",mUserInfoBeanData.getHobbyMusic());
                    startActivity(intent);
                }
            });
        }else{
            mHobbyFood.setVisibility(View.GONE);
        }


        // Film section, following the same pattern.
        List<String> filmList = Utils.strToList(mUserInfoBeanData.getHobbyFilm());
        if(filmList.size()>0){
            isNoHobby=false;
            mHobbyFilm.setVisibility(View.VISIBLE);
            mHobbiesMovieAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, filmList);
            mMoviehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this,true) {
                @Override
                public boolean canScrollVertically() {
                    return false;

                }
            });
            mMoviehobbiesRv.setAdapter(mHobbiesMovieAdapter);
            mHobbiesMovieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent=new Intent(UserDataActivity.this,HobbiesActivity.class);
                    intent.putExtra("hobby_sport",mUserInfoBeanData.getHobbySports());
                    intent.putExtra("hobby_book",mUserInfoBeanData.getHobbyBook());
                    intent.putExtra("hobby_travel",mUserInfoBeanData.getHobbyTravel());
                    intent.putExtra("hobby_film",mUserInfoBeanData.getHobbyFilm());
                    intent.putExtra("hobby_food",mUserInfoBeanData.getHobbyFood());
                    intent.putExtra("hobby_music",mUserInfoBeanData.getHobbyMusic());
                    startActivity(intent);
                }
            });
        }else{
            mHobbyFilm.setVisibility(View.GONE);
        }

        // Travel section, following the same pattern.
        List<String> travelList = Utils.strToList(mUserInfoBeanData.getHobbyTravel());
        if(travelList.size()>0){
            isNoHobby=false;
            mHobbyTravel.setVisibility(View.VISIBLE);
            mHobbiesTravelAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, travelList);
            mTravelhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this,true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mTravelhobbiesRv.setAdapter(mHobbiesTravelAdapter);
            mHobbiesTravelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent=new Intent(UserDataActivity.this,HobbiesActivity.class);
                    intent.putExtra("hobby_sport",mUserInfoBeanData.getHobbySports());
                    intent.putExtra("hobby_book",mUserInfoBeanData.getHobbyBook());
                    intent.putExtra("hobby_travel",mUserInfoBeanData.getHobbyTravel());
                    intent.putExtra("hobby_film",mUserInfoBeanData.getHobbyFilm());
                    intent.putExtra("hobby_food",mUserInfoBeanData.getHobbyFood());
                    intent.putExtra("hobby_music",mUserInfoBeanData.getHobbyMusic());
                    startActivity(intent);
                }
            });
        }else{
            mHobbyTravel.setVisibility(View.GONE);
        }

        // Book section, the last category that can clear isNoHobby before the hint check below.
        List<String> bookList = Utils.strToList(mUserInfoBeanData.getHobbyBook());
        if(bookList.size()>0){
            isNoHobby=false;
            mHobbyBook.setVisibility(View.VISIBLE);
            mHobbiesBookAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag2_layout, bookList);
            mBookhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this,true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mBookhobbiesRv.setAdapter(mHobbiesBookAdapter);
            mHobbiesBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent=new Intent(UserDataActivity.this,HobbiesActivity.class);
                    intent.putExtra("hobby_sport",mUserInfoBeanData.getHobbySports());
                    intent.putExtra("hobby_book",mUserInfoBeanData.getHobbyBook());
                    intent.putExtra("hobby_travel",mUserInfoBeanData.getHobbyTravel());
                    intent.putExtra("hobby_film",mUserInfoBeanData.getHobbyFilm());
                    intent.putExtra("hobby_food",mUserInfoBeanData.getHobbyFood());
                    intent.putExtra("hobby_music",mUserInfoBeanData.getHobbyMusic());
                    startActivity(intent);
                }
            });
        }else{
            mHobbyBook.setVisibility(View.GONE);
        }
        // The hint row is the fallback shown when all six categories are empty.
        if(isNoHobby){
            loveDomainTv.setVisibility(View.VISIBLE);
        }else{
            loveDomainTv.setVisibility(View.GONE);
        }
        mMuserdataIntroduceTv.setText(mUserInfoBeanData.getIntroduceMyself());
    }

    /**
     * One ButterKnife handler for all editable rows, dispatched by view id. Rows that need profile
     * data return silently until the first profile response has arrived.
     */
    @OnClick({R.id.muserdata_photo_rl, R.id.muserdata_name_rl, R.id.hobbies_rl, R.id.muserdata_sex_rl,
            R.id.muserdata_age_rl, R.id.muserdata_area_rl, R.id.industry_selection_rl,
            R.id.muserdata_introduce_rl, R.id.work_domain_rl,R.id.my_tag_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.muserdata_photo_rl://头像
                setUserIcon();
                break;
            case R.id.muserdata_name_rl://个人昵称
                showNameDiglog();
                break;
            case R.id.hobbies_rl://兴趣爱好
                if(mUserInfoBeanData==null){
                    return;
                }
                Intent intent=new Intent(UserDataActivity.this,HobbiesActivity.class);
                intent.putExtra("hobby_sport",mUserInfoBeanData.getHobbySports());
                intent.putExtra("hobby_book",mUserInfoBeanData.getHobbyBook());
                intent.putExtra("hobby_travel",mUserInfoBeanData.getHobbyTravel());
                intent.putExtra("hobby_film",mUserInfoBeanData.getHobbyFilm());
                intent.putExtra("hobby_food",mUserInfoBeanData.getHobbyFood());
                intent.putExtra("hobby_music",mUserInfoBeanData.getHobbyMusic());
                startActivity(intent);
                break;
            case R.id.muserdata_sex_rl://性别
                showSexDiglog();
                break;
            case R.id.muserdata_age_rl://年龄
                setAge();
                break;
            case R.id.muserdata_area_rl://居住地区
                // The region tree is parsed only while no provinces are loaded. After that,
                // message 0 reopens the picker from the lists already in memory.
                if (options1Items == null || options1Items.size() == 0){
                    setArea();
                }else {
                    mHandler.sendEmptyMessage(0);
                }
                break;
            case R.id.industry_selection_rl:
                //行业选择
                Intent mIntent = new Intent(this,IndustrySelectionActivity.class);
                // Request code 101 is not read in onActivityResult, which acts only on 909. The
                // chosen industry reaches the screen through the refetch in onResume.
                startActivityForResult(mIntent,101);
                break;
            case R.id.work_domain_rl:
                //工作领域
                if (mIndustryID==0){
                    showToast("请先设置行业");
                    return;
                }

                Intent mDomainInt = new Intent(this,WorkDomainActivity.class);
                mDomainInt.putExtra("industry_id",mIndustryID);
                startActivity(mDomainInt);
                break;
            case R.id.muserdata_introduce_rl://个人介绍
                showIntroduceDiglog();
                break;
            //点击我的标签
            case R.id.my_tag_rl:
                // The tags row passes the same extras as tapping a tag chip.
                if(mUserInfoBeanData==null){
                    return;
                }
                Intent myTagIntent=new Intent(UserDataActivity.this,MyTagActivity.class);
                myTagIntent.putExtra("user_sex_type",mSexType);//1男 2女
                myTagIntent.putExtra("my_tag",mUserInfoBeanData.getMyLabel());
                startActivity(myTagIntent);
                break;
        }
    }


    /**
     * 设置个人介绍
     */
    public void showIntroduceDiglog() {
        // Builds a centred edit dialog prefilled with the current introduction. On confirm the
        // text is shown immediately and sent to the server, and the later refetch replaces it with
        // the stored value.
        namedialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).
                inflate(R.layout.dialog_user_name_layout, null);
        TextView title = view.findViewById(R.id.mTipTitle);
        title.setText("个人介绍");
        final EditText info = view.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        info.setHint("请输入个人介绍(120字)");
        // Input is capped at 120 characters to match the hint text.
        InputFilter[] filters = {new InputFilter.LengthFilter(120)};
        info.setFilters(filters);
        info.setText(mMuserdataIntroduceTv.getText().toString());
        // Puts the cursor at the end of the prefilled text so the user can continue typing.
        info.setSelection(info.getText().length());
        TextView no = view.findViewById(R.id.btn_no);
        no.setText("取消");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                namedialog.dismiss();
            }
        });
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String usersignture = info.getText().toString();
                mMuserdataIntroduceTv.setText(usersignture);
                putUserSignture(usersignture);
                namedialog.dismiss();
            }
        });
        namedialog.setContentView(view);
        Window window = namedialog.getWindow();
        // If the dialog has no window, the method returns before show, so no dialog appears.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        namedialog.show();
    }
    /**
     * Posts the introduction as the "signature" parameter. On success it shows any notice, toasts
     * and refetches the profile. Unlike the name, gender, age and avatar updates, it posts no
     * EventBus change event.
     */
    private void putUserSignture(String signature) {
        OkGo.<MessageBean>post(Api.AMEND_USER_SIGNATURE_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(UserDataActivity.this))
                .params("signature",signature)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if(messageBean!=null){
                            if("success".equals(messageBean.getMsg())){
                                if(messageBean.getNotice()!=null){
                                    Gson gson = new Gson();
                                    if(jumpDialog==null){
                                        jumpDialog=new JumpDialog(UserDataActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    jumpDialog.show();
                                }
                                showToast("修改成功");
                                getUserInfoData();
                            }else{
                                showToast(messageBean.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * 修改用户昵称
     */
    public void showNameDiglog() {
        // Same dialog layout as the introduction dialog, reused for the nickname with a
        // 15-character cap.
        namedialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).
                inflate(R.layout.dialog_user_name_layout, null);
        TextView title = view.findViewById(R.id.mTipTitle);
        title.setText("昵称修改");
        final EditText info = view.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter[] filters = {new InputFilter.LengthFilter(15)};
        info.setFilters(filters);
        info.setHint("请输入昵称");
        info.setText(mMuserdataNameTv.getText().toString());
        info.setSelection(info.getText().length());
        TextView no = view.findViewById(R.id.btn_no);
        no.setText("取消");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                namedialog.dismiss();
            }
        });
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = info.getText().toString();
                // The label is updated before the server confirms the change. After a success, the
                // refetch overwrites it with the server's value.
                mMuserdataNameTv.setText(username);
                putUserName(username);
                namedialog.dismiss();
            }
        });
        namedialog.setContentView(view);
        Window window = namedialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        namedialog.show();
    }

    /**
     * Posts the nickname as "nickName". On success it also broadcasts LJEvent.UserEvent CMD_CHANGE
     * so other subscribers can reload user data, then refetches the profile.
     */
    private void putUserName(String usernaem) {
        OkGo.<MessageBean>post(Api.AMEND_USER_NAME_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(UserDataActivity.this))
                .params("nickName",usernaem)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if(messageBean!=null){
                            if("success".equals(messageBean.getMsg())){
                                if(messageBean.getNotice()!=null){
                                    Gson gson = new Gson();
                                    if(jumpDialog==null){
                                        jumpDialog=new JumpDialog(UserDataActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    jumpDialog.show();
                                }
                                showToast("修改成功");
                                EventBus.getDefault().post(LJEvent.UserEvent.obtion(LJEvent.UserEvent.CMD_CHANGE));
                                getUserInfoData();
                            }else{
                                showToast(messageBean.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * 修改性別
     */
    public void showSexDiglog() {

        // The dialog opens only when a profile is loaded and the server's isCanChangeGender flag
        // allows a change. Otherwise the tap does nothing and shows no message.
        if(mUserInfoBeanData==null){
            return;
        }
        if(!mUserInfoBeanData.isCanChangeGender()){
            return;
        }
        namedialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).
                inflate(R.layout.dialog_user_sex_layout, null);
        TextView title = view.findViewById(R.id.mTipTitle);
        title.setText("请选择性别");
        final RadioGroup diglog_radiogroup = view.findViewById(R.id.diglog_radiogroup);
        final RadioButton diglog_radiobutton_man = view.findViewById(R.id.diglog_radiobutton_man);
        final RadioButton diglog_radiobutton_nv = view.findViewById(R.id.diglog_radiobutton_nv);
        final RadioButton diglog_radiobutton_no = view.findViewById(R.id.diglog_radiobutton_no);
        // Preselects the radio button that matches the current gender code. Checking the button
        // programmatically here happens before the change listener is attached, so it does not
        // change mUsersex.
        switch (mSexType){
            case 1:
                diglog_radiogroup.check(R.id.diglog_radiobutton_man);
                break;
            case 2:
                diglog_radiogroup.check(R.id.diglog_radiobutton_nv);
                break;
            case 3:
                diglog_radiogroup.check(R.id.diglog_radiobutton_no);
                break;
        }

        // Keeps the label and the code in step for each radio button: 1 for "男", 2 for "女" and 3
        // for "不限".
        diglog_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == diglog_radiobutton_man.getId()) {
                    mUsersex="男";
                    mSexType=1;
                } else if (checkedId == diglog_radiobutton_nv.getId()) {
                    mUsersex="女";
                    mSexType=2;
                } else if (checkedId == diglog_radiobutton_no.getId()) {
                    mUsersex="不限";
                    mSexType=3;
                }
            }
        });
        TextView no = view.findViewById(R.id.btn_no);
        no.setText("取消");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                namedialog.dismiss();
            }
        });
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code sent to the server is mSexType, which already holds the dialog's
                // choice. The visible text comes from mUsersex.
                mMuserdataSexTv.setText(mUsersex);
                putUserSex(mSexType);
                namedialog.dismiss();
            }
        });
        namedialog.setContentView(view);
        Window window = namedialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        namedialog.show();
    }

    /**
     * Posts the numeric gender code as "gender". On success it broadcasts CMD_CHANGE and
     * refetches, so the displayed label switches to the server's mapping (3 is shown as "未设置").
     */
    private void putUserSex(int sex) {
        OkGo.<MessageBean>post(Api.AMEND_USER_SEX_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(UserDataActivity.this))
                .params("gender",sex)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if(messageBean!=null){
                            if("success".equals(messageBean.getMsg())){
                                if(messageBean.getNotice()!=null){
                                    Gson gson = new Gson();
                                    if(jumpDialog==null){
                                        jumpDialog=new JumpDialog(UserDataActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    jumpDialog.show();
                                }
                                showToast("修改成功");
                                EventBus.getDefault().post(LJEvent.UserEvent.obtion(LJEvent.UserEvent.CMD_CHANGE));
                                getUserInfoData();
                            }else{
                                showToast(messageBean.getMsg());
                            }
                        }
                    }
                });
    }

    //时间选择器
    private void setAge() {
        if(mUserInfoBeanData==null){
            return;
        }
        // The server birthday is expected to be a millisecond timestamp string. Parsing or
        // formatting it yields "yyyy-MM-dd", which split("-") turns into year, month and day. If
        // parsing fails, today's date is used instead, with the month converted to 1-based.
        try {
            birthday = timeStamptoDate(Long.parseLong(mUserInfoBeanData.getBirthday()),null).split("-");
        }catch (Exception e){
            birthday[0] = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            birthday[1] = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
            birthday[2] = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }
        Calendar.getInstance();
        String mside = mMuserdataAgeTv.getText().toString();
        // The result of StringUtils.isEmpty on the shown age text picks the branch. In the first
        // branch the opening year is the current year minus the parsed age (0 if it does not
        // parse), and month and day come from the birthday array. For example, age 30 gives the
        // current year minus 30.
        if (StringUtils.isEmpty(mside)) {
            int age = 0;
            try{
                age = Integer.parseInt(mside);
            }catch (Exception e){
            }
            // birthday[1] is a 1-based month, Calendar months are 0-based
            mstartDate.set(Calendar.getInstance().get(Calendar.YEAR) - age, Integer.valueOf(birthday[1]) - 1,
                    Integer.valueOf(birthday[2]));
        } else {
            // In this branch the opening date is today's month and day, with the year moved back
            // by the server-reported age.
            mstartDate.set(Calendar.getInstance().get(Calendar.YEAR) - mUserInfoBeanData.getAge(), Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }
        // The selectable range runs from today minus 50 years to today, so no birthday can be in
        // the future.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 50, Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String[] c = timeStamptoDate(date.getTime(),null).split("-");
                // The chosen date is sent as epoch milliseconds, the same unit that the parse
                // above reads back from getBirthday.
                putUserAge(date.getTime());
            }
        })
                .setSubmitColor(getResources().getColor(R.color.but_color))
                .setCancelColor(getResources().getColor(R.color.but_color))
                .setDate(mstartDate)//起始日期
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build()
                .show();
    }
    /**
     * 将时间戳转为时间字符串
     * <p>
     * 格式为用户自定义
     *
     * @param milliseconds 精确到毫秒的时间戳
     * @param format       时间格式
     * @return 时间字符串
     */
    public static String timeStamptoDate(long milliseconds, String format) {
        String res = "";
        // A null or empty pattern falls back to "yyyy-MM-dd", which is the shape setAge and the
        // date picker rely on when they split on "-".
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        // A new formatter is created on every call and uses the device's default time zone and
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(milliseconds);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Posts the birthday as milliseconds under "birthday". The server derives the age from it, and
     * the refetch then shows that age.
     */
    private void putUserAge(long age) {
        OkGo.<MessageBean>post(Api.AMEND_USER_TIME_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(UserDataActivity.this))
                .params("birthday",age)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if(messageBean!=null){
                            if("success".equals(messageBean.getMsg())){
                                if(messageBean.getNotice()!=null){
                                    Gson gson = new Gson();
                                    if(jumpDialog==null){
                                        jumpDialog=new JumpDialog(UserDataActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    jumpDialog.show();
                                }
                                showToast("修改成功");
                                EventBus.getDefault().post(LJEvent.UserEvent.obtion(LJEvent.UserEvent.CMD_CHANGE));
                                getUserInfoData();
                            }else{
                                showToast(messageBean.getMsg());
                            }
                        }

                    }
                });
    }
    /**
     * 选择城市
     */
    private void setArea(){
        // Parsing the asset and building the three index-aligned lists runs off the main thread.
        // Only the picker is shown back on the main thread through mHandler.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });
        thread.start();
    }

    /**
     * Runs on the main thread, reached only through mHandler message 0 from onViewClicked or
     * initJsonData.
     */
    private void showPickerView(){//弹出城市选择表
        if (pvOptions == null){
            // Builds the text from the three picked indices joined by "-". A city with no areas
            // has an empty placeholder, so its result ends in "-", for example "P-C-".
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + "-"
                            + options2Items.get(options1).get(options2)
                            + "-"
                            + options3Items.get(options1).get(options2).get(options3);
                    mMuserdataAreaTv.setText(tx);

                    // The label is set optimistically, and the server copy from the later refetch
                    // then replaces it.
                    putUserRegion(tx);
                }
            })
                    .setTitleText("城市选择")
                    .setTitleColor(getResources().getColor(R.color.but_color))
                    .setSubmitColor(getResources().getColor(R.color.but_color))
                    .setCancelColor(getResources().getColor(R.color.but_color))
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            // Lists and start positions are attached only when the picker is first built, so later
            // changes to the region text do not move the preselected wheel positions.
            pvOptions.setPicker(options1Items, options2Items,options3Items);
            pvOptions.setSelectOptions(onePostion, twoPostion,threePostion);
        }
        pvOptions.show();
    }

    /**
     * Posts the "province-city-area" string as "region". On success it refetches the profile but
     * posts no EventBus event.
     */
    private void putUserRegion(String title) {
        OkGo.<MessageBean>post(Api.AMEND_USER_REGION_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(UserDataActivity.this))
                .params("region",title)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if(messageBean!=null){
                            if("success".equals(messageBean.getMsg())){
                                if(messageBean.getNotice()!=null){
                                    Gson gson = new Gson();
                                    if(jumpDialog==null){
                                        jumpDialog=new JumpDialog(UserDataActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    jumpDialog.show();
                                }
                                showToast("修改成功");
                                getUserInfoData();
                            }else{
                                showToast(messageBean.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * Runs on the worker thread. It fills the three picker levels from the asset and finds the
     * index of the current region at each level so the picker can open on it.
     */
    private void initJsonData(){
        String JsonData = TimeUtils.getJson(this,"province.json");//获取assets目录下的json文件数据
        ArrayList<AreaJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        // The provinces are replaced, but options2Items and options3Items are appended to. The
        // three levels only line up while those two start empty, which holds as long as this runs
        // only while options1Items was empty.
        options1Items = jsonBean;//添加省份数据
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//該省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//該省的所有地區列表（第三極）

            String provinceName = "";
            String cityName = "";
            String areaName = "";
            // The view text is read from the worker thread, and the same text is split for every
            // province. StringUtils.isEmpty decides whether the province, city and area names are
            // extracted at all. For example, "A-B-C" gives provinceName "A", cityName "B" and
            // areaName "C".
            String mside = mMuserdataAreaTv.getText().toString();
            if (StringUtils.isEmpty(mside)){
                String[] split = mside.split("-");
                for (int i1 = 0; i1 < split.length; i1++) {
                    switch (i1){
                        case 0:
                            provinceName = split[i1];
                            break;
                        case 1:
                            cityName = split[i1];
                            break;
                        case 2:
                            areaName = split[i1];
                            break;
                    }
                }
            }
            // A province matches by exact name equality. When several match, the last matching
            // index wins.
            if (provinceName.equals(jsonBean.get(i).getName())){
                onePostion = i ;
            }
            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历該省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                // A city index is recorded only after a non-zero province index has been found. As
                // a result, a region whose province is at index 0 leaves all three positions at 0.
                if (onePostion != 0 && cityName.equals(jsonBean.get(i).getCityList().get(c).getName())){
                    twoPostion = c;
                }
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//該城市的所有地區列表

                //如果無地區數據，建議添加空字符串，防止數據為null 導致三個選項長度不匹配造成崩潰
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    City_AreaList.add("");
                }else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }

                // The area index is looked up only when both upper indices are non-zero, using the
                // same exact-name comparison.
                if (onePostion !=0 && twoPostion != 0){
                    for (int i1 = 0; i1 < City_AreaList.size(); i1++) {
                        if (areaName.equals(jsonBean.get(i).getCityList().get(c).getArea().get(i1))){
                            threePostion = i1;
                        }
                    }
                }
                Province_AreaList.add(City_AreaList);//添加該省所有地區數據
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Tells the main-thread handler that the lists are ready so it can show the picker.
        mHandler.sendEmptyMessage(0);
    }
    /**
     * Turns a JSON array string into AreaJsonBean objects, one element at a time with Gson. Any
     * exception, including a null or non-object element, stops the loop, and the entries parsed so
     * far are returned. Bad input therefore gives a shorter or empty list, not a crash.
     */
    public ArrayList<AreaJsonBean> parseData(String result) {
        ArrayList<AreaJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AreaJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AreaJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
    /**
     * Opens a single-image gallery with camera and free-form cropping. The result comes back to
     * onActivityResult under request code 909.
     */
    private void setUserIcon() {
        selectImageList.clear();

        PictureSelectorExt.create(UserDataActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .selectionMode(PictureConfig.SINGLE)
                .sizeMultiplier(0.5f)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .selectionMedia(selectImageList)
                .previewEggs(true)
                .forResult(909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the avatar picker's 909 result is handled here. A cancelled pick returns a result
        // other than RESULT_OK and is ignored.
        if(resultCode==RESULT_OK&&requestCode==909){
            selectImageList = PictureSelector.obtainMultipleResult(data);
            // The picked image is shown right away from the local file, then compressed and
            // uploaded. The server copy replaces it after putUserIcon triggers a refetch.
            setImage(selectImageList.get(0));
            if(selectImageList.size()!=0){
                compressionImage(selectImageList.get(0));
            }
        }
    }
    /**
     * Chooses which local file to display. A cropped but uncompressed image uses the crop output,
     * any compressed image uses the compressed output, and otherwise the original path is used.
     */
    public void setImage(LocalMedia item) {
        String path = "";
        if (item.isCut() && !item.isCompressed()) {
            path = item.getCutPath();
        } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
            path = item.getCompressPath();
        } else {
            path = item.getPath();
        }
        // centerCrop fills the square avatar view, and DiskCacheStrategy.ALL caches both the
        // source and the resized image.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        GlideApp.with(UserDataActivity.this)
                .load(path)
                .placeholder(R.color.color_placeholder)
                .apply(requestOptions)
                .into(mMuserdataPhotoTv);
    }

    /**
     * Shows the loading dialog, chooses the file with the same rule as setImage and compresses it
     * with Luban. On success it uploads on a new thread. On error it only logs, and the loading
     * dialog stays until a later handler message dismisses it.
     */
    private void compressionImage(LocalMedia item) {
        loading = LoadingView.showLoading(this, "图片上传中...");
        String path= "";
        if (item.isCut() && !item.isCompressed()) {
            path = item.getCutPath();
        } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
            path = item.getCompressPath();
        } else {
            path = item.getPath();
        }
        final File file = new File(path);
        Luban.with(this)
                .load(file)
                 .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showTAG("压缩开始前调用，可以在方法内启动 loading UI");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // This callback can arrive after the activity has gone away, and then the
                        // upload is skipped.
                        if(UserDataActivity.this.isFinishing()){
                            return;
                        }

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                            if(UserDataActivity.this.isDestroyed()){
                                return;
                            }
                        }
                        showTAG("压缩成功后调用，返回压缩后的图片文件");
                        // This file is the onSuccess parameter, which shadows the outer file, so
                        // the compressed output is what gets uploaded. The upload is started on a
                        // new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getUpimg(file);
                            }
                        }).start();

                    }

                    @Override
                    public void onError(Throwable e) {
                        showTAG("当压缩过程出现问题时调用");
                    }
                }).launch();
    }

    /**
     * Uploads one file to Qiniu under a random key using the token fetched in initView. On success
     * it posts the resulting image address through putUserIcon, and either way it signals handler
     * so the loading dialog closes.
     */
    public void getUpimg(File file) {
        // A random UUID key stops uploads from overwriting each other in the bucket.
        String keyQ = UUID.randomUUID() + "";
        String tokenQ = mQnyToken;
        // Under Qiniu's configuration, files larger than the put threshold of 1024 * 1024 =
        // 1,048,576 bytes are uploaded in chunks of 20 * 1024 * 1024 = 20,971,520 bytes, and
        // smaller files go up in a single request.
        Configuration config = new Configuration.Builder().chunkSize(20 * 1024 * 1024)
                .putThreshhold(1024 * 1024)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(file, keyQ, tokenQ,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // res包含hash、key等信息，具体字段取决于上传策略的设置 info是否成功
                        if (info.isOK()) {
                            String backimg = "http://img.example/"+key;
                            // The public address is built from the returned key and saved to the
                            // profile.
                            putUserIcon(backimg);
                            showTAG("图片地址"+backimg);
                            // Message 2 closes the loading dialog after a successful upload.
                            // Message 3 closes it and shows a network error toast.
                            handler.sendEmptyMessage(2);
                        } else {
                            handler.sendEmptyMessage(3);
                            showTAG("上传图片出错：" + info.error);
                        }
                    }
                }, null);
    }
    /**
     * Handles upload results only: message 2 means success and message 3 means failure, and both
     * dismiss the loading dialog when it exists. It is separate from mHandler, which handles only
     * message 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast here, but getUpimg sends empty messages, so s is always null on
            // these paths.
            String s = (String) msg.obj;
            switch (msg.what) {

                case 2:
                    if (loading != null) {
                        LoadingView.dismissLoading(loading);
                    }
                    break;
                case 3:
                    if (loading != null) {
                        LoadingView.dismissLoading(loading);
                    }
                    showToast("网络错误");
                    break;
            }
        }
    };

    /**
     * 设置用户头像
     *
     * @param imgPath
     */
    private void putUserIcon(String imgPath) {
        // Posts the uploaded image address as "avatar". On success it broadcasts CMD_CHANGE and
        // refetches the profile, which also re-caches the avatar in shared preferences and
        // refreshes RongIM's copy.
        OkGo.<MessageBean>post(Api.AMEND_USER_ICON_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(UserDataActivity.this))
                .params("avatar", imgPath)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if (messageBean != null) {
                            if("success".equals(messageBean.getMsg())){
                                if (messageBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(UserDataActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    jumpDialog.show();
                                }
                                showToast("修改成功");
                                EventBus.getDefault().post(LJEvent.UserEvent.obtion(LJEvent.UserEvent.CMD_CHANGE));
                                getUserInfoData();
                            }else {
                                showToast(messageBean.getMsg());
                            }
                        }
                    }
                });

    }


}

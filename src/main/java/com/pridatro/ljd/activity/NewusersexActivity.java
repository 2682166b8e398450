/*
 * Second profile step: the user picks an avatar image, a sex and a birth date, and the next button
 * is enabled only once all three are set. check() is the single gate, called after each change and
 * after every failed submit. Picking an image resolves a local path and hands it to FilePresenter
 * early. Pressing next asks FilePresenter for the remote URL and, in its callback, sends avatar,
 * sex and birth time to UserRepertory. A successful save opens HomeActivity as a fresh task,
 * forwarding the noticeBean extra read in initData.
 */
package com.pridatro.ljd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.presenter.FilePresenter;
import com.pridatro.ljd.repertory.UserRepertory;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.utils.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewusersexActivity extends BaseActivity {

    @BindView(R.id.top_view)
    QMUITopBar topView;
    @BindView(R.id.icon)
    QMUIRadiusImageView icon;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.woman)
    TextView woman;
    @BindView(R.id.man)
    TextView man;

    private String noticeBean = null;
    /**
     * Local file path of the chosen avatar. It stays null until an image is picked and is part of
     * check()'s condition.
     */
    private String userImagePath;
    /**
     * Result list from the picker. It is cleared before each opening so no earlier pick is
     * preselected.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();
    /**
     * 0 means not chosen yet; 1 and 2 are set by the man and woman views. The value is sent to the
     * server as its decimal string.
     */
    private int mSexType = 0;// 性别
    /**
     * Birth date as epoch milliseconds in string form. It stays null until the user confirms a
     * date in the picker, even though a default date is displayed.
     */
    private String birthrate =null;
    /**
     * The picker's range ends and its initial position, all set in initView relative to the
     * current date.
     */
    Calendar starDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    Calendar selectDate = Calendar.getInstance();

    @Override
    public void initView() {
        topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Latest allowed birth date: today moved back 18 years.
        starDate.set(starDate.get(Calendar.YEAR)-18,starDate.get(Calendar.MONTH),starDate.get(Calendar.DAY_OF_MONTH));//开始时间
        // Reads starDate after it was already moved back, so the earliest date is 18 + 60 = 78
        // years before today. For a year Y, the range runs from Y-78 to Y-18 on the same month and
        // day.
        endDate.set(starDate.get(Calendar.YEAR)-60,starDate.get(Calendar.MONTH),starDate.get(Calendar.DAY_OF_MONTH));//结束时间
        selectDate.set(selectDate.get(Calendar.YEAR)-18,selectDate.get(Calendar.MONTH),selectDate.get(Calendar.DAY_OF_MONTH));
        // Shows the default date 18 years back, but birthrate stays unset, so the button remains
        // disabled until a date is confirmed.
        time.setText(TimeUtils.timeDateStyle(selectDate.getTimeInMillis())+"");
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(userImagePath)) {
                    // Disabled during upload and save to block repeated submits. The failure paths
                    // in update call check() to turn it back on.
                    btnNext.setEnabled(false);
                    FilePresenter.of().getRemoteUrl(userImagePath, new Callback<Double>() {
                        // The Double callback is left empty; only the String callback below
                        // continues the flow.
                        @Override
                        public void callback(Double response) {
                        }
                    }, new Callback<String>() {
                        @Override
                        public void callback(String response) {
                            // Submits with the URL returned for the avatar, the sex code as a
                            // string and the stored birth time.
                            update(response, (mSexType) + "",birthrate);
                        }
                    });
                } else {
                    LJApp.showToast("请选择头像");
                }
            }
        });
        setmSexType();

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserIcon();
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAge();
            }
        });
        // Runs once with nothing chosen, so the button starts disabled.
        check();
    }

    private void check() {
        // Returns when the button field is null, as it is after unbind clears it.
        if (btnNext == null)
            return;
        // Example: after picking man (1) and a date, with no image, userImagePath is null and the
        // button stays off. Picking an image then enables it.
        if (mSexType != 0 && birthrate != null && userImagePath != null) {//头像   男女   年龄
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * Runs on io and answers on the main thread. Each non-success path re-runs check(), which
     * re-enables the button because all three inputs are still set.
     */
    public void update(String avater, String sex,String birthrate){
        UserRepertory.getInstance().updateAvatarSexBirthday(avater,sex,birthrate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.isSuccess()) {
                        boolean successful = resp.getData();
                        if (successful) {
                            Intent intent = new Intent(NewusersexActivity.this, HomeActivity.class);
                            // NEW_TASK with CLEAR_TASK removes the whole back stack, so back from
                            // the home screen does not return to the sign-up steps.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setClass(NewusersexActivity.this, HomeActivity.class);
                            intent.putExtra("noticeBean",noticeBean);
                            startActivity(intent);
                        } else {
                            check();
                        }
                    } else {
                        LJApp.showToast(resp.getMessage());
                        check();
                    }
                }, throwable -> {

            LJApp.showToast("修改失败");
            check();
        });
    }

    /**
     * The two views act as a radio pair: selecting one deselects the other and records 1 or 2.
     */
    private void setmSexType() {
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                man.setSelected(true);
                woman.setSelected(false);//性别  1为男    2为女
                mSexType = 1;
                check();
            }
        });
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                man.setSelected(false);
                woman.setSelected(true);
                mSexType = 2;
                check();
            }
        });
    }

    private void setAge() {
        // Opens a date picker starting at selectDate and limited to endDate through starDate.
        // Confirming stores the choice in selectDate, so the next opening starts from it.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectDate.setTime(date);
                time.setText(TimeUtils.timeDateStyle(date.getTime())+"");
                // Stores epoch milliseconds as a string, the form passed to
                // updateAvatarSexBirthday.
                birthrate=date.getTime()+"";
                check();
            }
        }).setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.text_color_tertiary)) .setDate(selectDate).setRangDate(endDate,starDate)
                .build().show();
    }

    @Override
    public void initData() {
        // Skips reading the intent when the activity is already finishing, or is destroyed on API
        // 17 and up, where isDestroyed exists.
        if (isFinishing())
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())
            return;
        Intent intent = getIntent();
        noticeBean = intent.getStringExtra("noticeBean");
    }

    @Override
    public int getResId() {
        return R.layout.activity_newusersex;
    }

    /**
     * Opens the gallery with the camera enabled for a single image, with cropping toward 600 by
     * 600 and a free-style crop frame. The result comes back in onActivityResult under request
     * code 909.
     */
    private void setUserIcon() {
        selectImageList.clear();
        PictureSelectorExt
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .isGif(false)

                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .cropWH(600, 600)

                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .selectionMode(1)// 单选
                .sizeMultiplier(0.5f)
                .isZoomAnim(true)//图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .selectionMedia(selectImageList)
                .previewEggs(true)
                .forResult(909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK && requestCode == 909) {
            selectImageList = PictureSelector.obtainMultipleResult(data);
            if (selectImageList != null && selectImageList.size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setImage(selectImageList.get(0));
                    }
                });
                // The preview and the stored path use the same first item, chosen by the same
                // cut-or-compressed rule.
                preRemoteUrl(selectImageList.get(0));
            }
        }
    }

    private void preRemoteUrl(LocalMedia media) {
        String path;
        // Any compressed image uses its compressed path; a cropped but uncompressed one uses the
        // crop path; otherwise the original path is used.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        userImagePath = path;
        // Passes the path to FilePresenter as soon as it is chosen, before next is pressed.
        // getRemoteUrl is later given the same path.
        FilePresenter.of().preRemoteUrl(path);
        check();
    }

    public void setImage(LocalMedia localMedia) {
        String mimeType = localMedia.getMimeType();
        String path = "";
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            path = localMedia.getCutPath();
        } else if (localMedia.isCompressed() || localMedia.isCut() && localMedia.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();
        } else {
            // 原图
            path = localMedia.getPath();
        }

        // Center-crops into the round view, with a plain color placeholder shown while loading.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(NewusersexActivity.this).load(path).apply(options).into(icon);
    }
}

/*
 * Collects a service listing from the user (subject ids, payer gender, a daily minimum amount, a
 * description and up to nine images) and posts it to Api.PUBLISH_URL. Images go from the gallery
 * picker through onActivityResult into compressionImage, where Luban shrinks each file and
 * getUpimg uploads it through CommonPresenter, collecting the returned strings in mImageURL.
 * pendingImages counts outstanding compress/upload jobs, and putPublish refuses to post while it
 * is above zero or while no string has come back. canPublish blocks a second post while one is in
 * flight. On success the saved "sure_*" preferences are reset and SuccessActivity opens, after a
 * JumpDialog when the server sends a notice.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.GridImageAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.model.PublishBean;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.LJObserver;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.HeadTitleLinearView;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.LoadingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishServiceActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mServiceType_tv)
    TextView mMServiceTypeTv;
    @BindView(R.id.mServiceType)
    RelativeLayout mServiceType;
    @BindView(R.id.mServiceSex_tv)
    TextView mMServiceSexTv;
    @BindView(R.id.mServiceSex)
    RelativeLayout mServiceSex;
    @BindView(R.id.mServiceContent)
    EditText mServiceContent;
    @BindView(R.id.mRecyclerViewImage)
    RecyclerView mRecyclerViewImage;
    @BindView(R.id.mPublish)
    TextView mPublish;
    @BindView(R.id.mServiceMoney_tv)
    TextView mServiceMoneyTv;
    @BindView(R.id.mServiceMoney)
    RelativeLayout mServiceMoney;
    /**
     * Subject ids taken from the 1003 result. putPublish sends them as one string by stripping the
     * brackets from List.toString, so [3, 7] becomes "3, 7".
     */
    private ArrayList<Integer> mId;
    private JumpDialog jumpDialog;
    private String mQnyToken;
    /**
     * Label picked in the sex dialog ("男", "女" or "不限"). It stays null until 确定 is pressed, and
     * putPublish rejects null.
     */
    private String mUsersex;
    /**
     * Raw text from the money dialog, at most three characters long. It is only parsed as a number
     * in putPublish.
     */
    private String serviceMoney;
    private GridImageAdapter adapter;
    /**
     * Current picker selection. The adapter shares this list, and it is handed back to the picker
     * as the preselection so reopening shows earlier picks. Each 909 result replaces the whole
     * list.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();
    private Dialog loading, sexdialog, moneydialog;
    /**
     * Stops the publish request from being sent twice. It is cleared when a request starts and set
     * back when the server answers without "success", with no body, or the request fails.
     */
    private boolean canPublish = true;
    /**
     * Strings returned by successful uploads, added in completion order rather than selection
     * order. It is cleared before each new batch.
     */
    private ArrayList<String> mImageURL = new ArrayList<>();
    /**
     * Compress/upload jobs still outstanding. Each job reaches finishOneImage exactly once, on
     * success or failure, and the loading dialog closes when the count drops to zero.
     */
    private int pendingImages;

    @Override
    public int getResId() {
        return R.layout.activity_publish_service;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("发布服务");
    }

    @Override
    public void initData() {
        // Three-column grid. The adapter holds the same list object as selectImageList until a
        // picker result replaces it, and selectMax 9 matches maxSelectNum in the picker.
        mRecyclerViewImage.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GridImageAdapter(this, onAddImagePicClickListener);
        adapter.setList(selectImageList);
        adapter.setSelectMax(9);

        mRecyclerViewImage.setAdapter(adapter);
        canPublish = true;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mServiceType, R.id.mServiceSex, R.id.mPublish, R.id.mServiceMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mServiceType:
                break;
            case R.id.mServiceSex:
                hideSoftKeyBoard();
                showSexDiglog();
                break;
            case R.id.mServiceMoney:
                hideSoftKeyBoard();
                showMoneyDiglog();
                break;
            case R.id.mPublish:
                putPublish();
                break;
        }
    }

    /**
     * Builds a fresh dialog on every call. Cancelling leaves serviceMoney and its label unchanged,
     * so an earlier amount survives.
     */
    public void showMoneyDiglog() {
        moneydialog = new Dialog(this, R.style.DialogStyle);
        // 获取Dialog布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        TextView mTitle = (TextView) view.findViewById(R.id.mTipTitle);
        mTitle.setText("设置每日最低佣金");
        final EditText info = (EditText) view.findViewById(R.id.info);
        InputFilter[] filters = {new InputFilter.LengthFilter(3)}; //只能输入三位
        info.setFilters(filters);
        info.setHint("请输入每日最低佣金");
        TextView btnNo = view.findViewById(R.id.btn_no);
        btnNo.setText("取消");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneydialog.dismiss();
                hideSoftKeyBoard();
            }
        });

        final TextView btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceMoney = info.getText().toString();
                // Empty text keeps the dialog open and shows a toast. Non-numeric text is accepted
                // here and only rejected when putPublish parses it.
                if ("".equals(serviceMoney)) {
                    Toast.makeText(PublishServiceActivity.this, "请输入服务金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                mServiceMoneyTv.setText(serviceMoney + "元");
                moneydialog.dismiss();
            }
        });
        moneydialog.setContentView(view);
        // 获取Dialog所在的窗体
        Window dialogWindow = moneydialog.getWindow();
        // Without a window the method returns before show(), so nothing appears.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        moneydialog.show();
    }

    /**
     * Checks the inputs in this order: type, sex, amount present, amount numeric, no upload
     * pending, at least one uploaded image. The first failed check shows a toast and returns, and
     * nothing is sent.
     */
    private void putPublish() {
        if (mId == null || mId.size() == 0) {
            showToast("请选择服务类型");
            return;
        }
        if (mUsersex == null) {
            showToast("请选择付款方性别");
            return;
        }
        // Maps the sex label to a number: "男" gives 1, "女" gives 2, and any other label (the 不限
        // pick) gives 3.
        int gender = 0;
        if (mUsersex.equals("男")) {
            gender = 1;
        } else if (mUsersex.equals("女")) {
            gender = 2;
        } else {
            gender = 3;
        }
        if (serviceMoney == null) {
            showToast("请输入服务金额");
            return;
        }
        // Double.valueOf throws NumberFormatException for text such as "1a", which produces the
        // same toast as a missing amount.
        double expense;
        try {
            expense = Double.valueOf(serviceMoney).doubleValue();
        } catch (NumberFormatException e) {
            showToast("请输入服务金额");
            return;
        }
        // Waiting here means mImageURL holds every result of the current batch before it is sent.
        if (pendingImages > 0) {
            showToast("图片上传中...");
            return;
        }
        // The list can be empty even after a batch if every compress or upload failed.
        if (mImageURL.size() == 0) {
            showToast("请选择服务图片");
            return;
        }
        if (canPublish) {
            // Cleared before the request goes out, so taps made while it is in flight fall through
            // the if and do nothing.
            canPublish = false;
            HttpParams params = new HttpParams();
            // Substring drops the first and last characters of "[3, 7]", leaving "3, 7".
            params.put("subjectIds", mId.toString().substring(1, mId.toString().length() - 1));
            params.put("serviceGender", gender);
            params.put("serviceDesc", mServiceContent.getText().toString());
            // Sends the key "pics" once for each string in mImageURL, as URL parameters rather
            // than body fields.
            params.putUrlParams("pics", mImageURL);
            params.put("serviceExpense", expense);
            PostRequest post = OkGo.post(Api.PUBLISH_URL);
            post.headers(LJHeaderUtils.getLoginRequiredApiHeaders(PublishServiceActivity.this));
            post.params(params);
            post.execute(new BeanCallback<PublishBean>(PublishBean.class) {
                @Override
                public void onSuccess(PublishBean publishBean, Call call, Response response) {
                    // There are three outcomes. "success" with a notice shows the dialog and
                    // finishes on dismiss. "success" without a notice finishes at once. Any other
                    // message, or a null body, re-enables publishing.
                    if (publishBean != null) {
                        if ("success".equals(publishBean.getMsg())) {
                            if (publishBean.getNotice() != null) {
                                Gson gson = new Gson();
                                // The JumpDialog is created once and reused, and its dismiss
                                // listener is replaced on each response.
                                if (jumpDialog == null) {
                                    jumpDialog = new JumpDialog(PublishServiceActivity.this);
                                }
                                jumpDialog.setNoticeBean(gson.toJson(publishBean.getNotice()));
                                jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        openSuccessAndFinish();
                                    }
                                });
                                jumpDialog.show();
                            }
                            // These preference resets run in both success branches, before the
                            // notice dialog is dismissed.
                            SPUtil.put("need_sure", false);
                            SPUtil.put("sure_type", "");
                            SPUtil.put("sure_id", "");
                            SPUtil.put("sure_parameter", "");
                            if (publishBean.getNotice() == null) {
                                openSuccessAndFinish();
                            }
                        } else {
                            showToast(publishBean.getMsg());
                            canPublish = true;
                        }
                    } else {
                        canPublish = true;
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The BeanCallback error handling runs first, then publishing is allowed
                    // again.
                    super.onError(call, response, e);
                    canPublish = true;
                }
            });
        }
    }

    /**
     * Starts SuccessActivity with the "msg" extra and finishes this activity, so going back does
     * not return to the filled form.
     */
    private void openSuccessAndFinish() {
        Intent intent = new Intent(PublishServiceActivity.this, SuccessActivity.class);
        intent.putExtra("msg", "恭喜您,发布服务成功");
        startActivity(intent);
        finish();
    }

    /**
     * Builds a fresh dialog on every call and makes the 不限 option visible. 取消 leaves mUsersex and
     * its label unchanged.
     */
    public void showSexDiglog() {
        sexdialog = new Dialog(this, R.style.DialogStyle);
        // 获取Dialog布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_sex_layout, null);
        TextView mTitle = (TextView) view.findViewById(R.id.mTipTitle);
        mTitle.setText("请选择性别");
        RadioGroup mRadioGroup = view.findViewById(R.id.diglog_radiogroup);
        final RadioButton manRadio = view.findViewById(R.id.diglog_radiobutton_man);
        final RadioButton nvRadio = view.findViewById(R.id.diglog_radiobutton_nv);
        final RadioButton noLimitRadio = view.findViewById(R.id.diglog_radiobutton_no);
        noLimitRadio.setVisibility(View.VISIBLE);
        // Each time the dialog opens the pick starts as 男, so it is set even if no check-change
        // event fires. The listener updates it on each pick, and 确定 copies it to mUsersex and the label.
        final String[] picked = {"男"};
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ids are compared against the buttons of this inflated view, so a change
                // event from another dialog instance cannot match.
                if (checkedId == manRadio.getId()) {
                    picked[0] = "男";
                } else if (checkedId == nvRadio.getId()) {
                    picked[0] = "女";
                } else if (checkedId == noLimitRadio.getId()) {
                    picked[0] = "不限";
                }
            }
        });
        TextView btnNo = view.findViewById(R.id.btn_no);
        btnNo.setText("取消");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexdialog.dismiss();
            }
        });

        final TextView btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUsersex = picked[0];
                mMServiceSexTv.setText(mUsersex);
                sexdialog.dismiss();
            }
        });
        sexdialog.setContentView(view);
        // 获取Dialog所在的窗体
        Window dialogWindow = sexdialog.getWindow();
        if (dialogWindow == null) return;
        dialogWindow.setGravity(Gravity.CENTER);
        sexdialog.show();
    }

    /**
     * Opens the image picker with up to nine images, multi-select mode 2, the camera entry and the
     * current selection preselected. The result comes back to onActivityResult under request code
     * 909.
     */
    private GridImageAdapter.onAddPicClickListener onAddImagePicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelectorExt.create(PublishServiceActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .previewImage(true)
                    .isCamera(true)
                    .selectionMode(2)
                    .sizeMultiplier(0.5f)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/CustomPath")
                    .selectionMedia(selectImageList)
                    .previewEggs(true).forResult(909);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the earlier selection and uploaded strings remain.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // 图片选择结果回调
                    selectImageList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectImageList);
                    adapter.notifyDataSetChanged();
                    // Only a non-empty selection clears mImageURL and starts a new upload batch.
                    // An empty result keeps the earlier strings.
                    if (selectImageList.size() != 0) {
                        mImageURL.clear();
                        compressionImage();
                    }
                    break;
                case 1003:
                    //服务类型页面回调
                    mId = data.getIntegerArrayListExtra("mId");
                    String stringExtra = data.getStringExtra("mTypeName");
                    mMServiceTypeTv.setText(stringExtra);
                    break;
            }
        }
    }

    /**
     * Shows the loading dialog and sets pendingImages to the selection size before launching any
     * job, so every completion decrements from the full count. For example, with 3 images the
     * dialog closes only after the third job finishes.
     */
    private void compressionImage() {
        loading = LoadingView.showLoading(PublishServiceActivity.this, "图片上传中...");
        pendingImages = selectImageList.size();
        for (int i = 0; i < selectImageList.size(); i++) {
            final String path = selectImageList.get(i).getPath();
            File imageFile = new File(path);
            // Luban's ignoreBy(100) skips compression for files under 100 KB. Each job then ends
            // in either getUpimg or finishOneImage.
            Luban.with(this)
                    .load(imageFile)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                            showTAG("压缩开始前调用，可以在方法内启动 loading UI");
                        }

                        @Override
                        public void onSuccess(File file) {
                            getUpimg(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            showTAG("当压缩过程出现问题时调用");
                            LJApp.showToast("上传失败");
                            finishOneImage();
                        }
                    }).launch();
        }

    }

    /**
     * Uploads one file through CommonPresenter.file2qiniu. A non-empty string is added to
     * mImageURL, while an empty one only shows a toast. In both cases, and on error, the pending
     * count is decremented.
     */
    public void getUpimg(File imageFile) {
        CommonPresenter.getInstance().file2qiniu(imageFile).subscribe(new LJObserver<String>() {
            @Override
            public void onNext(String s) {
                if (!TextUtils.isEmpty(s)) {
                    mImageURL.add(s);
                } else {
                    LJApp.showToast("上传失败");
                }
                finishOneImage();
            }

            @Override
            public void onError(Throwable e) {
                finishOneImage();
                LJApp.showToast("上传失败");
            }
        });
    }

    /**
     * Compares with <= 0 rather than == 0, so the loading dialog is also dismissed if the count
     * has dropped below zero.
     */
    private void finishOneImage() {
        pendingImages--;
        if (pendingImages <= 0) {
            LoadingView.dismissLoading(loading);
        }
    }


}

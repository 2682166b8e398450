/*
 * Runs the screen where a user applies for assistance: a form for name, phone, ID number, amount,
 * matter and details, plus a photo grid. onCreate requests an upload token, and the token reply
 * must arrive before photos are picked, since getUpimg reads mQnyToken when each upload starts.
 * Picking photos (request 909) replaces the selection, clears the recorded URLs, shows the loading
 * dialog and compresses every photo; each compressed file is uploaded, and its URL is stored in
 * mImageURL with the photo's index as "tag". The handler closes the dialog when uploads finish or
 * one fails. publish validates the fields, restores the photo order from the tags and posts
 * everything through the repository.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.GridImageAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.model.QNYTokenBean;
import com.pridatro.ljd.repertory.PublicWelfareRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.IDCard;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.LoadingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplyForAssistanceFragment extends BaseFragment {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.mid)
    EditText mid;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.thing)
    EditText thing;
    @BindView(R.id.details)
    EditText details;
    @BindView(R.id.mRecyclerViewImage)
    RecyclerView mRecyclerViewImage;
    /**
     * Submit button; its clicks reach onViewClicked through the view binding.
     */
    @BindView(R.id.NeedAssistance)
    TextView NeedAssistance;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.top_view)
    QMUITopBar mtopbar;

    private GridImageAdapter adapter;
    /**
     * Current picker selection, shared with the adapter; onActivityResult replaces the whole list,
     * and its size is the number of uploads the handler waits for.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();
    // 图片链接组
    private List<Map<String, Object>> mImageURL = new ArrayList<>();
    // 七牛云令牌
    private String mQnyToken;

    /**
     * Used only to turn the token reply's notice into JSON for the notice dialog.
     */
    Gson gson = new Gson();

    /**
     * Loading dialog shown while photos upload. The handler dismisses it once every photo has
     * uploaded, or on an upload failure message.
     */
    private Dialog loading;
    /**
     * Created on the first notice and reused for later ones.
     */
    private JumpDialog jumpDialog;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public ApplyForAssistanceFragment() {

    }

    /**
     * Hosts this fragment in the delegate activity with an empty bundle, because the fragment
     * reads no arguments.
     */
    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, ApplyForAssistanceFragment.class, new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_for_assistance, container, false);
        // Binding must happen before init, since init reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        QMUIStatusBarHelper.translucent(getActivity());
        // The status bar is made translucent, so the top bar is pushed down by the status bar
        // height; the cast assumes the bar's parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mtopbar.getLayoutParams();
        layoutParams.setMargins(0, QMUIStatusBarHelper.getStatusbarHeight(getContext()), 0, 0);

        mtopbar.addLeftImageButton(R.mipmap.icon_welfare_return, R.id.left_back).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        // A zero colour makes the bar transparent.
        mtopbar.setBackgroundColor(0);
        mtopbar.setTitle("申请援助");
        mtopbar.addRightImageButton(R.mipmap.icon_welfare_bill, R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationRecordFragment.launch(getActivity());
            }
        });
        // Limits the ID field to digits and an uppercase X (lowercase x is rejected); the phone
        // input type brings up a numeric keypad.
        mid.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        mRecyclerViewImage.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Scrolling is turned off so the grid does not take the page's scroll gestures.
        mRecyclerViewImage.setNestedScrollingEnabled(false);
        mRecyclerViewImage.setHasFixedSize(true);
        mRecyclerViewImage.setFocusable(false);

        // Photos show in three columns, and the adapter caps the grid at 9 items.
        mRecyclerViewImage.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new GridImageAdapter(getContext(), onAddImagePicClickListener);
        adapter.setList(selectImageList);
        adapter.setSelectMax(9);
        mRecyclerViewImage.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAdded() || !getActivity().isFinishing()) {
            // Pan mode shifts the window to keep the focused field visible, instead of resizing
            // the layout.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Fetched at creation so the token is ready before any photo upload.
        getQNYToken();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.NeedAssistance)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.NeedAssistance:
                publish();
                break;
        }

    }

    /**
     * Checks run in order and stop at the first failure with a toast; the phone only needs 11 or
     * more characters, so "1380013800" (10) is rejected.
     */
    private void publish() {
        String Name = name.getText().toString();
        if (Name.equals("")) {
            LJApp.showToast("请输入姓名");
            return;
        }
        String Phone = phone.getText().toString();
        if (Phone.equals("")) {
            LJApp.showToast("请输入电话");
            return;
        }
        if (Phone.length() < 11) {
            LJApp.showToast("请输入正确电话");
            return;
        }
        String Mid = mid.getText().toString();
        boolean IDCardValidate;
        try {
            // A parse error from the validator counts as an invalid ID.
            IDCardValidate = IDCard.IDCardValidate(Mid);
        } catch (ParseException e) {
            IDCardValidate = false;
        }
        if (!IDCardValidate) {
            LJApp.showToast("请输入正确身份证号");
            return;
        }
        String Money = money.getText().toString();
        if (Money.equals("")) {
            LJApp.showToast("请输入申请金额");
            return;
        }
        String Things = thing.getText().toString();
        if (Things.equals("")) {
            LJApp.showToast("输入事项");
            return;
        }
        String Details = details.getText().toString();
        if (Details.equals("")) {
            LJApp.showToast("请输入详情");
            return;
        }
        Map<String, Object> map = new HashMap<>();

        // 将集合中的图片进行排序，防止乱序
        int one, two;
        // Bubble sort on "tag", because uploads finish in any order; for tags [2,0,1] the first
        // pass swaps twice to give [0,1,2], and the second pass changes nothing.
        for (one = 0; one < mImageURL.size() - 1; one++) {
            for (two = 0; two < mImageURL.size() - 1 - one; two++) {
                if ((int) mImageURL.get(two + 1).get("tag") < (int) mImageURL.get(two).get("tag")) {
                    Map<String, Object> temp = mImageURL.get(two);
                    mImageURL.set(two, mImageURL.get(two + 1));
                    mImageURL.set(two + 1, temp);
                }
            }
        }

        List<String> photos = new ArrayList<>();
        // Takes whatever URLs have been recorded at this moment, in the sorted order.
        for (int i = 0; i < mImageURL.size(); i++) {
            photos.add((String) mImageURL.get(i).get("URL"));
        }
        // Submission is blocked until at least one photo has finished uploading.
        if (photos.isEmpty()) {
            LJApp.showToast("选择照片");
            return;
        }

        // The post runs on an IO thread and the result is handled on the main thread; on success
        // the host activity is finished if the fragment is still attached, otherwise the server's
        // message or a generic error toast is shown.
        PublicWelfareRepertory.getInstance().postPublicWelfare(Name, Phone, Mid, Money, Things, Details, photos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        LJApp.showToast("申请已提交");
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        LJApp.showToast(response.getMessage());
                    }
                }, throwable -> {
                    LJApp.showToast("获取失败");
                });
    }

    /**
     * Called by the adapter's add tile: it opens a multi-select image gallery with camera support,
     * passes the current selection so it shows as preselected, and returns through
     * onActivityResult with code 909.
     */
    private GridImageAdapter.onAddPicClickListener onAddImagePicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelectorExt.create(ApplyForAssistanceFragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(20)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isGif(true)
                    .previewImage(true)
                    .isCamera(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .sizeMultiplier(0.5f)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/CustomPath")
                    .selectionMedia(selectImageList)
                    .previewEggs(true)
                    .forResult(909);
        }
    };

    private void getQNYToken() {
        // Sends a GET with the login headers; on a "success" message it stores the data as the
        // token and shows any notice, and any other message is shown as a toast; a null reply is
        // ignored.
        OkGo.get(Api.GET_QNY_TOKEN)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .execute(new BeanCallback<QNYTokenBean>(QNYTokenBean.class) {
                    @Override
                    public void onSuccess(QNYTokenBean qnyTokenBean, Call call, Response response) {
                        if (qnyTokenBean != null) {
                            if ("success".equals(qnyTokenBean.getMsg())) {
                                if (qnyTokenBean.getNotice() != null) {
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(getContext());
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(qnyTokenBean.getNotice()));
                                    jumpDialog.show();
                                }
                                mQnyToken = qnyTokenBean.getData();
                            } else {
                                LJApp.showToast(qnyTokenBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results are handled; a cancelled pick leaves the selection and URLs as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // 图片选择
                    selectImageList = PictureSelector.obtainMultipleResult(data);

                    // The adapter is pointed at the new list because the old one was replaced, not
                    // changed in place.
                    adapter.setList(selectImageList);
                    adapter.notifyDataSetChanged();
                    // With an empty selection nothing is cleared, shown or uploaded.
                    if (selectImageList.size() != 0) {
                        // 清空图片链接组
                        mImageURL.clear();
                        // 图片上传加载中动画
                        loading = LoadingView.showLoading(getContext(), "图片上传中...");
                        // 压缩图片
                        compressionImage();
                    }
                    break;
            }
        }
    }

    /**
     * Starts one asynchronous compression per photo; Luban leaves files under 100 KB uncompressed.
     */
    private void compressionImage() {
        for (tag = 0; tag < selectImageList.size(); tag++) {
            // Copies the index for the callback, since the tag field keeps changing as the loop
            // goes on.
            int finalTag = tag;
            Luban.with(getContext())
                    .load(new File(selectImageList.get(tag).getPath()))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                        @Override
                        public void onStart() {
                            showTAG("压缩开始前调用，可以在方法内启动 loading UI");
                        }

                        //压缩成功后调用，返回压缩后的图片文件
                        @Override
                        public void onSuccess(File file) {
                            // The upload is skipped if the host activity is gone; isDestroyed
                            // exists only from API 17, hence the version check.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
                                return;
                            }
                            showTAG("压缩成功后调用，返回压缩后的图片文件");
                            getUpimg(file, finalTag);
                        }

                        //当压缩过程出现问题时调用
                        @Override
                        public void onError(Throwable e) {
                            // A failed compression is only logged, so that photo gets no upload
                            // and no handler message.
                            showTAG("当压缩过程出现问题时调用");
                        }
                    }).launch();
        }
    }

    /**
     * Loop counter for compressionImage; each callback uses its own copy in finalTag.
     */
    private int tag;


    /**
     * Uploads under a random UUID key with the token held at this moment; on success it records
     * the URL with the photo's index j and sends message 2, otherwise message 3.
     */
    public void getUpimg(File file, int j) {
        String key = "" + UUID.randomUUID();
        String token = mQnyToken;
        UploadManager uploadManager = new UploadManager();
        showTAG("**************************");
        uploadManager.put(file, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            // The public address is a fixed host prefix joined to the upload key.
                            String imgUrl = "http://img.cdn.example/" + key;
                            Map<String, Object> map = new HashMap<>();
                            map.put("URL", imgUrl);
                            // The index lets publish put the URLs back in selection order.
                            map.put("tag", j);
                            mImageURL.add(map);
                            showTAG("图片地址" + imgUrl);
                            handler.sendEmptyMessage(2);
                        } else {
                            handler.sendEmptyMessage(3);
                            showTAG("上传图片出错：" + info.error);

                        }
                    }
                }, null);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; upload results reach the UI
     * through it as message codes 2 and 3.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String Key;
            switch (msg.what) {
                case 2:
                    // 上传图片成功
                    if (loading != null && mImageURL.size() >= selectImageList.size()) {
                        LoadingView.dismissLoading(loading);
                    }
                    break;

                case 3:
                    // 上传图片失败
                    if (loading != null) {
                        LoadingView.dismissLoading(loading);
                    }
                    LJApp.showToast("网络错误");
                    break;
                default:
                    break;
            }
            Key = (String) msg.obj;
        }
    };
}

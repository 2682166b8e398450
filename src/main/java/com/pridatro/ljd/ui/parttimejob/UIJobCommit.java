package com.pridatro.ljd.ui.parttimejob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.FilePresenter;
import com.pridatro.ljd.repertory.PartTimeJobRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.common.UITipsFragment;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.LJObserver;
import com.pridatro.ljd.widget.PhotoGridView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Screen for submitting a part-time task's text and up to 5 pictures. Submitting is only possible
 * while the countdown has time left.
 */
public class UIJobCommit extends DefaultFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.photoGridView)
    PhotoGridView photoGridView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    Unbinder unbinder;
    @BindView(R.id.tv_text_limit)
    TextView tvTextLimit;
    @BindView(R.id.tv_pic_limit)
    TextView tvPicLimit;
    @BindView(R.id.job_text_limit)
    View jobTextLimit;
    @BindView(R.id.job_pic_limit)
    View jobPicLimit;

    public static void launch(Context context, int taskId, long countDownTime, String textLimit, String picLimit) {
        // Turns the absolute deadline in epoch milliseconds into the time remaining. For example,
        // a deadline 90000 ms from now is stored as 90000. A deadline already past gives a
        // negative value.
        countDownTime -= System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        bundle.putLong("countDownTime", countDownTime);
        bundle.putString("textLimit", textLimit);
        bundle.putString("picLimit", picLimit);
        DelegateFragmentActivity.launch(context, UIJobCommit.class, bundle);
    }

    private int taskId;
    private String textLimit, picLimit;
    private long countDownTimeMillisecond;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        taskId = bundle.getInt("taskId");
        // A missing value reads as 0, so the countdown starts at zero.
        countDownTimeMillisecond = bundle.getLong("countDownTime", 0L);
        // An empty string means no requirement. Both limits are tested against "" later, so they
        // must never be null here.
        textLimit = bundle.getString("textLimit", "");
        picLimit = bundle.getString("picLimit", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_job_commit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoGridView.attachToFragment(this);
        photoGridView.setSelectMax(5);
        topbar.addLeftBackImageButton();
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener((view1) -> {
            getActivity().finish();
        });
        topbar.setTitle("提交任务");

        //内容变化
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                // 200 is only the figure shown to the user. Nothing here caps the input, so 205
                // characters displays as -5/200.
                int totalNumber = 200;
                int remainingNumber = totalNumber - s.length();

                textNumber.setText(remainingNumber + "/" + totalNumber);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A negative remaining time never starts the countdown. The submit check then relies on
        // getRemainTime alone.
        if(countDownTimeMillisecond>=0){
            countdownView.start(countDownTimeMillisecond);
        }
        // With no text requirement, the whole text-requirement block is hidden.
        if (!"".equals(textLimit)) {
            tvTextLimit.setVisibility(View.VISIBLE);
            tvTextLimit.setText("文字要求：" + textLimit);
        } else {
            jobTextLimit.setVisibility(View.GONE);
        }

        if (!picLimit.equals("")) {
            jobPicLimit.setVisibility(View.VISIBLE);
            tvPicLimit.setText("截图要求：" + picLimit);
        } else {
            jobPicLimit.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoGridView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Checks run in order: text only if a text requirement exists, pictures only if a picture
     * requirement exists, then the deadline. The first failure shows a toast and stops.
     */
    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                //1.内容不能空
                if(!"".equals(textLimit)){
                    if (TextUtils.isEmpty(content.getText())) {
                        LJApp.showToast("请填写文字要求");
                        return;
                    }
                }
                //2.图片 一定得有值
                if(!"".equals(picLimit)){
                    List<String> Images = photoGridView.getUploadImages();
                    if (Images == null || Images.isEmpty()) {
                        LJApp.showToast("请选择图片");
                        return;
                    }
                }
                // The remaining time comes from the on-screen countdown, which started from the
                // device clock at launch.
                if(countdownView.getRemainTime() > 0){
                    taskCommit();
                }else{
                    LJApp.showToast("任务过期,不能提交任务");
                }


                break;
        }
    }

    public void taskCommit() {
        // Pictures that are still being picked or loaded block the submit. The user has to tap
        // again later.
        if (photoGridView.isImageLoading()) {
            LJApp.showToast("稍等， 图片加载中...");
            return;
        }

        // This local shadows the field, and the request sends the id as a string. The success
        // event below uses the int field.
        String taskId = "" + this.taskId;
        String textContent = content.getText().toString();
        List<String> Images = photoGridView.getUploadImages();

        // Any picture without a remote URL yet stops the submit with a toast. No retry happens
        // automatically.
        if (!FilePresenter.of().hasRemoteUrl(Images)) {
            LJApp.showToast("图片上传中...");
            return;
        }

        // The first callback only logs upload progress. The second receives the final URLs, and
        // the commit request is sent from there.
        FilePresenter.of().getRemoteUrl(Images, new Callback<Double>() {
            @Override
            public void callback(@Nullable Double value) {
                Applog.d("up-image-progress:" + value);
            }
        }, new Callback<List<String>>() {
            @Override
            public void callback(@Nullable List<String> urls) {
                // The request runs on the io scheduler, and its result is delivered on the main
                // thread so the UI can be touched.
                PartTimeJobRepertory.getInstance().taskCommit(taskId, textContent, urls)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LJObserver<LYResponse<Boolean>>() {
                            @Override
                            public void onNext(LYResponse<Boolean> booleanLYResponse) {
                                if (booleanLYResponse.isSuccess()) {
                                    //通知 事件
                                    LJEvent.JobEvent.obtion(1, UIJobCommit.this.taskId).send();
                                    //显示提交成功
                                    UITipsFragment.launch(getActivity(), "提交成功",
                                            R.drawable.ic_job_commit_success,
                                            "恭喜您提交成功",
                                            "审核结果请注意查看【我的-我的任务】");
                                    // The fragment may already be detached when the response
                                    // arrives, so getActivity() can be null. That exception is
                                    // swallowed.
                                    try {
                                        getActivity().finish();
                                    } catch (Exception e) {
                                        //ignore
                                    }
                                } else {
                                    // A response that is not successful shows the server's own
                                    // message.
                                    LJApp.showToast(booleanLYResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LJApp.showToast("提交任务失败");
                            }
                        });
            }
        });
    }
}

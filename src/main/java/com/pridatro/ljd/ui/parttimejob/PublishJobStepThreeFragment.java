/*
 * Final page of job publishing. It receives the PartTimeJob built by the earlier steps, adds the
 * text and screenshot requirements, uploads each step's local pictures and then posts the whole
 * job. next() checks the input and gathers all local picture paths. With no paths it posts at once
 * through send(); otherwise it runs the upload chain, whose per-step Observables are merged into
 * one list before send() is called. next() and the Rx callbacks share the uploading flag and the
 * mShowLoading dialog. The flag blocks a second upload while one runs and is cleared on failure,
 * so a later tap can retry.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.entity.StepInfo;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.presenter.FilePresenter;
import com.pridatro.ljd.repertory.PartTimeJobRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.LJObserver;
import com.pridatro.ljd.widget.LoadingView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @description:发布兼职任务功能,第三步(图片、文字)
 */
public class PublishJobStepThreeFragment extends DefaultFragment {

  @BindView(R.id.top_view) QMUITopBar topView;
  @BindView(R.id.step_desc) View stepDesc;
  @BindView(R.id.mImageInput) EditText mImageInput;
  @BindView(R.id.mTextInput) EditText mTextInput;
  /**
   * Set in next() before an upload starts; cleared when the upload fails or right before send() is
   * called from the upload result.
   */
  AtomicBoolean uploading = new AtomicBoolean(false);
  private Dialog mShowLoading;
  private PartTimeJob jobModel;

  Unbinder unbinder;

  public static void launch(Context context, PartTimeJob model) {
    Bundle bundle = new Bundle();
    // The key "jobModel" must match the one read back in onCreate.
    bundle.putParcelable("jobModel", model);
    DelegateFragmentActivity.launch(context, PublishJobStepThreeFragment.class, bundle);
  }


  /**
   * 此功能是onCreate完成接受传递参数
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads the model stored under "jobModel" by launch(); next() and send() both work on this
    // object.
    jobModel = getArguments().getParcelable("jobModel");
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_publish_job_step_three, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    });
    topView.setTitle("发布任务(3/3)");
    topView.addRightTextButton("提交", R.id.right_btn);
    TextView textView = (TextView) topView.findViewById(R.id.right_btn);
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //下一步
        next();
      }
    });
  }

  /**
   * 先上传对应步骤图片到服务器
   */
  private Observable getRemoteUrl(final StepInfo info) {
    // Wraps FilePresenter's callback API in an Observable. The list from the second callback
    // replaces the step's pics, then the step is emitted once and the stream completes. The first
    // callback's value is ignored.
    return Observable.create(new ObservableOnSubscribe<StepInfo>() {
      @Override
      public void subscribe(final ObservableEmitter<StepInfo> emitter) throws Exception {
        FilePresenter.of().getRemoteUrl(info.getLoclpics(),
            new Callback<Double>() {
              @Override
              public void callback(Double aDouble) {

              }
            }, new Callback<List<String>>() {
              @Override
              public void callback(List<String> data) {
                info.setPics(data);
                emitter.onNext(info);
                emitter.onComplete();
              }
            });
      }
    });
  }

  /**
   * 批量请求
   */
  private Observable<List<StepInfo>> getRemoteUrl(List<StepInfo> infos) {
    // flatMap subscribes to every step's upload and merges the results, so the list may follow
    // completion order rather than input order; send() sorts by pid afterwards. toList emits one
    // list only after every upload has completed.
    return Observable.fromIterable(infos)
        .flatMap(info -> getRemoteUrl(info))
        .toList()
        .toObservable();
  }

  /**
   * 下一步
   * 验证数据 上传图片 提交任务所有资料到服务器
   */
  private void next() {
    String textLimit = mTextInput.getText().toString();
    String text = mImageInput.getText().toString();
    // The two requirement fields cannot both be empty; one filled field is enough.
    if (("".equals(textLimit)) && ("".equals(text))) {
      LJApp.showToast("文字要求、截图要求至少一个");
      return;
    }
    jobModel.setTextLimit(textLimit);
    jobModel.setPicLimit(text);
    List<StepInfo> stepInfos = jobModel.getStepInfos();
    if (stepInfos == null || stepInfos.isEmpty()) {
      LJApp.showToast("步骤不能为空");
      return;
    }
    final List<String> listdata = new ArrayList<>();
    for (int i = 0; i < stepInfos.size(); i++) {
      StepInfo stepInfo = stepInfos.get(i);
      if (stepInfo != null) {
        // Each non-null step must return a non-null list from getLoclpics here, because addAll
        // rejects null.
        listdata.addAll(stepInfo.getLoclpics());
      }
    }
    // With no local pictures at all, nothing needs uploading, so the job is posted directly.
    if (listdata.size() == 0) {
      send();
      return;
    }
    // The in-progress check and the loading dialog apply only when hasRemoteUrl reports false for
    // the gathered paths. Otherwise the chain below still runs, without either.
    if (!FilePresenter.of().hasRemoteUrl(listdata)) {
      if (uploading.get()) {
        return;
      }
      mShowLoading = LoadingView.showLoading(getContext(), "图片上传中......");
    }
    uploading.set(true);
    //上传步骤图片
    getRemoteUrl(stepInfos).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LJObserver<List<StepInfo>>() {
          @Override
          public void onNext(List<StepInfo> infos) {
            LJApp.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (mShowLoading != null) {
                  LoadingView.dismissLoading(mShowLoading);
                }
              }
            }, 100);
            // Scans every URL of every step; a single empty entry stops the whole publish.
            for (int j = 0; j < infos.size(); j++) {
              StepInfo stepInfo = infos.get(j);
              List<String> pics = stepInfo.getPics();
              for (String pic : pics) {
                // An empty URL marks a failed picture upload. The job is not sent, and the next tap
                // uploads again.
                if (TextUtils.isEmpty(pic)) {
                  LJApp.showToast("图片上传失败");
                  uploading.set(false);
                  return;
                }
              }
            }
            jobModel.setStepInfos(infos);
            //发布任务
            if (uploading.get()) {
              uploading.set(false);
              send();
            }
          }

          @Override
          public void onError(Throwable t) {
            // Clearing the flag here lets the user tap again to retry the upload.
            uploading.set(false);
            LJApp.showToast("图片上传失败");
            LJApp.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (mShowLoading != null) {
                  LoadingView.dismissLoading(mShowLoading);
                }
              }
            }, 100);
          }
        });
  }

  /**
   * 发布任务 提交任务所有资料到服务器
   */
  private void send() {
    //发布任务信息
    List<StepInfo> stepInfos = jobModel.getStepInfos();
    //按pid排序
    for (int i = 0; i < stepInfos.size(); i++) {
      // Bubble sort by ascending pid, done in place on the model's own list. Each outer pass moves
      // the largest remaining pid to the end, so the inner loop stops i places earlier. For pids
      // 3,1,2 the first pass swaps twice and gives 1,2,3.
      for (int j = 0; j < stepInfos.size() - i - 1; j++) {
        if (stepInfos.get(j).getPid() > stepInfos.get(j + 1).getPid()) {
          StepInfo stepInfo = stepInfos.get(j);
          stepInfos.set(j, stepInfos.get(j + 1));
          stepInfos.set(j + 1, stepInfo);
        }
      }
    }
    jobModel.setStepInfos(stepInfos);
    PartTimeJobRepertory.getInstance().postPublishPartTimeJob(jobModel)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // isSuccess() chooses between opening the order page and toasting response.getMessage().
          // A thrown error goes to the second lambda, which shows a generic failure toast.
          if (response.isSuccess()) {
            // On success, the response data is cast to String and passed to the order page, and
            // this step's activity is closed, unless the user has already left it.
            if (getActivity() == null) {
              return;
            }
            PublishJobOrderFragment.launch(getContext(), (String) response.getData(), true);
            getActivity().finish();
          } else
            LJApp.showToast(response.getMessage());
        }, throwable -> {
          LJApp.showToast("发布失败");
        });
  }
}

/*
 * Shows one part-time task's details and lets the user take the task or submit work for it.
 * onCreate reads the id and type arguments and starts getData at once, before any view exists. The
 * response is kept in moudel and drawn by readUi, either right away if the view is already up or
 * later from onViewCreated. readUi fills one of two header layouts chosen by type, then the steps
 * and requirements, and hands the bottom bar to readbotton. Taking the task calls getjob, which
 * sets the stored status to 0 and redraws only the bottom bar; a commit-success event for the same
 * id reloads everything through getData.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.UserHeadPortraintBigAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.entity.StepInfo;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.model.JobdetailsMoudel;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.repertory.PartTimeJobRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobdetailsFragment extends DefaultFragment {
    @BindView(R.id.top_view)
    QMUITopBar topView;
    /**
     * Set in onCreateView and used in onDestroyView, where it clears every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.mUserIcon)
    QMUIRadiusImageView mUserIcon;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mJobName)
    TextView mJobName;
    @BindView(R.id.mJobAuditTime)
    TextView mJobAuditTime;
    @BindView(R.id.mJobEquipment)
    TextView mJobEquipment;
    @BindView(R.id.mEndTime)
    TextView mEndTime;
    @BindView(R.id.mJobPrice)
    TextView mJobPrice;
    @BindView(R.id.mJobCount)
    TextView mJobCount;
    @BindView(R.id.mJobJoinIcon)
    RecyclerView mJobJoinIcon;
    @BindView(R.id.mJobJoinCount)
    TextView mJobJoinCount;
    @BindView(R.id.mJobStep_rv)
    RecyclerView mJobStepRv;
    @BindView(R.id.mJobTextRequirement)
    TextView mJobTextRequirement;
    @BindView(R.id.mJobImageRequirement)
    TextView mJobImageRequirement;
    @BindView(R.id.mSure)
    TextView mSure;
    @BindView(R.id.topbar0)
    LinearLayout topbar0;
    @BindView(R.id.mJobName1)
    TextView mJobName1;
    @BindView(R.id.mJobCount1)
    TextView mJobCount1;
    @BindView(R.id.mJobAuditTime1)
    TextView mJobAuditTime1;
    @BindView(R.id.mJobPrice1)
    TextView mJobPrice1;
    @BindView(R.id.mEndTime1)
    TextView mEndTime1;
    @BindView(R.id.mJobEquipment1)
    TextView mJobEquipment1;
    @BindView(R.id.topbar1)
    LinearLayout topbar1;
    @BindView(R.id.team_countdownview)
    CountdownView teamCountdownview;
    @BindView(R.id.timeBotton)
    LinearLayout timeBotton;
    @BindView(R.id.mSurebar)
    RelativeLayout mSurebar;
    @BindView(R.id.mJobTextRequirement_t)
    TextView mJobTextRequirementT;
    @BindView(R.id.mJobImageRequirement_t)
    TextView mJobImageRequirementT;
    /**
     * Layout selector from the launch arguments: 1 shows the full header with publisher and
     * joiners, 2 the compact header.
     */
    private int type;
    /**
     * Task id as a string; the click and event handlers parse it with Integer.valueOf, so there it
     * must hold a decimal integer.
     */
    private String id;
    /**
     * Last successful getData result. It stays null until the first response, and getjob changes
     * its status and deadline in place.
     */
    private JobdetailsMoudel moudel;
    /**
     * Time left until the bid deadline in milliseconds, as computed by readbotton.
     */
    private long millisecond;

    /**
     * Packs the id and type into the argument bundle that onCreate reads back, and passes this
     * class with that bundle to DelegateFragmentActivity.
     */
    public static void launch(Context context, String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        DelegateFragmentActivity.launch(context, JobdetailsFragment.class, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        id = b.getString("id");
        type = b.getInt("type");
        // Loading starts here rather than in onViewCreated, so the request runs while the view is
        // being created; whichever of the two finishes second draws the data.
        getData(id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topView.setTitle("任务详情");
        topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Covers the case where getData answered before the view existed; otherwise the getData
        // callback draws it.
        if (null != moudel) readUi(moudel);
    }

    /**
     * Returns without drawing if there is no model or no task. Type 1 shows topbar0 and fills
     * publisher, job fields and joiners; type 2 shows topbar1 with the same job fields and the
     * price suffixed per task; any other type toggles neither header. Steps, requirements and the
     * bottom bar are drawn for every type, and this can run more than once per view after a
     * reload.
     */
    private void readUi(JobdetailsMoudel moudel) {
        if (null == moudel) return;
        final PartTimeJob job = moudel.getLidTask();
        if (null == job) return;
        if (type == 1) {
            topbar0.setVisibility(View.VISIBLE);
            topbar1.setVisibility(View.GONE);
            User user = moudel.getUser();
            if (null != user) {
                mUserName.setText(user.getNickName() + "");
                try {
                    GlideApp.with(getContext()).load(user.getAvatar()).placeholder(R.color.color_placeholder).into(mUserIcon);
                    mUserIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUserDetailFragment.launch(getContext(), user.getUid());
                        }
                    });
                } catch (Exception e) {

                }

            }
            mJobName.setText(job.getTitle() + "");
            mJobAuditTime.setText(job.getCheckTime() + "小时内审核");
            int device = job.getDeviceLimit();
            // deviceLimit indexes this array directly: 0 picks the first label, 1 ios, 2 Android.
            String[] equipment = {"不限", "ios", "Android"};
            mJobEquipment.setText(equipment[device] + "");
            mEndTime.setText(TimeUtils.timeTodate(job.getEndDatetime() + "") + "");
            mJobPrice.setText(job.getRealUnitPrice() + "");
            mJobCount.setText("剩余" + job.getNumLeft() + "个任务");
            setmJobJoinIcon(moudel.getTaskBidAvatars());
            mJobJoinCount.setText(moudel.getTaskBidCount() + "人加入");
        } else if (type == 2) {
            topbar0.setVisibility(View.GONE);
            topbar1.setVisibility(View.VISIBLE);
            mJobName1.setText(job.getTitle() + "");
            mJobAuditTime1.setText(job.getCheckTime() + "小时内审核");
            int device = job.getDeviceLimit();
            String[] equipment = {"不限", "ios", "Android"};
            mJobEquipment1.setText(equipment[device] + "");
            mEndTime1.setText(TimeUtils.timeTodate(job.getEndDatetime() + "") + "");
            mJobPrice1.setText(job.getRealUnitPrice() + "/任务");
            mJobCount1.setText(job.getNumLeft() + "个任务");
        }
        setmJobStepRv(job.getSteps());
        // A null text limit hides both the value and its title label; the image limit below
        // follows the same rule.
        if (job.getTextLimit() != null) {
            mJobTextRequirement.setText(job.getTextLimit() + "");
        } else {
            mJobTextRequirementT.setVisibility(View.GONE);
            mJobTextRequirement.setVisibility(View.GONE);
        }
        if (job.getPicLimit() != null) {
            mJobImageRequirement.setText(job.getPicLimit() + "");
        } else {
            mJobImageRequirement.setVisibility(View.GONE);
            mJobImageRequirementT.setVisibility(View.GONE);
        }
        readbotton(moudel);
    }

    /**
     * Picks the bottom bar from the status: 0 shows the countdown bar and hides the button, 3
     * shows the plain button, 1 shows it with an under-review label, and 2 shows it disabled with
     * a passed label. Any other value leaves the bar as it was.
     */
    private void readbotton(JobdetailsMoudel moudel) {
        int status = moudel.getStatus();
        if (status == 0) { //已接单，显示提交倒计时
            mSurebar.setVisibility(View.VISIBLE);
            mSure.setVisibility(View.GONE);
            timeBotton.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            // Remaining time is the deadline minus now. A deadline 60,000 ms after the current
            // clock gives 60,000 and a one-minute countdown; a past deadline gives a negative
            // value, and the countdown is not started.
            millisecond = moudel.getBidEndDatetime() - calendar.getTimeInMillis();
            if (millisecond >= 0) teamCountdownview.start(millisecond);
        } else if (status == 3) { //未参与
            mSurebar.setVisibility(View.VISIBLE);
            mSure.setVisibility(View.VISIBLE);
            timeBotton.setVisibility(View.GONE);
        } else if (status == 1) { //已经参与，正在审核
            mSurebar.setVisibility(View.VISIBLE);
            mSure.setVisibility(View.VISIBLE);
            timeBotton.setVisibility(View.GONE);
            mSure.setText("审核中");
        } else if (status == 2) {//已经通过
            mSurebar.setVisibility(View.VISIBLE);
            mSure.setVisibility(View.VISIBLE);
            timeBotton.setVisibility(View.GONE);
            mSure.setEnabled(false);
            mSure.setText("审核通过");
        }
    }

    /**
     * Draws up to five joiner avatars in a horizontal row from s, which Utils.strToList splits
     * into entries; a null s leaves the row untouched.
     */
    private void setmJobJoinIcon(String s) {
        if (null == s) return;
        mJobJoinIcon.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        mJobJoinIcon.setNestedScrollingEnabled(false);
        mJobJoinIcon.setHasFixedSize(true);
        mJobJoinIcon.setFocusable(false);
        List<String> list = Utils.strToList(s);
        List<String> list1 = new ArrayList<>();
        // 最多显示 5 个头像
        if (list.size() > 5) {
            // With seven entries, only indices 0 to 4 are copied into list1, which then replaces
            // list.
            for (int i = 0; i < 5; i++) {
                list1.add(list.get(i));
            }
            list = list1;
        }

        // The horizontal manager set here is the one the row ends up with.
        mJobJoinIcon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        // readUi can run again after a reload, so the spacing decoration is added only once to
        // keep the gaps from growing.
        if (mJobJoinIcon.getItemDecorationCount() == 0) {
            mJobJoinIcon.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dp_5), 0, 0));
        }
        if (null != list) {
            UserHeadPortraintBigAdapter adapter = new UserHeadPortraintBigAdapter(getContext(), list);
            mJobJoinIcon.setAdapter(adapter);
        }
    }

    /**
     * Parses s with Gson as a JSON array of StepInfo and shows it in a vertical list through
     * StepAdapter. The TypeToken keeps the list's element type, which erasure would otherwise
     * lose. A null s leaves the list untouched.
     */
    private void setmJobStepRv(String s) {
        if (null == s) return;
        Gson gson = new Gson();
        List<StepInfo> stepInfo = gson.fromJson(s, new TypeToken<List<StepInfo>>() {
        }.getType());
        mJobStepRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mJobStepRv.setNestedScrollingEnabled(false);
        mJobStepRv.setHasFixedSize(true);
        mJobStepRv.setFocusable(false);
        mJobStepRv.setLayoutManager(new LinearLayoutManager(getContext()));
        StepAdapter stepAdapter = new StepAdapter(R.layout.item_step_detail, stepInfo);
        mJobStepRv.setAdapter(stepAdapter);
    }

    /**
     * Fetches the details on the io scheduler and handles the result on the main thread. A
     * successful response replaces moudel; a failed one shows its message, and a stream error
     * shows a generic failure toast.
     */
    private void getData(String id) {
        PartTimeJobRepertory.getInstance().getJobdetails(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rement -> {
                    if (rement.isSuccess()) {
                        moudel = rement.getData();
                        // After onDestroyView getView returns null and the bound fields are
                        // cleared, so drawing is skipped and the stored model waits for
                        // onViewCreated.
                        if (getView() != null) readUi(moudel);
                    } else {
                        LJApp.showToast(rement.getMessage());
                    }

                }, e -> LJApp.showToast("获取失败"));
    }

    /**
     * Takes the task. On success the server data is a string holding the bid deadline as a long,
     * so the model moves to status 0 with that deadline and only the bottom bar is redrawn, which
     * switches it to the countdown. It uses moudel directly, so it must run only after getData has
     * succeeded.
     */
    private void getjob(String id) {
        PartTimeJobRepertory.getInstance().getJob(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rement -> {
                    if (rement.isSuccess()) {
                        moudel.setStatus(0);
                        moudel.setBidEndDatetime(Long.valueOf((String) rement.getData()));
                        readbotton(moudel);
                    } else {
                        LJApp.showToast(rement.getMessage());
                    }

                }, e -> LJApp.showToast("获取失败"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both bound views route here and the view id picks the action. The take button starts getjob.
     * The countdown bar first checks that a model and task are loaded, then opens UIJobCommit with
     * the numeric id, the deadline and the text and image requirements.
     */
    @OnClick({R.id.mSure, R.id.timeBotton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSure:
                getjob(id);
                // 参与任务
                break;
            case R.id.timeBotton:
                // 提交任务
                if (null == moudel) return;
                if (null == moudel.getLidTask()) return;
                PartTimeJob job = moudel.getLidTask();
                String txt = job.getTextLimit();
                String pic = job.getPicLimit();
                UIJobCommit.launch(getActivity(), Integer.valueOf(id), moudel.getBidEndDatetime(), txt, pic);
                break;
        }
    }

    /**
     * Reloads the details when a commit-success event carries this fragment's task id as an int;
     * other commands, null data or other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.JobEvent event) {
        if (event.getCmd() == LJEvent.JobEvent.CMD_COMMIT_SUCCESS) {
            if (event.getData() != null) {
                int jobid = (int) event.getData();
                // Integer.valueOf(id) is unboxed here, so this compares values, not references.
                if (Integer.valueOf(id) == jobid) {
                    getData(id);
                }
            }

        }
    }


}

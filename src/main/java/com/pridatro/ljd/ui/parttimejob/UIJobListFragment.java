package com.pridatro.ljd.ui.parttimejob;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reuses the JobNearbyFragment list inside a screen with a top bar, a "my" button showing an
 * unread badge, and a publish button.
 */
public class UIJobListFragment extends JobNearbyFragment {

    protected QMUITopBarLayout topbar;

    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, UIJobListFragment.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The template is inflated first, and the job content goes inside it. The parent's list
        // view is then inserted at index 0 of the container, ahead of the container's other
        // children.
        ViewGroup template = (ViewGroup) inflater.inflate(R.layout.ui_template_second, container, false);
        inflater.inflate(R.layout.ui_job_content, template, true);
        ViewGroup content = template.findViewById(R.id.container);
        content.addView(super.onCreateView(inflater, content, savedInstanceState), 0);
        return template;
    }

    @Override
    public void setEmptyView(boolean loading) {
        // The loading flag is ignored, so the same empty message shows whether or not a load is in
        // progress.
        setNotingUi(R.mipmap.icon_details_comment, "暂无佣金任务!");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topbar = view.findViewById(R.id.topbar);
        topbar.addLeftBackImageButton();
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        topbar.setTitle("佣金任务");
        topbar.addRightTextButton("我的", R.id.myicon);
        topbar.findViewById(R.id.myicon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyJobsFragment.launch(getActivity());
            }
        });
        view.findViewById(R.id.job_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishJobStepOneFragment.launch(getContext());
            }
        });

        //小红点未读消息
        notifyMyUnreadMessageCount();
    }

    private void notifyMyUnreadMessageCount() {
        // The top bar is only set in onViewCreated. An unread-count event arriving before that is
        // skipped.
        if (topbar == null) {
            return;
        }
        UnreadMessageCount.badge(topbar.findViewById(R.id.myicon), LJContextStorage.getUnreadMessageCount().getMyRenwuX());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.UnreadMessageCountEvent event) {
        // Events can still arrive after the fragment has been detached. Touching views at that
        // point would fail, so the event is dropped.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        LJApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyMyUnreadMessageCount();
            }
        });
    }

}

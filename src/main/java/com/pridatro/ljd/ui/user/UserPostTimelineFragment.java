/*
 * Shows a user's posts as a list that loads more pages as the user scrolls; the base list class
 * drives loading, using the endpoint and response type set in onCreate and the cursor parameters
 * built in onGetParams. When the viewed user is the logged-in account, a header is added whose
 * click opens a dialog to publish a text post or pick a video. A picked video comes back through
 * onActivityResult with request code 102 and is handed to PublishVideoActivity. A post-added event
 * reloads the list from the first page.
 */
package com.pridatro.ljd.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.PublishDynamicActivity;
import com.pridatro.ljd.activity.PublishVideoActivity;
import com.pridatro.ljd.entity.Post;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.ui.user.adapter.PostTimelineAdapter;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserPostTimelineFragment extends BaseListFragment<PostTimelineAdapter, List<Post>> {

    /**
     * Compared with the account uid in onCreateAdapter and sent as lookUserId, so setUserId must
     * be called before the adapter is created; until then it is 0.
     */
    protected long mUserId;

    public void setUserId(long userId) {
        this.mUserId = userId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Endpoint and response type are set here, before the view exists, so the base class has
        // them when it first loads.
        setApi(Api.GET_MY_DYNAMIC);
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed as LYResponse<List<Post>> rather than a raw type.
        setResponse(new TypeToken<LYResponse<List<Post>>>() {
        }.getType());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is turned off, so new pages arrive only by auto load-more at the list's
        // end; a full reload comes only from onPullDown.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableAutoLoadMore(true);
        }
    }

    @Override
    protected PostTimelineAdapter onCreateAdapter() {
        PostTimelineAdapter adapter = new PostTimelineAdapter(this);
        UserModel account = LJContextStorage.getInstance().getAccount();
        // The header is added only for one's own timeline; with no stored account no header is
        // shown, and mUserId is read once, when the adapter is built.
        if (account != null && mUserId == account.getUser().getUid()) {
            onHeaderView(adapter);
        }
        return adapter;
    }
    protected void onHeaderView(PostTimelineAdapter adapter) {
        // The RecyclerView is passed as parent but not attached, so the header gets matching
        // layout params while the adapter adds it itself.
        View headView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_myalbumrv_head, mRecyclerView, false);

        adapter.setOpenCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDynamicDialog();
            }
        });
        adapter.addHeaderView(headView);
    }

    @Override
    public void setEmptyView(boolean isAdapter) {
        setNotingUi((R.mipmap.there_is_nothing),"ta还没有发布瞬间");

    }

    @Override
    protected Object onGetParams(int refType) {
        PostTimelineAdapter adapter = getAdapter();
        // 1 = pull-down refresh
        if (refType == 1) {
            // A refresh sends cursor 0 to fetch the first page.
            return KValue.of("postId", 0)
                    .append("lookUserId", mUserId)
                    .value();
        } else {
            // Load-more uses the id of the last loaded post as the cursor, e.g. last id 57
            // requests the page after post 57; if there is no last item the cursor falls back to
            // 0.
            return KValue.of("postId", adapter.getLastData() != null
                    ? adapter.getLastData().getId()
                    : 0)
                    .append("lookUserId", mUserId)
                    .value();
        }
    }

    @Override
    protected void onDownResponse(LYResponse<List<Post>> result) {
        //先清除旧数据再更新
        PostTimelineAdapter adapter = getAdapter();
        if (adapter != null) {
            // The old rows are cleared before the base class handles the result, so a first-page
            // response replaces the list instead of being appended.
            adapter.setNewData(null);
        }
        super.onDownResponse(result);
    }

    //动态相关
    /**
     * Publish dynamic dialog
     */
    private void publishDynamicDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_publish_dynamic, null);
        TextView mPublishDynamic = (TextView) view.findViewById(R.id.mPublishDynamic);
        TextView mPublishVideo = (TextView) view.findViewById(R.id.mPublishVideo);
        mPublishDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PublishDynamicActivity.class));
                dialog.dismiss();
            }
        });
        mPublishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery for a single video of up to 180 seconds, with camera recording
                // capped at 15 seconds; the result returns with request code 102.
                PictureSelectorExt.create(UserPostTimelineFragment.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .selectionMode(1)
                        .compress(true)
                        .videoQuality(0)
                        .isZoomAnim(true)
                        .videoMaxSecond(3 * 60)
                        .setOutputCameraPath("/CustomPath")
                        .rotateEnabled(true)
                        .enablePreviewAudio(true)
                        .recordVideoSecond(15)
                        .forResult(102);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // If the dialog has no window it is never shown.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only code 102 is handled; since selection is single, the first item's path is the chosen
        // video.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            String path = mSelectList.get(0).getPath();
            Intent intent = new Intent(getActivity(), PublishVideoActivity.class);
            intent.putExtra("video_url", path);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent event) {
        // Events can arrive while the fragment is detached; the list is then left alone.
        if (!isAdded()) {
            return;
        }

        // Only added posts trigger a reload; other commands are ignored.
        if (event.cmd == LJEvent.PostEvent.CMD_ADD) {
            onPullDown();
        }
    }
}

/*
 * Runs the second screen of publishing a part-time job, where the user builds up to ten numbered
 * steps, each a row inflated into the item container with a description input and a three-column
 * picture grid. A row's pictures live in localMediaLists at the index held in that row's
 * tag_position tag. Picker results arrive in onActivityResult, replace that slot and start
 * background compression into original2smallImages. next() turns every row into a StepInfo,
 * keeping only pictures that already have a compressed path, stores the list on the PartTimeJob
 * read from the arguments, and opens step three. onViewCreated must fill localMediaLists before
 * the first row is added.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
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

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.GridImageAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.entity.StepInfo;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.presenter.FilePresenter;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.utils.LJObserver;
import com.pridatro.ljd.utils.NumberFormatUtil;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.utilities.PermissionCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布任务：第二步
 */


public class PublishJobStepTwoFragment extends DefaultFragment {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the latest picker result. The drag helper reorders the dragged step's list in
     * localMediaLists.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * One picture list per possible step, indexed by row tag. onViewCreated adds ten empty lists,
     * and removestep appends a new empty list for each one it removes, so the step indexes stay in
     * range.
     */
    private List<List<LocalMedia>> localMediaLists = new ArrayList<>();
    /**
     * Tag to give the next added row. addStep increments it but stops at 9, and removestep resets
     * it to the row count. For example, the tenth row gets tag 9 and TAG stays 9.
     */
    private int TAG = 0;
    @BindView(R.id.top_view)
    QMUITopBar topView;
    private GridImageAdapter adapter;
    @BindView(R.id.item)
    LinearLayout item;
    private PartTimeJob jobModel;
    /**
     * Row whose picker is open; set in onAddPicClick, read in onActivityResult, then reset to -1.
     */
    int checkoutTag = 0;


    private GridImageAdapter.onAddMorePicClickListener onAddMorePicClickListener = new GridImageAdapter.onAddMorePicClickListener() {
        @Override
        public void onAddPicClick(View view) {
            // Climbs five parents from the grid's add button: two plain views, the RecyclerView, a
            // LinearLayout, and finally the step row. Any change to that nesting in the row layout
            // breaks this cast chain.
            RelativeLayout relativeLayout = (RelativeLayout) ((LinearLayout) ((RecyclerView) ((View) ((View) view.getParent()).getParent()).getParent()).getParent()).getParent();
            // The row tag picks the slot the result will fill. The picker below allows one to
            // three images, starts with the row's current pictures checked, and uses request code
            // 909, which must match the case in onActivityResult.
            checkoutTag = (int) relativeLayout.getTag(R.id.tag_position);
            // 进入相册
            PictureSelectorExt.create(PublishJobStepTwoFragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isGif(false)
                    .previewImage(true)
                    .isCamera(true)
                    .selectionMode(2)
                    .sizeMultiplier(0.5f)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/CustomPath")
                    .selectionMedia(localMediaLists == null ? null : localMediaLists.get(checkoutTag))
                    .previewEggs(true)
                    .forResult(909);
        }
    };

    /**
     * The job travels in the arguments under "jobModel", the key onCreate reads back.
     */
    public static void launch(Context context, PartTimeJob job) {
        Bundle args = new Bundle();
        args.putParcelable("jobModel", job);
        DelegateFragmentActivity.launch(context, PublishJobStepTwoFragment.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was opened with arguments, so this needs
        // launch (or the same Bundle) to have been used.
        jobModel = getArguments().getParcelable("jobModel");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_publish_job_step_two, container, false);
        // Fields are injected only after inflation; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topView.setTitle("发布任务(2/3)");
        // The button is added with id right_btn and then looked up by that id to attach next().
        topView.addRightTextButton("下一步", R.id.right_btn);
        ((TextView) topView.findViewById(R.id.right_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // Ten lists match the ten-row cap in addStep, so get(tag) is valid for every tag a row can
        // receive.
        for (int i = 0; i < 10; i++) {
            ArrayList<LocalMedia> list = new ArrayList<>();
            localMediaLists.add(list);
        }
        // Adds the first empty step only when the container has no rows yet.
        if (item.getChildCount() == 0)
            addStep();

    }

    /**
     * 检查每个步骤是否填写完成
     */
    private boolean checkStep() {
        // A step counts as filled when it has text or at least one picture. The method returns
        // false at the first row with neither, and true when there are no rows. Child index i
        // works as a list index because setItemStepText retags rows to their child positions after
        // every removal.
        for (int i = 0; i < item.getChildCount(); i++) {
            TextView room_number = (TextView) item.getChildAt(i).findViewById(R.id.mStepInput);
            if (room_number.getText().toString().equals("") && localMediaLists.get(i).size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置删除按钮显示和隐藏
     */
    private void setDelete() {
        // With no rows the method does nothing.
        if (item.getChildCount() == 0)
            return;
        // With a single row, its delete button and divider are hidden so it cannot be removed.
        if (item.getChildCount() == 1) {
            item.getChildAt(0).findViewById(R.id.mDelete).setVisibility(View.GONE);
            item.getChildAt(0).findViewById(R.id.line).setVisibility(View.GONE);

        } else {
            // With several rows, the delete button and divider are made visible on every row
            // except the last child, whose visibility is left unchanged.
            for (int i = 0; i < item.getChildCount() - 1; i++) {
                item.getChildAt(i).findViewById(R.id.mDelete).setVisibility(View.VISIBLE);
                item.getChildAt(i).findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置步骤
     */
    private void setItemStepText() {
        // Rewrites tag_position and the shown number for the first TAG rows. removestep sets TAG
        // to the child count first, so every remaining row is renumbered. For example, deleting
        // the second of three rows leaves tags 0 and 1, labelled 1 and 2.
        for (int i = 0; i < TAG; i++) {
            item.getChildAt(i).setTag(R.id.tag_position, i);
            TextView mStepName_nub = (TextView) item.getChildAt(i).findViewById(R.id.mStepName_nub);
            TextView mStepName_tv = (TextView) item.getChildAt(i).findViewById(R.id.mStepName_tv);
            mStepName_nub.setText((i + 1) + "");
            mStepName_tv.setText("第" + NumberFormatUtil.formatInteger(i + 1) + "步");
        }
    }

    private void addStep() {
        // No new step is added while any existing step has neither text nor pictures.
        if (!checkStep()) {
            LJApp.showToast("尚有未完成步骤");
            return;
        }
        // The ten-row cap matches the ten preallocated picture lists.
        if ((item.getChildCount()) == 10) {
            LJApp.showToast("最多添加十步");
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.item_step, item, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerViewImage);
        TextView mStepName_nub = (TextView) view.findViewById(R.id.mStepName_nub);
        TextView mStepName_tv = (TextView) view.findViewById(R.id.mStepName_tv);
        // The label is computed before addView, so the new row shows child count + 1.
        mStepName_nub.setText((item.getChildCount() + 1) + "");
        mStepName_tv.setText("第" + NumberFormatUtil.formatInteger(item.getChildCount() + 1) + "步");
        view.findViewById(R.id.mDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's direct parent is taken as the row, which holds only while
                // mDelete sits directly under the row root.
                removestep((View) v.getParent());
            }
        });
        // The tag is set before the grid is bound, since setmRecyclerViewImage reads
        // localMediaLists.get(TAG).
        view.setTag(R.id.tag_position, TAG);
        setmRecyclerViewImage(recyclerView, TAG);
        item.addView(view);
        // Capping at 9 keeps TAG a valid index into the ten lists.
        if (TAG < 9) {
            TAG++;
        }
        setDelete();
    }

    private void removestep(View view) {
        // The last remaining row cannot be deleted; only the delete visibility is refreshed.
        if (item.getChildCount() == 1) {
            setDelete();
            return;
        }
        if (view.getTag(R.id.tag_position) != null) {
            // Removing this step's list shifts the lists of later steps down one slot, matching
            // the renumbering below, and the appended empty list keeps ten slots. For example,
            // removing tag 1 of rows 0, 1 and 2 moves list 2 to index 1, and the former third row
            // is retagged 1.
            int item = (int) view.getTag(R.id.tag_position);
            localMediaLists.remove(item);
            ArrayList<LocalMedia> list = new ArrayList<>();
            localMediaLists.add(list);
        }
        item.removeView(view);
        setDelete();
        // Setting TAG to the new count makes the next row's tag equal its child index and lets
        // setItemStepText cover all rows.
        TAG = item.getChildCount();
        setItemStepText();
    }


    /**
     * A single helper instance serves the picture grids; setmRecyclerViewImage attaches it to each
     * row's RecyclerView as that row is created.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flags;
            // Grid items may be dragged in all four directions, linear lists only vertically, and
            // anything else not at all. Swipe flags are 0, so onSwiped never has work to do.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                flags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                flags = 0;
            }
            return makeMovementFlags(flags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // The row is two parents above the RecyclerView, and its tag selects which step's list
            // is reordered.
            View row = (View) recyclerView.getParent().getParent();
            List<LocalMedia> stepList = localMediaLists.get((int) row.getTag(R.id.tag_position));
            // Refuses a target at or past the end of this step's list, so only picture positions
            // can be drop targets.
            if (toPosition >= stepList.size())
                return false;
            // Successive adjacent swaps move the dragged picture and shift the ones between it and
            // the target by one place. For example, moving position 0 to 2 in [a,b,c] gives
            // [b,c,a].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(stepList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(stepList, i, i - 1);
                }
            }
            // Reporting the move keeps the adapter's positions in step with the swapped list.
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press starts the drag without any drag handle.
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // While an item is held, it is drawn at 1.1 times its size and the device vibrates for
            // 70 ms if the VIBRATE permission is granted. clearView restores the scale to 1.0.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
                if (PermissionCheckUtil.checkPermissions(getActivity(), new String[]{Manifest.permission.VIBRATE}))
                    ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
        }
    });

    private void setmRecyclerViewImage(RecyclerView recyclerView, int p) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // Replaces the manager set above with a three-column grid, which is what getMovementFlags
        // sees, so grid pictures can move in four directions.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_16);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing, spacing));
        // The adapter field is overwritten for each new row. For that reason onActivityResult
        // fetches the picked row's adapter from its view rather than using this field.
        adapter = new GridImageAdapter(getContext(), onAddMorePicClickListener, p);
        helper.attachToRecyclerView(recyclerView);
        // The grid displays this row's slot in localMediaLists. The select limit of 3 matches
        // maxSelectNum in the picker.
        adapter.setList(localMediaLists.get(p));
        adapter.setSelectMax(3);
        recyclerView.setAdapter(adapter);
    }

    private void next() {
        List<StepInfo> stepInfoList = new ArrayList<>();
        // Builds one StepInfo per row in child order, with pid equal to the row index.
        for (int i = 0; i < item.getChildCount(); i++) {
            StepInfo stepInfo = new StepInfo();
            stepInfo.setLoclpics(getUploadImages(localMediaLists.get(i)));
            stepInfo.setStepDesc(((TextView) item.getChildAt(i).findViewById(R.id.mStepInput)).getText().toString());
            stepInfo.setPid(i);
            stepInfoList.add(stepInfo);
        }
        jobModel.setStepInfos(stepInfoList);

        // Only the first step is checked: the method stops when it has no description and no
        // compressed pictures. Pictures whose compression has not yet finished do not count.
        if (jobModel.getStepInfos().get(0).getStepDesc().equals("") && jobModel.getStepInfos().get(0).getLoclpics().size()==0){
            LJApp.showToast("至少填写一个步骤");
            return;
        }
        PublishJobStepThreeFragment.launch(getContext(), jobModel);
    }


    /**
     * Maps each picked path to its compressed path. A path with a missing or empty entry is
     * skipped, so the result can be shorter than the input.
     */
    public List<String> getUploadImages(List<LocalMedia> localMedias) {
        List<String> localSmallUrl = new ArrayList<>();
        for (LocalMedia localMedia : localMedias) {
            String original = localMedia.getPath();
            if (hasSmallUrl(original)) {
                String smallUrl = getSmallUrl(original);
                localSmallUrl.add(smallUrl);
            }
        }
        return localSmallUrl;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the row unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 图片选择结果回调
        switch (requestCode) {
            case 909:
                // The picker was opened with the row's pictures preselected, so its result
                // replaces the row's list as a whole.
                localMediaList = PictureSelector.obtainMultipleResult(data);
                try {
                    // The row is found by child index, which equals its tag after renumbering.
                    adapter = (GridImageAdapter) ((RecyclerView) item.getChildAt(checkoutTag).findViewById(R.id.mRecyclerViewImage)).getAdapter();
                    adapter.setList(localMediaList);
                    adapter.notifyDataSetChanged();
                    // Only paths not yet in original2smallImages are sent for compression.
                    uploadImage(localMediaList);
                    if (checkoutTag != -1) {
                        // The new list is stored in the row's slot, so later steps and next() read
                        // it.
                        this.localMediaLists.set(checkoutTag, localMediaList);
                    }
                    checkoutTag = -1;
                } catch (Exception e) {
                }

                break;

        }
    }

    @OnClick(R.id.mAddStep)
    public void onViewClicked(View view) {
        // Dispatches by id; mAddStep is the only view wired here.
        switch (view.getId()) {
            case R.id.mAddStep:
                addStep();
                break;
        }
    }

    /**
     * 原图片和小图片
     */
    private Map<String, String> original2smallImages = new HashMap<String, String>();

    /**
     * A missing or empty mapping counts as not yet compressed.
     */
    private boolean hasSmallUrl(String original) {
        return !TextUtils.isEmpty(original2smallImages.get(original));
    }

    private String getSmallUrl(String original) {
        return original2smallImages.get(original);
    }

    private void uploadImage(List<LocalMedia> localMediaList) {
        if (localMediaList == null || localMediaList.size() == 0) {
            return;
        }
        // Skips paths already present as keys, so each picture is compressed at most once across
        // picks.
        List<LocalMedia> unSmallSend = new ArrayList<>();
        for (LocalMedia localMedia : localMediaList) {
            String original = localMedia.getPath();
            if (!original2smallImages.containsKey(original)) {
                unSmallSend.add(localMedia);
            }
        }
        List<String> listPath = new ArrayList<>();
        for (LocalMedia localMedia : unSmallSend) {
            String original = localMedia.getPath();
            listPath.add(original);
        }
        if (listPath.isEmpty()) {
            return;
        }
        // flatMap turns each compressed File into its path. Both subscribing and observing happen
        // on the io scheduler, so onNext runs off the main thread.
        CommonPresenter.getInstance()
                .compressionImage(listPath, true).flatMap(new Function<Map<String, File>, ObservableSource<Map<String, String>>>() {
            @Override
            public ObservableSource<Map<String, String>> apply(Map<String, File> stringFileMap) throws Exception {
                Map<String, String> imagesChange = new HashMap<>();
                for (String key : stringFileMap.keySet()) {
                    imagesChange.put(key, stringFileMap.get(key).getPath());
                }
                return Observable.just(imagesChange);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new LJObserver<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        // Merges the new original-to-compressed pairs, then hands the compressed
                        // paths to preRemoteUrl.
                        original2smallImages.putAll(stringStringMap);
                        List<String> original = new ArrayList<>(stringStringMap.keySet());
                        List<String> smallSitString = new ArrayList<>(stringStringMap.values());
                        FilePresenter.of().preRemoteUrl(smallSitString, new Callback<List<String>>() {
                            @Override
                            public void callback(List<String> obj) {

                            }
                        });

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views; this binding throws if unbind is called a second time.
        unbinder.unbind();
    }
}

/*
 * Lets the user write a post, pick and reorder up to nine images, optionally attach a location,
 * and hand it all to PostPresenter for publishing. Picked images come back through
 * onActivityResult, which stores them in selectImageList and starts compressing any not seen
 * before. uploadImage records original-to-compressed paths in original2smallImages and clears
 * imageLoading when it finishes. The location button drives a shared LJApp location client through
 * mListener, which caches the first fix with a district or street in mLocation. send reads all of
 * this state, refuses while compression or an earlier post is still running, then publishes and
 * closes the screen.
 */
package com.pridatro.ljd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.jakewharton.rxbinding3.view.RxView;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.GridImageAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.presenter.FilePresenter;
import com.pridatro.ljd.presenter.PostPresenter;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.ui.nearby.LocationService;
import com.pridatro.ljd.ui.nearby.Utils;
import com.pridatro.ljd.utils.LJObserver;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.utilities.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PublishDynamicActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mPublishContent)
    EditText mPublishContent;
    @BindView(R.id.mRecyclerViewImage)
    RecyclerView mRecyclerViewImage;

    @BindView(R.id.hasShowPosition_text)
    TextView hasShowPositionText;
    @BindView(R.id.hasShowPosition_line)
    View hasShowPositionLine;
    @BindView(R.id.hasShowPosition_delete)
    ImageView hasShowPositionDelete;
    @BindView(R.id.hasShowPosition_botton)
    LinearLayout hasShowPositionBotton;
    private GridImageAdapter adapter;
    /**
     * True once the user taps the location row, and false after delete or a failed lookup; it is
     * passed to publishDynamicImage as a flag.
     */
    boolean isShowLoction = false;

    /**
     * Set while uploadImage's compression is running and cleared on its result or error; send
     * refuses to publish while it is true.
     */
    private boolean imageLoading;

    /**
     * Switches the location row between the locating state (true) and the idle prompt (false). In
     * the locating state the row is disabled, so further taps can't restart location until delete
     * resets it.
     */
    private void positioning(boolean bol) {
        if (bol) {
            hasShowPositionLine.setVisibility(View.VISIBLE);
            hasShowPositionDelete.setVisibility(View.VISIBLE);
            hasShowPositionBotton.setEnabled(false);

            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // the intrinsic size first; without them the icon would have zero size.
            Drawable img = getResources().getDrawable(R.mipmap.icon_square_seat);
            img.setBounds(0, 0, img.getIntrinsicWidth(),
                    img.getIntrinsicHeight());  // 设置边界
            hasShowPositionText.setCompoundDrawables(img, null, null, null);// 画在左边

            hasShowPositionText.setTextColor(0xff84C1FA);
            hasShowPositionText.setText("定位中...");
        } else {
            hasShowPositionText.setTextColor(0xffB5B5B5);
            Drawable img = getResources().getDrawable(R.mipmap.icon_square_seat_hov);
            img.setBounds(0, 0, img.getIntrinsicWidth(),
                    img.getIntrinsicHeight());  // 设置边界

            hasShowPositionText.setCompoundDrawables(img, null, null, null);// 画在左边
            hasShowPositionLine.setVisibility(View.GONE);
            hasShowPositionDelete.setVisibility(View.GONE);
            hasShowPositionText.setText("你在哪里?");
            hasShowPositionBotton.setEnabled(true);
        }

    }

    /**
     * The first fix that carried a district or street. Once it is set, location() reuses it
     * instead of querying again, and send builds the address from it.
     */
    BDLocation mLocation;


    /**
     * Either shows the cached fix at once, or configures the shared client with its default
     * options, registers mListener and starts it; results then arrive in onReceiveLocation.
     */
    private void location() {
        if (mLocation != null) {
            setLocationText(mLocation);
        } else {

            LocationClientOption mOption = LJApp.of().location.getDefaultLocationClientOption();

            LJApp.of().location.setLocationOption(mOption);
            LJApp.of().location.registerListener(mListener);
            LJApp.of().location.start();
        }
    }

    /**
     * Stops the shared client and detaches mListener whenever the screen leaves view, so fixes
     * don't keep updating a hidden activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LJApp.of().location.unregisterListener(mListener);
        LJApp.of().location.stop();

    }

    /**
     * Counts successful fixes that lacked both district and street; it is reset on a usable fix or
     * on giving up.
     */
    int locateFailCount = 0;
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location) {
                return;
            }
            // Fixes that fail the success check are ignored without touching the counter.
            if (Utils.isLocationSuccess(location)) { // 定位成功
                if (location.getDistrict() != null || location.getStreet() != null) {
                    mLocation = location;
                    locateFailCount = 0;
                    setLocationText(location);
                    LJApp.of().location.unregisterListener(mListener);
                    LJApp.of().location.stop();
                } else {// 重试10次
                    // The counter is checked before it is incremented, so from a fresh count the
                    // twelfth district-less fix (counter 11 > 10) gives up, resets the row and
                    // stops the client.
                    if (locateFailCount > 10) {
                        locateFailCount = 0;
                        isShowLoction = false;
                        positioning(false);
                        LJApp.showToast("定位失败...");
                        LJApp.of().location.unregisterListener(mListener);
                        LJApp.of().location.stop();
                        return;
                    }
                    locateFailCount++;
                }
                // Runs for every successful fix that didn't give up, including the usable one just
                // stored.
                LocationService.location2str(location);
            }
        }

    };

    /**
     * Shows district and street joined by a dash; either part prints as null when the fix lacked
     * it.
     */
    private void setLocationText(BDLocation location) {
        hasShowPositionText.setText(location.getDistrict() + "-" + location.getStreet());
    }

    /**
     * The current selection in display order; onMove reorders it and onActivityResult replaces it.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();

    private GridImageAdapter.onAddPicClickListener onAddImagePicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Passing the current selection preselects it, so the picker returns the complete new
            // selection, which replaces the old list. Request code 909 is matched in
            // onActivityResult, and the limit of 9 matches adapter.setSelectMax.
            PictureSelectorExt.create(PublishDynamicActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    // 最小选择数量
                    .minSelectNum(1)
                    // 每行显示个数
                    .imageSpanCount(4)
                    // 是否显示gif图片
                    .isGif(true)
                    // 是否可预览图片
                    .previewImage(true)
                    // 是否显示拍照按钮
                    .isCamera(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isZoomAnim(true)
                    // 拍照保存图片文件夹
                    .setOutputCameraPath("/CustomPath")
                    .selectionMedia(selectImageList)
                    .previewEggs(true)
                    .forResult(909);
        }
    };

    /**
     * Maps each original image path to its compressed path. uploadImage adds entries and nothing
     * removes them, so entries for deselected images stay but are ignored, because getUploadImages
     * walks only selectImageList.
     */
    private Map<String, String> original2smallImages = new HashMap<>();

    /**
     * Returns compressed paths in the current drag order. It skips any image without a non-empty
     * compressed path, so an image still compressing or whose compression failed is left out.
     */
    public List<String> getUploadImages() {
        List<String> selectImageString = new ArrayList<>();
        for (LocalMedia localMedia : selectImageList) {
            String path = localMedia.getPath();
            if (hasSmallUrl(path)) {
                selectImageString.add(getSmallUrl(path));
            }
        }
        return selectImageString;
    }

    private boolean hasSmallUrl(String s) {
        return !TextUtils.isEmpty(original2smallImages.get(s));
    }

    private String getSmallUrl(String original) {
        return original2smallImages.get(original);
    }

    /**
     * Enables long-press drag to reorder the image grid, keeping selectImageList in the same order
     * as the cells on screen.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags;//拖动
            int swipeFlags;//滑动
            // GridLayoutManager extends LinearLayoutManager, so the grid check must come first.
            // initView installs a three-column grid, which gets drag in all four directions and no
            // swipe.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = 0;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = 0;
            } else {
                dragFlags = 0;
                swipeFlags = 0;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Targets at or past the end of selectImageList have no entry to swap with, so the
            // move is refused.
            if (to >= selectImageList.size()) {
                return false;
            }
            // Repeated neighbour swaps shift the dragged item one step at a time. Moving from 0 to
            // 2 swaps (0,1) then (1,2), so the item lands at 2 and the two items between slide
            // back one place.
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(selectImageList, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(selectImageList, i, i - 1);
                }
            }
            adapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // On drag start the cell is scaled up by 10% and, if VIBRATE is granted, the device
            // vibrates for 70 ms; clearView undoes the scale when the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
                String vibratorService = VIBRATOR_SERVICE;

                if (PermissionCheckUtil.checkPermissions(getActivity(), new String[]{Manifest.permission.VIBRATE})) {
                    Vibrator vibrator = (Vibrator) getSystemService(vibratorService);
                    vibrator.vibrate(70);
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    });

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        mHeadView.setTitle("发动态");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishDynamicActivity.this.finish();
            }
        });
        mHeadView.addRightTextButton("发表", R.id.right_btn);
        // throttleFirst passes the first tap and drops further taps for 200 ms, so a quick double
        // tap calls send once.
        RxView.clicks(mHeadView.findViewById(R.id.right_btn))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    send();
                });
        mRecyclerViewImage.setLayoutManager(
                new LinearLayoutManager(PublishDynamicActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
        mRecyclerViewImage.setNestedScrollingEnabled(false);
        mRecyclerViewImage.setHasFixedSize(true);
        mRecyclerViewImage.setFocusable(false);
        // The three-column grid set here is the manager the list ends up with, and the one
        // getMovementFlags matches as a grid.
        mRecyclerViewImage.setLayoutManager(new GridLayoutManager(this, 3));
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_16);
        mRecyclerViewImage.addItemDecoration(new SpacesItemDecoration(spacing, spacing));
        adapter = new GridImageAdapter(this, onAddImagePicClickListener);

        // Attaching the helper turns on the long-press reordering defined above.
        helper.attachToRecyclerView(mRecyclerViewImage);

        // The adapter is given the same list object that onMove reorders.
        adapter.setList(selectImageList);
        adapter.setSelectMax(9);
        mRecyclerViewImage.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectImageList.get(position);
                ImageEnlargeActivity.l(PublishDynamicActivity.this, media.getPath());
            }
        });
        // Starts the location row in its idle state.
        positioning(false);

        // Lets the text box scroll its own content when it sits inside a scrolling parent.
        mPublishContent.setOnTouchListener(new SolveEditTextScrollClash(mPublishContent));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // PublishDynamicActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 is the request code the picker was opened with; a cancelled pick leaves the
        // selection unchanged.
        if (resultCode == RESULT_OK && requestCode == 909) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The result becomes the new selection and is handed to the adapter as the same list
            // object, so later drags in onMove reorder what the grid shows.
            selectImageList = selectList;
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            uploadImage(selectList);
        }
    }

    /**
     * The checks run in order: an unfinished earlier post, then running compression, then a
     * minimum length that applies only when there is no compressed image. For example, four
     * characters with no images is refused, while empty text with one compressed image is
     * accepted.
     */
    private void send() {

        if (PostPresenter.isPostSendInProgress()) {
            LJApp.showToast("稍等， 后台发布已经存在");
            return;
        }
        if (imageLoading) {
            LJApp.showToast("稍等， 图片加载中...");
            return;
        }
        String text = mPublishContent.getText().toString();
        List<String> uploadImages = getUploadImages();
        if ((uploadImages == null || uploadImages.isEmpty()) && text.length() < 5) {
            LJApp.showToast("最少5个字");
            return;
        }
        // The notice is only informational; publishing goes ahead either way.
        if (!FilePresenter.of().hasRemoteUrl(uploadImages)) {
            LJApp.showToast("后台发布中...");
        }
        // The address comes from any cached fix, even after the user deleted the location;
        // isShowLoction is passed separately.
        String address = mLocation != null ? mLocation.getDistrict() + "-" + mLocation.getStreet() : null;
        PostPresenter.of().publishDynamicImage(text, uploadImages, isShowLoction,address);

        finish();
    }

    @OnClick({R.id.hasShowPosition_delete, R.id.hasShowPosition_botton})
    public void onViewClicked(View view) {
        // Delete drops the location choice and stops the client but keeps mLocation, so a later
        // tap shows the cached place at once. Tapping the row sets the flag and either reuses that
        // fix or starts a lookup.
        switch (view.getId()) {
            case R.id.hasShowPosition_delete:
                isShowLoction = false;
                positioning(false);
                LJApp.of().location.unregisterListener(mListener);
                LJApp.of().location.stop();
                break;
            case R.id.hasShowPosition_botton:
                isShowLoction = true;
                positioning(true);
                location();
                break;
        }

    }

    /**
     * Compresses only images not already in original2smallImages, so re-picking A and B plus C
     * compresses just C. containsKey counts any entry, so a path that is already mapped is never
     * compressed again.
     */
    private void uploadImage(List<LocalMedia> uploadImages) {
        if (uploadImages == null || uploadImages.size() == 0) {
        } else {
            List<String> originalPath = new ArrayList<>();
            List<LocalMedia> noExistImgs = new ArrayList<>();
            for (LocalMedia img : uploadImages) {
                if (!original2smallImages.containsKey(img.getPath())) {
                    noExistImgs.add(img);
                }
            }
            for (LocalMedia media : noExistImgs) {
                originalPath.add(media.getPath());
            }

            // When every image is already known, imageLoading stays false and nothing runs.
            if (originalPath.isEmpty()) return;

            imageLoading = true;
            // The compression results are turned into a plain original-to-compressed path map.
            // Both subscribe and observe use the io scheduler, so onNext runs off the main thread.
            CommonPresenter.getInstance().compressionImage(originalPath, true).flatMap(map -> {
                Map<String, String> original2smallImages = new HashMap<>();
                for (String key : map.keySet()) {
                    original2smallImages.put(key, map.get(key).getPath());
                }
                return Observable.just(original2smallImages);
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new LJObserver<Map<String, String>>() {
                        @Override
                        public void onNext(Map<String, String> original2smallImages) {
                            // Merging the results lets getUploadImages include these images, and
                            // clearing imageLoading unblocks send. The compressed paths are then
                            // passed to FilePresenter.preRemoteUrl with an empty callback.
                            PublishDynamicActivity.this.original2smallImages.putAll(original2smallImages);
                            imageLoading = false;
                            ArrayList<String> originals = new ArrayList<>(original2smallImages.keySet());
                            ArrayList<String> smalls = new ArrayList<>(original2smallImages.values());
                            FilePresenter.of().preRemoteUrl(smalls, new Callback<List<String>>() {
                                @Override
                                public void callback(List<String> list) {
                                }
                            });

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing the flag on failure keeps send usable. Images that failed
                            // have no entry, so getUploadImages leaves them out and a later pick
                            // compresses them again.
                            imageLoading = false;
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * Touch listener for the post text box. While the box has text to scroll, it asks the parent
     * not to intercept touches, and it releases that request on ACTION_UP.
     */
    public class SolveEditTextScrollClash implements View.OnTouchListener {


        private EditText editText;


        public SolveEditTextScrollClash(EditText editText) {
            super();
            this.editText = editText;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == editText.getId()) {
                if (canVerticalScroll(editText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            // Returning false leaves the event to the EditText's own handling, so typing,
            // selection and scrolling still work.
            return false;
        }


        /**
         * 判断editText时候可以垂直滑动
         *
         * @param editText 待判断的editText
         * @return true：可以垂直滑动
         * false：不可以垂直滑动
         */
        private boolean canVerticalScroll(EditText editText) {
            //滚动的距离
            int scrollY = editText.getScrollY();
            //EditText 中内容的高度
            int scrollRange = editText.getLayout().getHeight();
            //滚动范围 = 内容高度 - (控件高度 - 上下内边距)
            int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
            //滚动边界
            int scrollDifference = scrollRange - scrollExtent;
            // Text that exactly fills the box can't scroll.
            if (scrollDifference == 0) {
                return false;
            }
            // Take content 500 px high in a 300 px box with 20 px padding top and bottom: extent
            // is 260 and the difference is 240. scrollY 0 counts as scrollable (0 < 239), as does
            // any scrollY above 0. Short text gives a negative difference, so scrollY 0 returns
            // false.
            return (scrollY > 0) || (scrollY < scrollDifference - 1);
        }
    }
}

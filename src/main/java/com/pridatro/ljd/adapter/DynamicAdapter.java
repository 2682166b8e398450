/*
 * Renders posts as timeline rows. Each row has a month/day label that is hidden when the previous
 * post has the same date, a text excerpt, either a video player or a three-column photo grid, and
 * a detail icon whose target depends on the post type. BaseQuickAdapter calls convert for every
 * row. convert works out the data position by removing header rows and stores it as the row view's
 * tag, so the adapter-wide onClick can pass it to the listener given to setOnItemClickListener.
 * addHeaderView attaches the listener from setOpenCameraListener to the header's camera view, so
 * that listener must be set before the header is added.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DemandDetailActivity;
import com.pridatro.ljd.activity.DynamicDetilsActivity;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.activity.ServiceDetailActivity;
import com.pridatro.ljd.activity.TeamBattleDetailsActivity;
import com.pridatro.ljd.model.PostsBean;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.utils.ViewHelper;
import com.pridatro.ljd.widget.AVPlayer;
import com.pridatro.ljd.widget.NineGridImageView;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class DynamicAdapter extends BaseQuickAdapter<PostsBean.DataBean, DynamicAdapter.DynamicHolder> implements View.OnClickListener{
    DynamicDetilsPhotoAdapter mDynamicDetilsPhotoAdapter;
    /**
     * Used for resources, the grid layout manager and for starting every detail or image activity
     * from a click.
     */
    private Context context;

    public DynamicAdapter(Context context, List<PostsBean.DataBean> data) {
        super(R.layout.item_dynamic, data);
        this.context = context;
    }

    @Override
    protected void convert(DynamicHolder helper, final PostsBean.DataBean item) {
        // Header views come before the data, so the adapter position is shifted back to index the
        // data; with one header, adapter position 3 becomes data item 2.
        int position=helper.getAdapterPosition()-getHeaderLayoutCount();

        // The substrings below take the month from characters 5–6 and the day from characters 8–9,
        // and compare characters 0–9, so this string must be at least ten characters in a
        // yyyy-MM-dd layout.
        String date = TimeUtils.timeTodate(item.getRecordCreateTime());
        // The first data item always shows its label, because it has no predecessor to compare
        // with.
        if (position == 0) {
            helper.mMonth.setText(date.substring(5, 7) + "月");
            helper.mDay.setText(date.substring(8, 10));
            helper.mDay.setVisibility(View.VISIBLE);
            helper.mMonth.setVisibility(View.VISIBLE);
        } else {
            // The whole date part (year, month and day) is compared with the preceding item.
            if (date.substring(0, 10).equals(TimeUtils.timeTodate(getItem(position - 1).getRecordCreateTime()).substring(0, 10))) {
                // Text is still set and the label is made INVISIBLE rather than GONE, so it keeps
                // its space and same-day rows stay aligned with the first one.
                helper.mMonth.setText(date.substring(5, 7) + "月");
                helper.mDay.setText(date.substring(8, 10));
                helper.mDay.setVisibility(View.INVISIBLE);
                helper.mMonth.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is set in every branch because holders are recycled and could
                // otherwise keep a hidden label from an earlier row.
                helper.mMonth.setText(date.substring(5, 7) + "月");
                helper.mDay.setText(date.substring(8, 10));
                helper.mDay.setVisibility(View.VISIBLE);
                helper.mMonth.setVisibility(View.VISIBLE);
            }
        }

        // Text longer than 200 characters is cut to its first 200 plus "..."; null text clears the
        // view so a recycled row does not show an older post.
        if (item.getPostText() != null) {
            if (item.getPostText().length() > 200) {
                helper.mContent.setText(item.getPostText().substring(0, 200) + "...");
            } else {
                helper.mContent.setText(item.getPostText());
            }

        } else {
            helper.mContent.setText("");
        }
        final List<String> strings;


        strings = Utils.strToList(item.getPics());

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        int screenWidthDip = dm.widthPixels;
        // Unlike position, this is the raw adapter position, headers included.
        helper.mVideoView.positionInList=helper.getAdapterPosition();
        // The video branch runs only when there are no pictures and a video URL exists; every
        // other case, including no pictures and no video, shows the photo grid.
        if (strings.size() == 0&&item.getVideo()!=null) {
            ViewGroup.LayoutParams layoutParams = helper.mVideoView.getLayoutParams();
            helper.mImagess2.setVisibility(View.GONE);
            helper.mVideoView.setVisibility(View.VISIBLE);
            // With known dimensions, both orientations end with a width of dp_200 and a height
            // scaled by the video's aspect ratio.
            if (item.getVideoWidth() > 0 && item.getVideoHeight() > 0) {
                if (item.getVideoWidth() > item.getVideoHeight()) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    helper.mVideoView.setLayoutParams(layoutParams);

                    ViewHelper.makeMeasureSpec(helper.itemView);
                    final int width = ((View) helper.mVideoView.getParent()).getMeasuredWidth();

                    layoutParams.width=(int) helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
                    // Landscape uses float scaling: if dp_200 is 400 px, a 1920×1080 video gets
                    // 1080 × (400/1920) = 225 px.
                    layoutParams.height = (int) (item.getVideoHeight() * ((float) layoutParams.width / item.getVideoWidth())
                    );
                } else {
                    layoutParams.width = (int) helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
                    // Portrait uses integer arithmetic: 400 × 1920 / 1080 = 711 px, with the
                    // fraction dropped.
                    layoutParams.height = layoutParams.width * item.getVideoHeight() / item.getVideoWidth();
                }
            } else {
                // Without usable dimensions the player takes the full width and a fixed dp_200
                // height.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height =(int) helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
            }
            helper.mVideoView.setLayoutParams(layoutParams);
            helper.mVideoView.setUp(item.getVideo(), "", 1);
        } else {
            helper.mImagess2.setVisibility(View.VISIBLE);
            helper.mVideoView.setVisibility(View.GONE);
            // A new adapter over this post's picture list is built on every bind, so a recycled
            // grid never shows another post's images.
            DynamicDetilsPhotoAdapter photoAdapter = new DynamicDetilsPhotoAdapter(R.layout.item_dynamic_detils_photo_layout, strings);
            helper.mImagess2.setLayoutManager(new GridLayoutManager(context, 3));
            // The decoration is added only once per recycled RecyclerView; adding it on every bind
            // would stack the spacing.
            if(helper.mImagess2.getItemDecorationCount()==0)
                helper.mImagess2.addItemDecoration(new SpacesItemDecoration(15,15,0));
            helper.mImagess2.setAdapter(photoAdapter);
            // Clicking a picture opens the enlarged view at that index, which is passed as a
            // String, together with the whole list.
            photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, ImageEnlargeActivity.class);
                    intent.putExtra("position", position + "");
                    intent.putStringArrayListExtra("imgList", (ArrayList<String>)strings);
                    context.startActivity(intent);
                }
            });
        }

        // A null type hides the icon. A type other than the four handled leaves the icon visible,
        // and a click on it does nothing.
        final String type = item.getType();
        if (type != null) {
            helper.mDetail.setVisibility(View.VISIBLE);
            helper.mDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("demand".equals(type)) {
                        Intent mDemandDetailInten = new Intent(context, DemandDetailActivity.class);
                        // Demand and service screens get keyId as a Long, while the challenge
                        // screen gets it unchanged.
                        mDemandDetailInten.putExtra("demandId", Long.valueOf(item.getKeyId()));
                        context.startActivity(mDemandDetailInten);
                    } else if ("service".equals(type)) {
                        Intent mServiceDetailIntent = new Intent(context, ServiceDetailActivity.class);
                        mServiceDetailIntent.putExtra("serviceId", Long.valueOf(item.getKeyId()));
                        context.startActivity(mServiceDetailIntent);
                    } else if ("challenge".equals(type)) {
                        Intent mt = new Intent(context, TeamBattleDetailsActivity.class);
                        mt.putExtra("team_id", item.getKeyId());
                        context.startActivity(mt);
                    } else if ("other".equals(type)) {
                        // The "other" case passes the row's data position together with the post
                        // id.
                        int dynamic_id = item.getId();
                        Intent intent = new Intent(context, DynamicDetilsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("dynamic_id", dynamic_id);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            helper.mDetail.setVisibility(View.GONE);
        }
        // The data position is stored as the tag; onClick reads it back as an Integer.
        helper.itemView.setTag(position);
        helper.itemView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // A click is ignored when no listener has been set.
        if(mOnItemClickListener!=null) mOnItemClickListener.onItemClick((Integer)v.getTag());
    }
    public static class DynamicHolder extends BaseViewHolder {
        @BindView(R.id.mDay)
        TextView mDay;
        @BindView(R.id.mMonth)
        TextView mMonth;
        @BindView(R.id.mImages)
        NineGridImageView<String> mImages;
        @BindView(R.id.mImagess)
        ImageView mImagess;
        @BindView(R.id.mContent)
        TextView mContent;
        @BindView(R.id.mDetail)
        ImageView mDetail;
        @BindView(R.id.mVideoView)
        AVPlayer mVideoView;
        @BindView(R.id.mImagess2)
        RecyclerView mImagess2;
        @BindView(R.id.mbox)
        RelativeLayout mbox;
        public DynamicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Read only inside addHeaderView, so setting it later does not affect a header that was
     * already added.
     */
    View.OnClickListener mOpenCameraListener;

    public void setOpenCameraListener(View.OnClickListener openCameraListener) {
        mOpenCameraListener = openCameraListener;
    }

    /**
     * Both lookups allow the view to be missing: the camera view gets the stored listener and the
     * message view is hidden, before the header is passed to the base adapter.
     */
    @Override
    public int addHeaderView(View header) {


        View mTodyLay = header.findViewById(R.id.dynamic_tody_iv);
        if (mTodyLay != null) {
            mTodyLay.setOnClickListener(mOpenCameraListener);
        }
        View mMassageLay = header.findViewById(R.id.dynamic_massage_iv);
        if (mMassageLay != null) {
            mMassageLay.setVisibility(View.GONE);
        }
        return super.addHeaderView(header);
    }

    ///条目监听事件
    private OnItemClickListener mOnItemClickListener;
    /**
     * Replaces any earlier listener; this listener receives data positions, not adapter positions.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    //监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

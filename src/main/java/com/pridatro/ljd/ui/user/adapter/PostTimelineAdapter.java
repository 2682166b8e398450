/*
 * Shows a timeline of posts in a list, choosing a row type for each post from its video and
 * picture fields. Every type inflates the same row layout and then puts a type-specific content
 * layout into its container, and each holder subclass calls super.bind before loading its own
 * media. The base bind fills the row's month and day labels and hides them when the previous post
 * has the same date string, so posts from one day share a single date. It reads that previous post
 * through the adapter reference the holder gets in onCreateDefViewHolder. Tapping a row opens the
 * detail screen with the post id, and setOpenCameraListener must be called before addHeaderView
 * for the header's camera icon to receive it.
 */
package com.pridatro.ljd.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DynamicDetilsActivity;
import com.pridatro.ljd.entity.Post;
import com.pridatro.ljd.ui.adapter.AbstractQuickAdapter;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.utils.ViewHelper;
import com.pridatro.ljd.widget.AVPlayer;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PostTimelineAdapter extends AbstractQuickAdapter<Post, PostTimelineAdapter.PostViewHolder> {
    /**
     * 默认类型
     */
    public final static int ITEM_TYPE_DEFAULT = 1;
    /**
     * 视频
     */
    public final static int ITEM_TYPE_VIDEO = 2;
    /**
     * 图片1个
     */
    public final static int ITEM_TYPE_PICTURE_CEL_1 = 3;
    /**
     * 图片2个
     */
    public final static int ITEM_TYPE_PICTURE_CEL_2 = 4;
    /**
     * 图片大于2个
     */
    public final static int ITEM_TYPE_PICTURE_CEL_3 = 5;
    protected Fragment fragment;

    public PostTimelineAdapter(Fragment fragment) {
        super(R.layout.item_post_timeline);
        this.fragment = fragment;
        //动态条目 点击 事件 处理
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              int dynamicId = getItem(position).getId();
                Intent intent=new Intent(view.getContext(),DynamicDetilsActivity.class);
                // The detail screen receives the post's id under the extra key dynamic_id.
                intent.putExtra("dynamic_id",dynamicId);
                view.getContext().startActivity(intent);
            }
        });
    }

    //发布动态的 监听
    View.OnClickListener mOpenCameraListener;

    /**
     * The listener is only stored here and is read when addHeaderView runs, so setting it after
     * the header has been added leaves that header's icon without it.
     */
    public void setOpenCameraListener(View.OnClickListener listener) {
        this.mOpenCameraListener = listener;
    }

    @Override
    public int addHeaderView(View view) {
        // Both lookups may find nothing, so the null checks let a header without these ids still
        // be added.
        View mOpenCamera = view.findViewById(R.id.dynamic_tody_iv);
        if (mOpenCamera != null) {
            mOpenCamera.setOnClickListener(mOpenCameraListener);
        }
        View dynamicMassageIv = view.findViewById(R.id.dynamic_massage_iv);
        if (dynamicMassageIv != null){
            dynamicMassageIv.setVisibility(View.GONE);
        }
        return super.addHeaderView(view);
    }
   //将item 的view 绑定到 数据上
    @Override
    protected void convert(PostViewHolder holder, Post item) {
        holder.bind(item);
    }

    /**
     * 计算需要显示多少字内容
     */
    public static int getLastCharIndexForLimitTextView(TextView paramTv, String paramString, int paramInt1, int paramInt2) {
        TextPaint localTextPaint = paramTv.getPaint();
        StaticLayout localStaticLayout = new StaticLayout(paramString, localTextPaint, paramInt1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int i = localStaticLayout.getLineCount();
        if (i > paramInt2) {
            return localStaticLayout.getLineStart(paramInt2) - 1;
        }
        return -1;
    }

    /**
     * Truncates by character count rather than by lines: a null string or one no longer than
     * paramInt is shown unchanged. Otherwise, with 250 characters and a limit of 200, it keeps 200
     * characters plus a space (length 201), colors "更多" over offsets 201 to 203 and then appends
     * an arrow icon.
     */
    public static void limitTextView(final TextView textView, String paramString, int paramInt, final View.OnClickListener mClickListener) {
        if (paramString == null || paramString.length() <= paramInt) {
            textView.setText(paramString);
            return;
        }

        String tmpString = paramString.substring(0,
                paramInt) + " ";
        int length = tmpString.length();
        paramString = tmpString + "更多";
        SpannableString spannableString = new SpannableString(paramString);
        // The overridden updateDrawState forces the same blue color, draws the suffix at the 12dp
        // size and turns off underlining whatever the TextView's own style is.
        ForegroundColorSpan span = new ForegroundColorSpan(0xFF84C1FA) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF84C1FA);
                ds.setTextSize(textView.getResources().getDimensionPixelSize(R.dimen.dp_12));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);

            }

            public void onClick(View widget) {
            }
        };

        // The span starts after the added space, so only the two suffix characters are recolored.
        spannableString.setSpan(span, length, paramString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(spannableString);

        Context context = textView.getContext();
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_post_text_more);
        // The icon is an 8dp square, and ImageSpan takes its width from these bounds.
        drawable.setBounds(0, 0, textView.getResources().getDimensionPixelSize(R.dimen.dp_8),//设置图标的位置
                textView.getResources().getDimensionPixelSize(R.dimen.dp_8));

        // These two characters are only placeholders: the ImageSpan set over exactly this range
        // draws the icon in their place.
        stringBuilder.append(new SpannableString(">>"));
        stringBuilder.setSpan(new ImageSpan(drawable) {

            @Override
            public void draw(@NonNull
                             Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                             int bottom, @NonNull Paint paint) {

                Drawable b = getDrawable();
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                // Averages twice the baseline with descent and the negative ascent to get the
                // vertical middle of the glyphs, then subtracts half the icon height to center it
                // there; for example, y=100, ascent=-30, descent=8 and an icon bottom of 24 give
                // (200+8-30)/2-12 = 77.
                int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;
                int dimen6px = 3; //上下移动3个像素

                // Saving and restoring the canvas keeps this translation from shifting anything
                // drawn after the icon.
                canvas.save();
                canvas.translate(x, transY + dimen6px);
                b.draw(canvas);
                canvas.restore();
            }
        }, paramString.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(stringBuilder);
    }

    /**
     * Applies the style only to the newly appended range; for example, with a 5-character builder
     * and d = "abc", the span covers offsets 5 to 8.
     */
    public static SpannableStringBuilder append(SpannableStringBuilder sp,
                                                CharSequence d, Object style, int flag) {

        int len = sp.length();
        sp.append(d);
        sp.setSpan(style, len, sp.length(), flag);
        return sp;

    }

    /**
     * A non-empty video string takes precedence over pictures. Otherwise the parsed picture count
     * selects the type: none gives the default type, 1 and 2 get their own types, and 3 or more
     * share the last type.
     */
    @Override
    protected int getDefItemViewType(int position) {

        Post post = getItem(position);
        String video = post.getVideo();
        if (!TextUtils.isEmpty(video)) {
            return ITEM_TYPE_VIDEO;
        }
        List<String> pics = Utils.strToList(post.getPics());
        if (pics == null || pics.isEmpty())
            return ITEM_TYPE_DEFAULT;
        int count = pics.size();
        return count == 1 ? ITEM_TYPE_PICTURE_CEL_1 : count == 2 ? ITEM_TYPE_PICTURE_CEL_2 : ITEM_TYPE_PICTURE_CEL_3;
    }

    @Override
    protected PostViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 根据不同的 条目显示状态 加载不同的条目
        ViewGroup layout = (ViewGroup) mLayoutInflater.inflate(mLayoutResId, parent, false);

        ViewGroup container = (ViewGroup) layout.findViewById(R.id.container);

        PostViewHolder holder = null;
        switch (viewType) {

            case ITEM_TYPE_DEFAULT:
                holder = new PostViewHolder(layout);
                break;

            case ITEM_TYPE_PICTURE_CEL_1:
                mLayoutInflater.inflate(R.layout.item_post_content_picture_1, container, true);
                holder = new Picture1ViewHolder(layout);
                break;
            case ITEM_TYPE_PICTURE_CEL_2:
                mLayoutInflater.inflate(R.layout.item_post_content_picture_2, container, true);
                holder = new Picture2ViewHolder(layout);
                break;
            case ITEM_TYPE_PICTURE_CEL_3:
                mLayoutInflater.inflate(R.layout.item_post_content_picture_3, container, true);
                holder = new Picture3ViewHolder(layout);
                break;
            // Video posts get Video2ViewHolder, which shows a still thumbnail rather than a
            // player.
            case ITEM_TYPE_VIDEO:
                mLayoutInflater.inflate(R.layout.item_post_content_video_1, container, true);
                holder = new Video2ViewHolder(layout);
                break;
            default:
                holder = new PostViewHolder(layout);
                break;
        }
        // Without the adapter reference, getItemPosition returns 0 and bind cannot look up the
        // previous post.
        holder.setAdapter(this);
        return holder;
    }


    static class PostViewHolder extends BaseViewHolder {
        protected Context mContext;
        TextView mDay;
        TextView mMonth;
        protected com.pridatro.ljd.entity.Post item;
        PostTimelineAdapter adapter;

        public PostViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mDay = (TextView) itemView.findViewById(R.id.post_timeline_day);
            mMonth = (TextView) itemView.findViewById(R.id.post_timeline_month);
        }

        protected BaseViewHolder setAdapter(PostTimelineAdapter adapter) {
            super.setAdapter(adapter);
            this.adapter = adapter;
            return this;
        }

        /**
         * Converts the layout position to an index in the data by subtracting header rows: with
         * one header, layout position 3 gives item 2. Header rows and a missing adapter give 0.
         */
        public int getItemPosition() {
            if (adapter == null || getLayoutPosition() < adapter.getHeaderLayoutCount()) {
                return 0;
            }
            return getLayoutPosition() - adapter.getHeaderLayoutCount();
        }

        public void bind(com.pridatro.ljd.entity.Post item) {
            this.item = item;
            int position = getItemPosition();
            try {
                // The first item has no predecessor, so lastTime stays null and its date always
                // shows.
                String lastTime = position == 0 ? null :
                        TimeUtils.timeTodate(adapter.getItem(position - 1).getRecordCreateTime());

                String timeStr = TimeUtils.timeTodate(item.getRecordCreateTime());
                if (lastTime != null && timeStr != null && timeStr.equals(lastTime)) {
                    // Characters 5–6 of the formatted string are used as the month and 8–9 as the
                    // day. The labels still get text while invisible, and INVISIBLE keeps their
                    // space, so grouped rows keep the same height.
                    mMonth.setText(timeStr.substring(5, 7) + "月");
                    mDay.setText(timeStr.substring(8, 10));

                    mDay.setVisibility(View.INVISIBLE);
                    mMonth.setVisibility(View.INVISIBLE);
                } else {
                    mMonth.setText(timeStr.substring(5, 7) + "月");
                    mDay.setText(timeStr.substring(8, 10));

                    mDay.setVisibility(View.VISIBLE);
                    mMonth.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Applog.e(e);
                mDay.setVisibility(View.INVISIBLE);
                mMonth.setVisibility(View.INVISIBLE);
            }

            //设置 动态 显示内容
            TextView mPostContent = (TextView) getView(R.id.post_content);
            String post_text = item.getPostText();
            // Post text is cut at 200 characters with the "更多" suffix, and an empty text hides the
            // view completely.
            limitTextView(mPostContent, post_text, 200, null);
            mPostContent.setVisibility(TextUtils.isEmpty(post_text) ? View.GONE : View.VISIBLE);
        }


    }

    static class VideoViewHolder extends PostViewHolder {
        public VideoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Post item) {
            super.bind(item);
        }
    }

    /**
     * Sizes an AVPlayer from the post's stored video dimensions before setting it up with the
     * video URL.
     */
    static class Video1ViewHolder extends VideoViewHolder {
        public Video1ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Post item) {
            super.bind(item);
            AVPlayer player = (AVPlayer) getView(R.id.mVideoView);
            player.setVisibility(View.VISIBLE);

            //布局宽高
            ViewGroup.LayoutParams params = player.getLayoutParams();

            //如果后台准备好了视频的宽高 则根据后台音视频的宽高 适配布局
            if (item.getVideoWidth() > 0 && item.getVideoHeight() > 0) {

                // For landscape video the width becomes 250dp and the height keeps the aspect
                // ratio: 1280×720 with a 750px width gives 750*720/1280 = 421px.
                if (item.getVideoWidth() > item.getVideoHeight()) {
                    //视频是横屏
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    player.setLayoutParams(params);
                    ViewHelper.makeMeasureSpec(itemView);
                    ((View) player.getParent()).getMeasuredWidth();

                    float targetWidth = itemView.getResources().getDimensionPixelSize(R.dimen.dp_250);

                    params.width = (int) targetWidth;
                    params.height = (int) (item.getVideoHeight() * (targetWidth / item.getVideoWidth()));
                } else {
                    // For portrait or square video the width is 200dp and the height is computed
                    // in integer arithmetic: 720×1280 at 600px gives 600*1280/720 = 1066px.
                    params.width = itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
                    params.height = params.width * item.getVideoHeight() / item.getVideoWidth();
                }

            } else {
                // When either dimension is missing or zero, the player fills the width at a fixed
                // 200dp height, which also avoids dividing by a zero width.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
            }
            player.setLayoutParams(params);

            player.positionInList = getAdapterPosition();
            player.setUp(item.getVideo(), "", 1);
        }
    }

    static class Video2ViewHolder extends VideoViewHolder {
        public Video2ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Post item) {
            super.bind(item);
            String videoUrl = item.getVideo();

            // Only http URLs get the query suffix; any other non-empty string, or an empty one, is
            // passed to Glide unchanged as the thumbnail source.
            String thumUrl = videoUrl;
            if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("http"))
                thumUrl = videoUrl + "?vframe/jpg/offset/1";


            ImageView imageView = getView(R.id.image1);
            // skipMemoryCache keeps these frames out of Glide's memory cache, so each bind loads
            // the thumbnail again instead of taking it from memory.
            GlideApp.with(mContext)
                    .load(thumUrl)
                    .placeholder(R.color.black)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }

    static class PictureViewHolder extends PostViewHolder {
        protected List<String> imageUrls;

        public PictureViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Post item) {
            super.bind(item);
            // The picture list is parsed again on every bind, so getUrl always reflects the post
            // currently bound.
            imageUrls = Utils.strToList(item.getPics());
        }

        protected void loadUrl(int resId, String url, int placeHolderResId) {
            // Whatever resId is, only image1 is registered for the adapter's child-click callback.
            addOnClickListener(R.id.image1);
            ImageView imageView = (ImageView) getView(resId);
            url += "?imageslim";
            itemView.getResources().getDimensionPixelSize(R.dimen.dp_4);
            GlideApp.with(mContext)
                    .load(url)
                    .placeholder(placeHolderResId == 0 ? R.color.color_placeholder : placeHolderResId)
                    .skipMemoryCache(true)
                    .into(imageView);
        }

        /**
         * Crops the image to width×height and then rounds its corners by 4dp, with no margin,
         * after adding the same query suffix as the other overload.
         */
        protected void loadUrl(int resId, String url, int placeHolderResId, int width, int height) {
            addOnClickListener(R.id.image1);
            ImageView imageView = (ImageView) getView(resId);
            url += "?imageslim";
            int cornerSize = itemView.getResources().getDimensionPixelSize(R.dimen.dp_4);
            GlideApp.with(mContext)
                    .load(url)
                    .placeholder(placeHolderResId == 0 ? R.color.color_placeholder : placeHolderResId)
                    .transforms(new CropTransformation(width, height), new RoundedCornersTransformation(cornerSize, 0))
                    .skipMemoryCache(true)
                    .into(imageView);
        }

        protected String getUrl(int index) {
            // Returns null when there is no list or the index is past its end, so a three-cell row
            // with fewer pictures gets null for the missing cells.
            return imageUrls == null || index >= imageUrls.size() ? null : imageUrls.get(index);
        }
    }

    class Picture1ViewHolder extends PictureViewHolder {
        public Picture1ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Post item) {
            super.bind(item);
            // Loads one picture cropped to 618×400.
            loadUrl(R.id.image1, getUrl(0), R.color.color_post_placeholder_1, 618, 400);
        }
    }

    class Picture2ViewHolder extends PictureViewHolder {
        public Picture2ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Post item) {
            super.bind(item);
            loadUrl(R.id.image1, getUrl(0), R.color.color_post_placeholder_1, 304, 400);
            // Loads two pictures side by side, each cropped to 304×400 with its own placeholder
            // color.
            loadUrl(R.id.image2, getUrl(1), R.color.color_post_placeholder_2, 304, 400);
        }
    }

    class Picture3ViewHolder extends PictureViewHolder {
        public Picture3ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Post item) {
            super.bind(item);
            // Loads one 400×400 image and two 208×196 images. The count label reads "N张" but is
            // visible only when there are more than three pictures.
            loadUrl(R.id.image1, getUrl(0), R.color.color_post_placeholder_1, 400, 400);
            loadUrl(R.id.image2, getUrl(1), R.color.color_post_placeholder_2, 208, 196);
            loadUrl(R.id.image3, getUrl(2), R.color.color_post_placeholder_3, 208, 196);

            boolean showNumber = imageUrls != null && imageUrls.size() > 3;
            setText(R.id.number, imageUrls != null ? imageUrls.size() + "张" : "0");
            setVisible(R.id.number, showNumber);
        }
    }

}

/*
 * Shows picked pictures as square cells in a RecyclerView, each with a delete button, plus an add
 * cell while the list is below its limit. The cells are built in code in onCreateViewHolder.
 * onBindViewHolder then decides per position whether a cell shows a picture loaded with Glide or
 * the drawn plus, and wires its clicks. Deletes edit the shared list in place and redraw
 * everything, while adds and picture taps are only reported to the listeners, so the caller fills
 * the list and notifies. setList and setSelectMax do not notify, so the caller triggers the
 * redraw.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures for the publish/feedback screens. Each picture has a delete button
 * that removes it from the list; while fewer than selectMax pictures are picked, a last "+" cell
 * asks the add listener to open the picker. Picture positions equal indexes in the list passed to
 * setList (kept by reference, so callers may reorder it and call notifyItemMoved).
 * <p>
 * Each cell is a square frame holding a content frame with the picture (the view that is clicked)
 * and the delete button, i.e. clicked view → content frame → cell → RecyclerView.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * The add cell's view type; that cell always sits at the position just after the last picture.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    /** Tapped "+" cell. */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /** Tapped "+" cell; view is the tapped picture view inside the cell. */
    public interface onAddMorePicClickListener {
        void onAddPicClick(View view);
    }

    /** Tapped picture at position (an index in the list). */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    /**
     * Starts empty so counting and binding work before setList; afterwards it is the caller's own
     * list, which delete clicks edit in place.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on pictures; once the list reaches it the add cell is no longer counted.
     */
    private int selectMax = 9;
    /**
     * Only one of these two add listeners is set, depending on the constructor used; the add cell
     * calls whichever is not null.
     */
    private onAddPicClickListener mOnAddPicClickListener;
    private onAddMorePicClickListener mOnAddMorePicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
    }

    /**
     * @param position the index of the form step this grid belongs to (the step keeps it in its
     *                 own row tag; the adapter does not need it)
     */
    public GridImageAdapter(Context context, onAddMorePicClickListener listener, int position) {
        this.context = context;
        this.mOnAddMorePicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Null becomes an empty list so getItemCount and binding never meet null; nothing is
        // redrawn here.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra position for the add cell while below the limit: with selectMax 9 and 3
        // pictures there are 4 cells, positions 0 to 2 pictures and 3 the add cell; with 9
        // pictures there are 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last picture is the add cell; when the list is full no
        // position reaches list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types get the same view tree; binding alone turns a cell into a picture or the
        // add cell.
        Context c = parent.getContext();
        float density = c.getResources().getDisplayMetrics().density;

        // Takes the full column width, and SquareFrameLayout makes its height match that width.
        SquareFrameLayout cell = new SquareFrameLayout(c);
        cell.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(c);
        cell.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView image = new ImageView(c);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView delete = new TextView(c);
        delete.setText("\u00d7");
        delete.setTextColor(0xFFFFFFFF);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        delete.setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0x99000000);
        delete.setBackground(round);
        // A 20dp circle at the top right, 4dp in from the edges; at density 2 that is 40px wide
        // with 8px margins.
        int size = (int) (20 * density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.topMargin = lp.rightMargin = (int) (4 * density);
        content.addView(delete, lp);

        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Cancels any Glide request on the image, then shows the drawn plus centred on a light
            // gray background with the delete button hidden.
            Glide.with(context).clear(holder.image);
            holder.image.setBackgroundColor(0xFFF2F2F2);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setImageDrawable(new PlusDrawable(holder.image.getResources().getDisplayMetrics().density));
            holder.delete.setVisibility(View.GONE);
            // The view handed to the add-more listener is the tapped ImageView, not the whole
            // cell.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                    if (mOnAddMorePicClickListener != null) {
                        mOnAddMorePicClickListener.onAddPicClick(v);
                    }
                }
            });
            // Returning here keeps all the picture wiring below away from the add cell.
            return;
        }

        LocalMedia media = list.get(position);
        // Undoes what the add cell branch sets (gray background, CENTER scale type) before loading
        // the picture's best available file.
        holder.image.setBackgroundColor(0);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(displayPath(media))
                .apply(RequestOptions.centerCropTransform())
                .into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time instead of the bound one, since
                // earlier deletions shift later cells; NO_POSITION, seen mid-layout, and stale
                // indexes past the list end are ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full redraw, because a removal shifts every later picture and may bring
                    // back the add cell: with selectMax 9 and 9 pictures, deleting one leaves 8
                    // pictures plus the add cell, still 9 items.
                    notifyDataSetChanged();
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same position check as delete, so the reported index is always a valid
                // index in the list.
                int index = holder.getAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION && index < list.size()) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    /** Compressed file first, then the cropped one, else the original. */
    private static String displayPath(LocalMedia media) {
        // A flag set with an empty path falls through, so media marked compressed but with no
        // compress path shows the crop or the original.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    /**
     * Keeps the picture and delete views so binding needs no view lookups; itemView is the square
     * cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView delete;

        ViewHolder(View itemView, ImageView image, TextView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }

    /** A frame as tall as it is wide. */
    private static class SquareFrameLayout extends FrameLayout {
        SquareFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with the width spec for both dimensions makes the height follow the width:
            // a column 120px wide yields a 120px square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    /** A gray "+" for the add cell. */
    private static class PlusDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        PlusDrawable(float density) {
            // The 28dp intrinsic size lets the CENTER scale type draw the plus at that size in the
            // middle of the cell; at density 2 it is 56px with a 4px round-capped stroke.
            size = (int) (28 * density);
            paint.setColor(0xFFBBBBBB);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Both lines span the shorter side of the bounds through their centre: 56x56 bounds
            // give lines from 0 to 56 on each axis, crossing at (28, 28).
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float half = Math.min(b.width(), b.height()) / 2f;
            canvas.drawLine(cx - half, cy, cx + half, cy, paint);
            canvas.drawLine(cx, cy - half, cx, cy + half, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter go to the single paint that draws both lines.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only two lines are painted and the rest of the bounds stays
            // clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}

/*
 * Shows a list of labels in a RecyclerView, each with a rounded background in the colour given by
 * its map. Every list entry is a map read by the keys "color" and "label". onBindViewHolder builds
 * a ShapeDrawable per row, using a fixed colour if parsing fails. Each row's position is stored as
 * its tag, and the adapter, registered as every row's click listener, forwards that position to
 * the listener from setOnItemClickListener.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.ljd.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Map;

public class ParticipantLabelAdapter extends RecyclerView.Adapter<ParticipantLabelAdapter.ParticipantLabelHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<Map<String,String>> list;
    public ParticipantLabelAdapter(Context mContext,ArrayList<Map<String,String>> list) {
        this.mContext = mContext;
        this.list = list;
    }
    @NonNull
    @Override
    public ParticipantLabelHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_participant_label,null);
        ParticipantLabelHolder holder = new ParticipantLabelHolder(view);
        // The adapter's onClick reads the position from the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantLabelHolder participantLabelHolder, final int i) {

        BigInteger mBigInteger0 = null;
        // Eight values are an x/y radius pair for each of the four corners, so all corners are
        // rounded by 20 pixels.
        float[] outerR = new float[] { 20, 20, 20, 20, 20, 20, 20, 20 };
        RoundRectShape mRoundRectShape = null;
        ShapeDrawable mShapeDrawable = null;

        try {
            // A value such as "#336699" becomes "ff336699", an opaque ARGB hex string. replace
            // changes every '#', not only the first.
            String color = list.get(i).get("color").replace("#","ff");//字符串先转BigInteger，再转换为ARGB颜色
            mBigInteger0 = new BigInteger(color, 16);
            mRoundRectShape = new RoundRectShape(outerR, null, null);
            mShapeDrawable = new ShapeDrawable(mRoundRectShape);
            // "ff336699" is larger than an int, but intValue keeps the low 32 bits, which are
            // exactly the ARGB colour.
            mShapeDrawable.getPaint().setColor(mBigInteger0.intValue());
            participantLabelHolder.mParticipantLabel.setBackground(mShapeDrawable);
        } catch (Exception e) {
            mRoundRectShape = new RoundRectShape(outerR, null, null);
            mShapeDrawable = new ShapeDrawable(mRoundRectShape);
            mShapeDrawable.getPaint().setColor(0x50333333);
            participantLabelHolder.mParticipantLabel.setBackground(mShapeDrawable);
        }

        try {
            participantLabelHolder.mParticipantLabel.setText(list.get(i).get("label"));
        }catch (Exception e){
            // INVISIBLE hides the label but keeps its space in the row.
            participantLabelHolder.mParticipantLabel.setVisibility(View.INVISIBLE);
        }
        participantLabelHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        // The result is the same as list.size(), and both branches give 0 for an empty list.
        return list.size()!=0? list.size():0;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener!=null){
            // If no listener has been set, clicks are ignored.
            onItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public class ParticipantLabelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mParticipantLabel)
        TextView mParticipantLabel;
        public ParticipantLabelHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
// 1.定义接口
    public interface OnItemClickListener{
        void onItemClick(int position);//数据点击事件
    }
    // 2.声明接口类型变量
    private OnItemClickListener onItemClickListener;
    // 3.创建含有接口类型参数的公开的方法，实参就是方法体中接口类型变量要引用的对象
    public void setOnItemClickListener(OnItemClickListener temp){
        onItemClickListener = temp;
    }
}

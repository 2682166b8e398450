/*
 * Shows a vertical menu of text entries in a RecyclerView with one entry highlighted.
 * onBindViewHolder swaps the background and text colours for the row whose index equals
 * selectedIndex and stores each row's position as its tag. The adapter is the click listener of
 * every row and passes the tagged position to the listener from setOnItemClickListener.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.ljd.R;

import java.util.ArrayList;

public class SelectTypeOneMenuAdapter extends RecyclerView.Adapter<SelectTypeOneMenuAdapter.SelectTypeOneMenuHolder>
implements View.OnClickListener {
    // 私有成员变量
    private Context mContext;
    // 数据源
    private ArrayList<String> mData= new ArrayList<>();

    /**
     * Starts at 0, so the first entry is highlighted until setSelectedIndex is called. An index
     * outside the list highlights nothing.
     */
    private int selectedIndex = 0;

    public SelectTypeOneMenuAdapter(Context mContext,ArrayList<String> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    /**
     * This only stores the index. Rows show the change after they are bound again, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public SelectTypeOneMenuHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_type_one_menu,null);
        SelectTypeOneMenuHolder holder = new SelectTypeOneMenuHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTypeOneMenuHolder selectTypeOneMenuHolder, int i) {
        // The selected row gets the inverse of the two colours used for all other rows.
        if (i==selectedIndex){
            selectTypeOneMenuHolder.mTheme.setBackgroundColor(0xffffffff);
            selectTypeOneMenuHolder.mTheme.setTextColor(0xff6769b6);
        }else {
            selectTypeOneMenuHolder.mTheme.setBackgroundColor(0xff6769b6);
            selectTypeOneMenuHolder.mTheme.setTextColor(0xffffffff);
        }
        String temp = mData.get(i);
        selectTypeOneMenuHolder.mTheme.setText(temp);

        // onClick reads this tag back, so the position it reports is the one from the last bind of
        // this row.
        selectTypeOneMenuHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return mData.size()!=0? mData.size():0;
    }

    public class SelectTypeOneMenuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTheme)
        TextView mTheme;
       public SelectTypeOneMenuHolder(View itemView) {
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
    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (onItemClickListener!=null)
            onItemClickListener.onItemClick((Integer) v.getTag());
    }
}

/*
 * Renders friend-relationship rows: each shows the user's nickname, the request message and a
 * state text whose label and background depend on the entry's status. Views are recycled through a
 * ViewHolder stored as the row's tag. A tap on the state text goes to the OnItemButtonClick
 * listener along with the row position and current status, leaving the response to that listener.
 */
package com.pridatro.ljd.im.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.im.server.response.UserRelationshipResponse;
import com.pridatro.ljd.widget.SelectableRoundedImageView;

public class NewFriendListAdapter extends BaseAdapters<UserRelationshipResponse.ResultEntity> {

    /**
     * May be null; taps on the state text are then ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    public NewFriendListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.rs_ada_user_ship, parent, false);
            holder.mName = (TextView) convertView.findViewById(R.id.ship_name);
            holder.mMessage = (TextView) convertView.findViewById(R.id.ship_message);
            holder.mHead = (SelectableRoundedImageView) convertView.findViewById(R.id.new_header);
            holder.mState = (TextView) convertView.findViewById(R.id.ship_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserRelationshipResponse.ResultEntity bean = dataSet.get(position);
        holder.mName.setText(bean.getUser().getNickname());
        holder.mMessage.setText(bean.getMessage());
        // The listener is set again on every bind, so a recycled view reports this row's position
        // and status, not the previous row's.
        holder.mState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClick(position, v, bean.getStatus());
                }
            }
        });

        // Status 11 is the only case that shows the R.drawable.de_add_friend_selector background;
        // the other listed cases clear it, so a recycled row does not keep it.
        switch (bean.getStatus()) {
            case 10:
                holder.mState.setText(R.string.request);
                holder.mState.setBackgroundDrawable(null);
                break;
            case 11:
                holder.mState.setText(R.string.agree);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.de_add_friend_selector);
                holder.mState.setBackgroundDrawable(drawable);
                break;
            case 20:
                holder.mState.setText(R.string.added);
                holder.mState.setBackgroundDrawable(null);
                break;
            case 21:
                holder.mState.setText(R.string.ignore);
                holder.mState.setBackgroundDrawable(null);
                break;
            case 30:
                holder.mState.setText(R.string.deleted);
                holder.mState.setBackgroundDrawable(null);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView mName;
        TextView mMessage;
        SelectableRoundedImageView mHead;
        TextView mState;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        /**
         * The boolean result is not read anywhere in this adapter.
         */
        boolean onButtonClick(int position, View v, int state);
    }
}

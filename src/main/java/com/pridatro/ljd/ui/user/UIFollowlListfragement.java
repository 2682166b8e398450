/*
 * Shows the users followed by the user named in the "uid" argument, reusing UIFans2ListFragment's
 * layout, back button and adapter. onCreate switches the API to USER_GET_MY_FOLLOW. The top bar is
 * retitled and gets a right button that opens UIFollowSearchFragment, and the paging anchor is
 * sent under the key minFollowsId instead of followId.
 */
package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pridatro.ljd.R;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.user.adapter.UserAdapter;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;

public class UIFollowlListfragement extends UIFans2ListFragment {

    /**
     * This class's own copy of the id; the parent reads the same argument into its private field.
     */
    private int uid;

    public static void launch(Context context,int id){
        Bundle args=new Bundle();
        args.putInt("uid",id);
        DelegateFragmentActivity.launch(context,UIFollowlListfragement.class,args);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid=getArguments().getInt("uid");
        setApi(Api.USER_GET_MY_FOLLOW);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs topbar, which UIFans2ListFragment sets in super.onViewCreated, so this call must
        // come after that.
        topbar.addRightImageButton(R.mipmap.icon_uses_friends_slide, R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIFollowSearchFragment.launch(getActivity());
            }
        });
        // Replaces the title set earlier by super.onViewCreated.
        topbar.setTitle("关注");
    }


    @Override
    public void setEmptyView(boolean foucus) {
        setNotingUi(R.mipmap.icon_details_comment,"您当前没有关注！");
    }

    @Override
    protected Object onGetParams(int type) {
        UserAdapter adapter = getAdapter();
        // Anchors the same way as the parent: type 1 uses the first item's id, other types use the
        // last item's id, and an empty list sends 0.
        if (type == 1) {
            return KValue.of("minFollowsId", adapter.getFristData() == null ? 0 : adapter.getFristData().getId()).append("beViewUid",uid).append("type", type).value();
        } else {
            return KValue.of("minFollowsId", adapter.getLastData() == null ? 0 : adapter.getLastData().getId()).append("beViewUid",uid).append("type", type).value();
        }
    }
}

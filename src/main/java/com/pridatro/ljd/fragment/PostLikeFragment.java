/*
 * Shows the likes on a post detail as a list whose vertical scrolling is left to an enclosing
 * container, with a text shown when there are none. Detail data may come through setDataBean
 * before or after the view exists: setDataBean only updates the empty message when views are
 * bound, and setlikedata, called from onViewCreated, attaches the adapter once the RecyclerView
 * exists. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.pridatro.ljd.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.LikeAdapter;
import com.pridatro.ljd.model.DynamicDetilsModel;
import com.pridatro.ljd.widget.ViewPagerForScrollView;

@SuppressLint("ValidFragment")
public class PostLikeFragment extends BaseFragment {

    private int mID;
    private int position;
    /**
     * Starts as an empty model so setlikedata can read it when no detail has arrived yet.
     */
    private DynamicDetilsModel dataBean = new DynamicDetilsModel();
    private LikeAdapter likeAdapter;
    private ViewPagerForScrollView pager;

    @BindView(R.id.user_nocomment_tv)
    TextView mNoComment;

    Unbinder unbinder;
    @BindView(R.id.mComment_rv)
    RecyclerView mUserCommentRv;

    public PostLikeFragment() {
    }

    public PostLikeFragment(ViewPagerForScrollView pager) {
        this.pager = pager;
    }

    /**
     * Stores the detail and, if views are bound, shows the empty-likes message for a size of 0 or
     * hides it otherwise; it does not rebuild the list adapter.
     */
    public void setDataBean(DynamicDetilsModel dataBean) {
        this.dataBean = dataBean;
        if (mNoComment != null) {
            if (dataBean.getLikes().size() == 0) {
                mNoComment.setText("暂时没有点赞哦！");
                mNoComment.setVisibility(View.VISIBLE);
            } else {
                mNoComment.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comentfragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the detail may have arrived before the pager made this page
        setlikedata();
    }

    public void setlikedata(){
        // Returns early before views are bound; the call from onViewCreated then fills the list.
        if (mUserCommentRv == null){
            return;
        }
        // Overriding canScrollVertically to false, together with disabling nested scrolling, stops
        // the list from scrolling itself.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        mUserCommentRv.setLayoutManager(mLinearLayoutManager);
        mUserCommentRv.setNestedScrollingEnabled(false);
        mUserCommentRv.setHasFixedSize(true);
        mUserCommentRv.setFocusable(false);

        // With no likes list, no adapter is attached and the RecyclerView stays empty.
        if (dataBean.getLikes() != null) {
            likeAdapter = new LikeAdapter(R.layout.item_like, dataBean.getLikes());
            mUserCommentRv.setAdapter(likeAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

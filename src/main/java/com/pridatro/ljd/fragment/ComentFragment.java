/*
 * Shows one post's comments in a list that does not scroll by itself, and sends new comments and
 * deletions to the server. The host hands over the post detail through setDataBean, which only
 * updates the empty label. setCommentdata builds the list and is also called from onViewCreated,
 * so the data and the view can come in either order. Tapping a comment's message view does one of
 * two things: for the logged-in account's own comment it offers deletion, and for anyone else it
 * turns the shared EditText into a reply and stores that sender's uid in senderuid. comment and
 * PutCommitDelete run their requests on an IO thread and edit the local list on the main thread.
 * They then refresh the adapter and push new like and comment counts to a hosting
 * DynamicDetilsActivity.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DynamicDetilsActivity;
import com.pridatro.ljd.adapter.CommentAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PostComment;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.DynamicDetilsModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.widget.ViewPagerForScrollView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The lint check is silenced because of the extra constructor. If the system recreates this
 * fragment it uses the no-arg constructor, which leaves pager and editText null and the ints at 0.
 */
@SuppressLint("ValidFragment")
public class ComentFragment extends BaseFragment {
    @BindView(R.id.mComment_rv)
    RecyclerView mUserCommentRv;
    @BindView(R.id.user_nocomment_tv)
    TextView mNoComment;
    Unbinder unbinder;
    /**
     * Holds every request subscription so onDestroyView can drop them together. clear() leaves the
     * container usable if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Uid of the user being replied to, sent with each comment; 0 means a plain comment. It is
     * reset to 0 after a successful send.
     */
    private int senderuid=0;
    /**
     * Starts as a fresh model rather than null. setCommentdata still checks its comment list for
     * null before building the adapter.
     */
    private DynamicDetilsModel dataBean=new DynamicDetilsModel();
    private  int mID;
    private int position;
    /**
     * Reply box owned by the host. When it is null, tapping another user's comment does nothing.
     */
    private EditText editText;
    DynamicDetilsActivity detilsActivity;
    private ViewPagerForScrollView pager;

    public ComentFragment() {
    }
    public ComentFragment(ViewPagerForScrollView pager,int ID,int positon,EditText editText) {
        this.pager=pager;
        mID=ID;
        this.position=positon;
        this.editText=editText;
    }

    /**
     * Only swaps the model and updates the label, and only while the view is bound. The adapter
     * keeps the old list until setCommentdata runs again. While bound, the comment list must be
     * non-null for the size check.
     */
    public void setDataBean(DynamicDetilsModel dataBean) {
        this.dataBean = dataBean;
        if(mNoComment!=null) {
            if (dataBean.getComments().size() == 0) {
                mNoComment.setText("暂时没有评论哦！");
                mNoComment.setVisibility(View.VISIBLE);
            } else {
                mNoComment.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Unbinder returned here is released in onDestroyView.
        View  view =inflater.inflate(R.layout.comentfragment,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the detail may have arrived before the pager made this page
        setCommentdata();
    }
    private CommentAdapter commentAdapter;
    /**
     * Returns early until both the model and the bound view exist. Vertical scrolling and nested
     * scrolling are turned off so the list lays out at full height and the enclosing scroll view
     * does the scrolling. Because the list is not focusable, it does not take focus inside that
     * scroll view.
     */
    public void setCommentdata(){
        if(dataBean==null||mUserCommentRv==null){
            return;
        }
        mUserCommentRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mUserCommentRv.setNestedScrollingEnabled(false);
        mUserCommentRv.setHasFixedSize(true);
        mUserCommentRv.setFocusable(false);
        if(dataBean.getComments()!=null) {
            // The adapter wraps the model's own list. Later add and remove calls on
            // dataBean.getComments(), followed by notifyDataSetChanged, therefore show up without
            // a new adapter.
            commentAdapter = new CommentAdapter(R.layout.item_comment_like, dataBean.getComments());
            mUserCommentRv.setAdapter(commentAdapter);
            commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.massage: {
                            // The row position indexes the model list directly, because the
                            // adapter shares that same list.
                            User sender = dataBean.getComments().get(position).getSender();
                            int uid=sender.getUid();
                            //自己不能艾特自己
                            if(LJContextStorage.getInstance().getAccount().getUserId().equals(""+uid)){
                                showcommitDialog(dataBean.getPost().getId(),dataBean.getComments().get(position).getId(),position);
                            }else if (editText != null) {
                                // The hint names the sender, and storing the uid makes the next
                                // comment() call a reply to that user.
                                editText.setHint("回复:@" + sender.getNickName());
                                senderuid = uid;
                                QMUIKeyboardHelper.showKeyboard(editText, 0);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }

    }
    /**
     * On success the server's reply holds the new comment as the first item of getPostComment(),
     * and it is appended to the shared list. senderuid is cleared only on success. A failed
     * response shows the server message, and a thrown error changes nothing, so the reply target
     * stays set in both cases.
     */
    public void comment(int postId, String content) {
        disposables.add(PostRepertory.getInstance().postComment(postId, senderuid,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            PostModel data = response.getData();
                            dataBean.getComments().add(data.getPostComment().get(0));
                            if(dataBean.getComments().size()==0){
                                mNoComment.setVisibility(View.VISIBLE);
                            }else {
                                mNoComment.setVisibility(View.GONE);
                            }
                            commentAdapter.notifyDataSetChanged();
                            //更新上面的数据
                            setcountdata();
                            senderuid=0;
                        } else {
                            LJApp.showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // the request failed; the list stays as it was
                    }
                }));


    }

    /**
     * clickposition is the row index captured when the dialog opened. After the server confirms,
     * that index is removed from the list, so the list must not change between the tap and the
     * reply.
     */
    protected void PutCommitDelete(int postid,int commentid,int clickposition){
        disposables.add(PostRepertory.getInstance().postcommitDelete(postid, commentid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            dataBean.getComments().remove(clickposition);
                            if(dataBean.getComments().size()==0){
                                // The text is set again here as well as the visibility.
                                mNoComment.setText("暂时没有评论哦！");
                                mNoComment.setVisibility(View.VISIBLE);
                            }else {
                                mNoComment.setVisibility(View.GONE);
                            }
                            commentAdapter.notifyDataSetChanged();
                            //更新上面的数据
                            setcountdata();
                        } else {
                            LJApp.showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // the request failed; the list stays as it was
                    }
                }));
    }

    /**
     * A null comment or like list counts as 0. For example, 3 comments and 5 likes become
     * setcount(5, 3). Nothing is pushed when the host is a different activity.
     */
    private void setcountdata(){
        List<PostComment> comments = dataBean.getComments();
        int commitcount=0;
        if(comments!=null){
            commitcount=dataBean.getComments().size();
        }
        int likecount=0;
        if(dataBean.getLikes()!=null){
            likecount=dataBean.getLikes().size();
        }
        if(getActivity() instanceof DynamicDetilsActivity){
            detilsActivity=((DynamicDetilsActivity) getActivity());
            detilsActivity.setcount(likecount,commitcount);
        }
    }
    /**
     * Actions are added in order, cancel first and confirm second. Confirm starts the delete and
     * closes the dialog at once; the list changes later, when the server replies.
     */
    public void showcommitDialog(int postid,int commentid,int position){
        new QMUIDialog.MessageDialogBuilder(getContext())
                .setMessage("你确定删除这个评论吗")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        PutCommitDelete(postid,commentid,position);
                        dialog.dismiss();
                    }
                })
                .show();
    }
    @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Pending requests are disposed before unbind nulls the views, so no late callback
            // runs against a null mNoComment or list.
            disposables.clear();
            unbinder.unbind();
    }
}

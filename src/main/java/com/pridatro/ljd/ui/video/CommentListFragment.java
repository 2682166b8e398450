/*
 * Shows a post's comments, loaded page by page through BaseListFragment from
 * Api.GET_COMMENT_AND_LIKE, and posts and deletes comments. Tapping a comment's massage child
 * either offers to delete it, when it is the signed-in user's own, or turns the shared EditText
 * into a reply to that sender. Choosing a reply stores senderuid, which commentInset sends with
 * the next comment and clears after a successful post. setArguments(EditText, PostModel) must come
 * before the view is created, because the click handler and onGetParams both read these fields.
 */
package com.pridatro.ljd.ui.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.CommentAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PostComment;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommentListFragment extends BaseListFragment<CommentAdapter, List<PostComment>> {

    private CommentAdapter commentAdapter;
    private PostModel dataBean;
    private EditText editText;
    /**
     * This is the uid of the comment author being replied to. It is 0 until a reply target is
     * chosen and goes back to 0 after a successful post.
     */
    private int senderuid = 0;
    public CommentListFragment() {
        // The endpoint and the response type are given to the base class, which uses them to fetch
        // and parse each page as a list of PostComment.
        setApi(Api.GET_COMMENT_AND_LIKE);
        setResponse(new TypeToken<LYResponse<List<PostComment>>>() {
        }.getType());
    }

    public void setArguments(EditText edittext,PostModel dataBean) {
        this.editText=edittext;
        this.dataBean = dataBean;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View infale = super.onCreateView(inflater, container, savedInstanceState);
        return infale;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        }
        getRecyclerView();
        getRecyclerView().setNestedScrollingEnabled(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected CommentAdapter onCreateAdapter() {
        // The adapter starts with no data; the base class's loads fill it.
        commentAdapter = new CommentAdapter(R.layout.item_comment_like,null);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.massage:
                        User sender = commentAdapter.getItem(position).getSender();
                        int uid = sender.getUid();
                        // The signed-in account's id string is compared with the sender's uid
                        // written in decimal, so uid 42 matches "42". A match opens the delete
                        // confirmation instead of starting a reply.
                        if(LJContextStorage.getInstance().getAccount().getUserId().equals(uid+"")){
                            //删除评论
                            showcommitDialog(dataBean.getPost().getId(),commentAdapter.getItem(position).getId(),position);
                            return;}
                        // The sender's uid is kept so that the next commentInset call goes out as
                        // a reply to them.
                        editText.setHint("回复:@"+sender.getNickName());
                        senderuid =uid;
                        QMUIKeyboardHelper.showKeyboard( editText, 0);
                        break;
                    default:
                        break;
                }

            }
        });
        return commentAdapter;
    }

    @Override
    protected Object onGetParams(int action) {
        CommentAdapter adapter = getAdapter();
        // Action 1 sends the id of the first loaded comment, and any other action sends the id of
        // the last one. Either is 0 when the list is empty. For example, with loaded ids 50…10,
        // action 1 sends 50 and action 2 sends 10.
        if (action == 1) {
            return KValue.of("postId", dataBean.getPostId())
                    .append("commentId", adapter.getFristData() == null ? 0 : adapter.getFristData().getId())
                    .append("type", action)
                    .append("commentOrLike",2)
                    .value();
        }

        return KValue.of("postId", this.dataBean.getPostId())
                .append("commentId", adapter.getLastData() == null ? 0 : adapter.getLastData().getId())
                .append("type", action)
                .append("commentOrLike",2)
                .value();
    }
    public void commentInset(final PostModel model , String comment){

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the adapter and toasts can be touched.
        PostRepertory.getInstance().postComment(model.getPostId(), senderuid, comment).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> result) throws Exception {
                        if (result.isSuccess()) {
                            PostModel data = result.getData();
                            // The count is raised on this fragment's dataBean, not on the model
                            // argument. The event then broadcasts the updated post, and
                            // autoRefresh reloads the list so the new comment appears.
                            dataBean.setCommentCount(dataBean.getCommentCount()+1);
                            LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_POST_COMMENT,dataBean).send();
                            autoRefresh();
                            commentAdapter.notifyDataSetChanged();
                            // Clearing the target makes the next comment a plain one unless
                            // another reply is chosen.
                            senderuid=0;
                        } else {
                            LJApp.showToast(result.getMessage());
                        }
                    }
                }, throwable -> LJApp.showToast("网络请求失败"));
    }

    protected void commitDelete(int PostId,int commentId,int clickposition){
        PostRepertory.getInstance().postcommitDelete(PostId, commentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> result) throws Exception {
                        if (result.isSuccess()) {
                            // The row is removed by the position captured when it was tapped.
                            // onHandEmptyView then updates the empty state in case the list is now
                            // empty.
                            commentAdapter.remove(clickposition);
                            commentAdapter.notifyDataSetChanged();
                            onHandEmptyView(commentAdapter);
                        } else {
                            LJApp.showToast(result.getMessage());
                        }
                    }
                }, throwable -> LJApp.showToast("网络请求失败"));
    }
    /**
     * Asks for confirmation first; only the confirm action calls commitDelete, and both actions
     * close the dialog.
     */
    public void showcommitDialog(final int postid, final int commentid, final int position){
        new QMUIDialog.MessageDialogBuilder(getContext()).setMessage("你确定删除这个评论吗").addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick( QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                //执行删除事件
                commitDelete(postid,commentid,position);
                dialog.dismiss();
            }
        }).show();
    }
}

/*
 * Shows a post's comment list in a bottom sheet and opens a separate dialog for typing a new
 * comment. The sheet's own edit box cannot be typed into. Tapping it opens InputCommentDialog,
 * whose send button hands non-empty text to the embedded CommentListFragment together with the
 * same PostModel. AutoResizeDialog builds a full-width bottom window whose content sits in a
 * ScrollView between top and bottom anchor views. On every global layout it measures the visible
 * window frame, gives the bottom anchor the keyboard's height and resizes the scroll area.
 * setArguments(PostModel) has to be called before onViewCreated, because the model is passed to
 * the list fragment there.
 */
package com.pridatro.ljd.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PostModel;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class CommentBottomSheetFragment  extends BottomSheetDialogFragment {

    /**
     * onStart sets these only when the dialog contains the design bottom-sheet container;
     * otherwise they stay null.
     */
    protected FrameLayout bottomSheet;
    protected BottomSheetBehavior<FrameLayout> behavior;

    /**
     * Held only in this field, not in a Bundle. onViewCreated passes it to the list fragment and
     * showCommentBox posts each comment against it.
     */
    protected PostModel model;
    protected CommentListFragment mCommentFragment;
    /**
     * This overloads Fragment.setArguments(Bundle) with a PostModel parameter, so the framework
     * never calls it; callers must call it themselves.
     */
    public void setArguments(PostModel model) {
        this.model = model;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built with the fragment's theme, and onStart relies on it being a
        // BottomSheetDialog when it casts getDialog().
        return new BottomSheetDialog(getContext(), getTheme());

    }

    /**
     * This is an optional extra listener; it is null unless setOnDismissListener was called.
     */
    public DialogInterface.OnDismissListener mOnDismissListener;


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs its own dismissal handling first, and only then is the caller's
        // listener told.
        super.onDismiss(dialog);
        if(mOnDismissListener!=null){
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        this.mOnDismissListener = dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // comment_container is emptied before the child fragment is put into it, so views left
        // from the layout are not kept beside the list.
        View root = view.findViewById(R.id.root_comment);
        ViewGroup rootView = (ViewGroup) root.findViewById(R.id.comment_container);
        rootView.removeAllViews();
        View inputBoxView = root.findViewById(R.id.layout_input_box);
        inputBoxView.setClickable(true);
        EditText editText = inputBoxView.findViewById(R.id.bootom_et);
        editText.setClickable(true);
        // With no focus and no key listener, the box never takes typed input; a tap only opens the
        // input dialog. CommentListFragment still receives this EditText and changes its hint when
        // the user replies to someone.
        editText.setFocusable(false);
        editText.setKeyListener(null);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentBox();
            }
        });

        view.findViewById(R.id.panel_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A new list fragment is created every time the view is created. commitAllowingStateLoss
        // lets the replace go through even after the host's state has been saved.
        mCommentFragment = new CommentListFragment();
        mCommentFragment.setArguments(editText, model);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.comment_container, mCommentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The sheet container is given getHeight() as both its layout height and its peek height
        // and is then expanded, so it opens fully at that fixed height instead of stopping
        // halfway.
        bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
            params.height = getHeight();
            bottomSheet.setLayoutParams(params);
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // The container around the fragment's view is made transparent, so only the inflated
        // layout's own background shows.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    protected int getHeight() {
        // The result is the screen height minus the dp_200 dimension. For example, heightPixels
        // 1920 with dp_200 resolving to 600 px gives a 1320 px sheet.
        return getResources().getDisplayMetrics().heightPixels - getResources().getDimensionPixelSize(R.dimen.dp_200);
    }


    private void showCommentBox() {
        // A new dialog is made on each tap. Its edit text and send views already exist once the
        // constructor returns, because the AutoResizeDialog constructor builds the content.
        InputCommentDialog dialogBuilder = new InputCommentDialog(getActivity());

        dialogBuilder.show();
        EditText mEditText = dialogBuilder.getInputEditText();
        TextView mTextView = dialogBuilder.getSendTextView();
        mTextView.setClickable(true);//初始状态
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable text = mEditText.getText();
                // Empty text is ignored and the dialog stays open; it closes only after a
                // non-empty comment has been handed to the list fragment.
                if (!TextUtils.isEmpty(text)) {

                    mCommentFragment.commentInset(model, String.valueOf(text));
                    dialogBuilder.dismiss();
                }

            }
        });

        // The keyboard is requested after a 100 ms delay, once the dialog has been shown.
        QMUIKeyboardHelper.showKeyboard( mEditText, 100);

    }


    /**
     * Puts the inflated input row at the bottom of a vertical layout. It keeps references to the
     * row's edit text and send button so that showCommentBox can wire them up.
     */
    class InputCommentDialog extends AutoResizeDialog {
        private EditText mEditText;
        private TextView mSend;

        public InputCommentDialog(Context context) {
            super(context);
        }

        @Override
        public View onBuildContent(Dialog dialog, final ScrollView rootScrollView) {
            LinearLayout root = new LinearLayout(dialog.getContext());
            root.setBackgroundColor(Color.RED);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setGravity(Gravity.BOTTOM);

            View inputBoxView = LayoutInflater.from(rootScrollView.getContext())
                    .inflate(R.layout.input_comment_eidt_text, root, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputBoxView.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            root.addView(inputBoxView);
            // 把编辑框和发送按钮的View对象 传递出来
            mEditText = root.findViewById(R.id.bootom_et);
            mSend = root.findViewById(R.id.bootom_tv);

            return root;
        }

        public EditText getInputEditText() {
            return mEditText;
        }
        public TextView getSendTextView() {
            return mSend;
        }
    }
    /**
     * The constructor's order matters. initDialog sets up the window, init builds the view tree
     * and calls the abstract onBuildContent, and bindEvent attaches the layout listener that needs
     * mScrollerView and the anchor views to exist already.
     */
    abstract class AutoResizeDialog extends QMUIDialog {

        private Context mContext;
        private LinearLayout mRootView;
        private ScrollView mScrollerView;
        protected QMUILinearLayout mDialogView;
        /**
         * This holds the keyboard height last measured by the layout listener: screen height minus
         * the bottom of the visible frame, and 0 while no keyboard covers the window.
         */
        private int mAnchorHeight = 0;

        private int mScreenHeight = 0;

        /**
         * This is the scroll view's reference height. In WRAP_CONTENT mode it only grows, keeping
         * the largest measured height, so shrinking it for the keyboard can be undone.
         */
        private int mScrollHeight = 0;
        protected View mAnchorTopView;
        protected View mAnchorBottomView;

        private boolean mCancelable = true;

        private boolean mCanceledOnTouchOutside = true;
        /**
         * This records whether the outside-touch flag was set explicitly. Until it is,
         * shouldWindowCloseOnTouchOutside reads the value from the theme.
         */
        private boolean mCanceledOnTouchOutsideSet;
        public AutoResizeDialog(Context context) {
            super(context, R.style.QMUI_Dialog_FullWidth_NoAnimation);
            mContext = context;

            initDialog();
            init(context);
            bindEvent(context);

        }



        private void initDialog() {
            if (getWindow() == null) {
                return;
            }
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            int width = QMUIDisplayHelper.getScreenWidth(getContext());
            int height = QMUIDisplayHelper.getScreenHeight(getContext());
            // The width is the smaller screen side. In landscape at 1920x1080 that gives 1080, so
            // the dialog is as wide as the screen is tall.
            lp.width = width >= height ? height : width;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        private void init(Context context) {
            // The layout is inflated without a parent, so its root params come from setContentView
            // below, not from the XML.
            mRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ui_dialog_layout, null);
            mDialogView = mRootView.findViewById(R.id.dialog);
            mAnchorTopView = mRootView.findViewById(R.id.anchor_top);
            mAnchorBottomView = mRootView.findViewById(R.id.anchor_bottom);

            mRootView.setPadding(0,0,0,0);
            int screen = QMUIDisplayHelper.getScreenWidth(context);


            mDialogView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            // Zero margins and full screen width let the content span edge to edge and rest at the
            // bottom, next to the bottom anchor.
            LinearLayout.LayoutParams lpLine = (LinearLayout.LayoutParams) mDialogView.getLayoutParams();
            lpLine.topMargin = 0;
            lpLine.bottomMargin = 0;
            lpLine.width = screen;
            lpLine.gravity = Gravity.BOTTOM;
            mDialogView.setLayoutParams(lpLine);


            // The content has to be built before setContentView and before onAfter, which attaches
            // click handlers to the anchor views.
            onCreateContent(this, mDialogView, context);

            setCancelable(mCancelable);

            setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            setContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            onAfter(this, mRootView, context);
        }

        protected void onCreateContent(Dialog dialog, ViewGroup parent, Context context) {
            mScrollerView = new ScrollView(context);
            // The scroll view starts at onGetScrollHeight(), which is WRAP_CONTENT unless a
            // subclass overrides it.
            mScrollerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, onGetScrollHeight()));
            mScrollerView.addView(onBuildContent(dialog, mScrollerView));
            parent.addView(mScrollerView);
        }

        @Override
        public void setCanceledOnTouchOutside(boolean cancel) {
            super.setCanceledOnTouchOutside(cancel);
            // Turning outside-cancel on also makes the dialog cancelable. Turning it off leaves
            // mCancelable as it was.
            if (cancel && !mCancelable) {
                mCancelable = true;
            }
            mCanceledOnTouchOutside = cancel;
            mCanceledOnTouchOutsideSet = true;
        }

        boolean shouldWindowCloseOnTouchOutside() {
            if (!mCanceledOnTouchOutsideSet) {
                // The value is resolved once. Below API 11 it defaults to true; otherwise it comes
                // from the theme's windowCloseOnTouchOutside, or true if that is absent. After
                // that it is cached through the set flag.
                if (Build.VERSION.SDK_INT < 11) {
                    mCanceledOnTouchOutside = true;
                } else {
                    TypedArray a = getContext().obtainStyledAttributes(
                            new int[]{android.R.attr.windowCloseOnTouchOutside});
                    mCanceledOnTouchOutside = a.getBoolean(0, true);
                    a.recycle();
                }
                mCanceledOnTouchOutsideSet = true;
            }
            return mCanceledOnTouchOutside;
        }

        /**
         * 此函数汇总了点击dialog外部时的取消逻辑，可在子类中直接调用实现对应逻辑
         */
        public void cancelOutSide() {
            // The dialog cancels only when all three hold: it is cancelable, it is currently
            // showing, and outside touches are allowed to close it.
            if (mCancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                cancel();
            }
        }

        protected void onAfter(Dialog dialog, LinearLayout rootView, Context context) {
            //把外部空白点击处理逻辑绑定到各个位置上
            View.OnClickListener clickOutsideHandler = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOutSide();
                }
            };
            // The two anchors and the root are the blank areas around the content. Clicks on
            // content views that handle the click themselves never reach the root's handler.
            mAnchorBottomView.setOnClickListener(clickOutsideHandler);
            mAnchorTopView.setOnClickListener(clickOutsideHandler);
            rootView.setOnClickListener(clickOutsideHandler);


        }

        private void bindEvent(final Context context) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View windowDecorView = getWindow().getDecorView();
                    // 获取当前View可视区域高度

                    Rect rect = new Rect();
                    windowDecorView.getWindowVisibleDisplayFrame(rect);
                    mScreenHeight = QMUIDisplayHelper.getScreenHeight(context);
                    // For example, a 1920 px screen whose visible frame ends at 1200 gives a 720
                    // px keyboard. The bottom anchor grows to 720 px and pushes the content up
                    // above the keyboard.
                    int tempKeybHeight = mScreenHeight - rect.bottom;
                    if (tempKeybHeight != mAnchorHeight) {
                        mAnchorHeight = tempKeybHeight;
                        LinearLayout.LayoutParams anchorLayoutParams = (LinearLayout.LayoutParams) mAnchorBottomView.getLayoutParams();
                        anchorLayoutParams.height = mAnchorHeight;
                        mAnchorBottomView.setLayoutParams(anchorLayoutParams);

                        LinearLayout.LayoutParams scrollLp = (LinearLayout.LayoutParams) mScrollerView.getLayoutParams();
                        if(onGetScrollHeight() == ViewGroup.LayoutParams.WRAP_CONTENT){
                            mScrollHeight = Math.max(mScrollHeight, mScrollerView.getMeasuredHeight());
                        }else{
                            mScrollHeight = onGetScrollHeight();
                        }
                        // With the keyboard hidden, the full reference height comes back. With it
                        // shown, the first content child takes focus and the scroll area loses the
                        // keyboard's height, for example 900 - 720 = 180 px.
                        if (mAnchorHeight == 0) {
                            scrollLp.height = mScrollHeight;
                        } else {
                            mScrollerView.getChildAt(0).requestFocus();
                            scrollLp.height = mScrollHeight - mAnchorHeight;
                        }
                        mScrollerView.setLayoutParams(scrollLp);
                    } else {
                        // When the keyboard height has not changed, the scroll area is capped at
                        // 80% of the space below the status bar. For example, a 1920 px screen
                        // with zero margins and rect.top of 60 gives a 1860 px maximum and a 1488
                        // px cap.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDialogView.getLayoutParams();
                        int maxHeight = mScreenHeight - lp.bottomMargin - lp.topMargin - rect.top;
                        if (mScrollerView.getMeasuredHeight() > maxHeight * 0.8) {
                            mScrollHeight = (int) (maxHeight * 0.8);
                            LinearLayout.LayoutParams scrollLp = (LinearLayout.LayoutParams) mScrollerView.getLayoutParams();
                            scrollLp.height = mScrollHeight;
                            mScrollerView.setLayoutParams(scrollLp);
                        }
                    }
                }
            });

        }
        /**
         * 获取scrollView子View
         */
        public abstract View onBuildContent(Dialog dialog, ScrollView rootScrollView);

        /**
         * scrollView高度及监听KeyBoardHeight来调整实际弹出高度之用
         * 可重写此方法，重新定义高度
         */
        public int onGetScrollHeight(){
            // Returning WRAP_CONTENT makes the layout listener track the largest measured height.
            // Any other value is used as a fixed reference height.
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

    }

}

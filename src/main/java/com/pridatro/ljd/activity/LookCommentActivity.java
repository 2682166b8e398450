package com.pridatro.ljd.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.CommentLabelAdapter;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;
import com.pridatro.ljd.widget.CircleImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a rating someone received: the commentator (avatar, name and gender), the rating level
 * (1 good, 2 ordinary, 3 bad, as PublishCommentActivity sends it) and the chosen keyword tags.
 * Extras: NICK_NAME, AVATAR, GENDER (1 man, 2 woman), COMMENT_LEVEL and COMMENT_KEYWORD (the JSON
 * array PublishCommentActivity posts, e.g. ["守时","认真"]; a comma-separated list is read too).
 */
public class LookCommentActivity extends BaseActivity {
    public static final String NICK_NAME = "nick_name";
    public static final String AVATAR = "avatar";
    public static final String GENDER = "gender";
    public static final String COMMENT_LEVEL = "comment_level";
    public static final String COMMENT_KEYWORD = "comment_keyword";

    QMUITopBar mHeadView;
    CircleImageView mCommentatorIcon;
    TextView mCommentatorInfo;
    CircleImageView mCommentTypeIcon;
    TextView mCommentTypeText;
    RecyclerView mRecyclerView;

    private final List<String> mKeywords = new ArrayList<>();
    private CommentLabelAdapter adapter;

    public static void launch(Context context, String nickName, String avatar, int gender,
                              int commentLevel, String commentKeyword) {
        Intent intent = new Intent(context, LookCommentActivity.class);
        intent.putExtra(NICK_NAME, nickName);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(GENDER, gender);
        intent.putExtra(COMMENT_LEVEL, commentLevel);
        intent.putExtra(COMMENT_KEYWORD, commentKeyword);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_look_comment;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("查看评价");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new AutoLineFeedLayoutManager(this, true));
        adapter = new CommentLabelAdapter(this, mKeywords);
        // Every tag shown was chosen by the commentator, so all are drawn as selected.
        adapter.setSelectWorks(mKeywords);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String avatar = intent.getStringExtra(AVATAR);
        String name = intent.getStringExtra(NICK_NAME);
        if (name == null) name = "";
        int gender = intent.getIntExtra(GENDER, 0);

        if (!TextUtils.isEmpty(avatar)) {
            try {
                Glide.with(this).load(avatar).into(mCommentatorIcon);
            } catch (IllegalArgumentException ignored) {
            }
        } else {
            mCommentatorIcon.setImageResource(R.mipmap.user_icon);
        }
        if (gender == 1) mCommentatorInfo.setText(name + "   男");
        else if (gender == 2) mCommentatorInfo.setText(name + "   女");
        else mCommentatorInfo.setText(name);

        switch (intent.getIntExtra(COMMENT_LEVEL, 1)) {
            case 2:
                mCommentTypeIcon.setImageResource(R.mipmap.icon_evaluate_kind_hov);
                mCommentTypeText.setText("中评");
                break;
            case 3:
                mCommentTypeIcon.setImageResource(R.mipmap.icon_evaluate_bad_hov);
                mCommentTypeText.setText("差评");
                break;
            default:
                mCommentTypeIcon.setImageResource(R.mipmap.icon_evaluate_praise_hov);
                mCommentTypeText.setText("好评");
                break;
        }

        mKeywords.clear();
        mKeywords.addAll(parseKeywords(intent.getStringExtra(COMMENT_KEYWORD)));
        adapter.notifyDataSetChanged();
    }

    static List<String> parseKeywords(String keyword) {
        List<String> out = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) return out;
        String s = keyword.trim();
        if (s.startsWith("[")) {
            try {
                String[] arr = new Gson().fromJson(s, String[].class);
                if (arr != null) {
                    for (String k : arr) if (!TextUtils.isEmpty(k)) out.add(k);
                }
                return out;
            } catch (RuntimeException ignored) {
                // not JSON after all: fall through to the comma split
            }
        }
        for (String k : Arrays.asList(s.split("[,，]"))) {
            k = k.trim();
            if (!k.isEmpty()) out.add(k);
        }
        return out;
    }
}

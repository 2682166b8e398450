/*
 * Match screen: a transparent WebView loads a bundled HTML page that draws star users, and native
 * views show how many users wait for text and audio matching. onViewCreated sets up the WebView,
 * asks UserPresenter for star users and requests the waiting counts. Star users arrive in
 * onRefreshStarUser and showStar pushes them into the page as JSON. showStar also runs when the
 * page finishes loading, so the users are drawn whichever event comes last. The page calls back
 * through toast and navuser, exposed as the app object. The text and audio panels open
 * UIMatchDetailFragment with the chosen gender.
 */
package com.pridatro.ljd.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.repertory.CommonRepertory;
import com.pridatro.ljd.ui.match.UIMatchDetailFragment;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.view.UserView;
import com.pridatro.ljd.widget.GenderWindow;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchFragment extends BaseFragment implements UserView.StarUserView {

    @BindView(R.id.match_text)
    LinearLayout matchText;
    Unbinder unbinder;
    @BindView(R.id.webView)
    QMUIWebView webView;
    @BindView(R.id.match_text_gender)
    RelativeLayout matchTextGender;
    @BindView(R.id.match_audio)
    LinearLayout matchAudio;
    @BindView(R.id.match_audio_gender)
    RelativeLayout matchAudioGender;
    @BindView(R.id.user_number_layout)
    LinearLayout userNumberLayout;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.match_audio_user_number_layout)
    LinearLayout matchAudioUserNumberLayout;
    @BindView(R.id.match_audio_user_number)
    TextView matchAudioUserNumber;
    /**
     * Gender filter sent to the match detail screen. It starts as "a" and is replaced by whatever
     * GenderWindow reports on confirm.
     */
    private String matchGender = "a";
    /**
     * Latest star users, kept so showStar can draw them again once the page has loaded.
     */
    private List<User> users;

    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, MatchFragment.class, new Bundle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_match_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initWebView();
        QMUIStatusBarHelper.translucent(getActivity());
        // initWebView runs first, so the JavaScript interface and page load are already in place
        // when star users come back.
        UserPresenter.of(this).onGetStarUser();
        requestPPCount();

    }

    private void requestPPCount() {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the count views can be changed.
        CommonRepertory.of().get(Api.PIPEI_USER_COUNT, new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<Map<String, String>>>() {
                    @Override
                    public void accept(LYResponse<Map<String, String>> response) throws Exception {
                        // Both counts arrive as strings in the data map. A missing key or a
                        // non-numeric value makes the cast or parseInt throw, which is caught, and
                        // the displayed counts stay as they were.
                        try {
                            Map map = (Map) response.getData();
                            String textPipeiUserCount = (String) map.get("textPipeiUserCount");
                            String audioPipeiUserCount = (String) map.get("audioPipeiUserCount");

                            updatePipeiUserCount(Integer.parseInt(textPipeiUserCount), Integer.parseInt(audioPipeiUserCount));
                        } catch (Exception e) {
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Applog.e(throwable);
                    }
                });

    }

    private void updatePipeiUserCount(int text, int audio) {
        // A count of 0 or less makes its badge INVISIBLE, which keeps its space in the layout; the
        // number text is set either way. For example, text 3 and audio 0 shows only the text
        // badge.
        boolean b = text > 0;
        userNumberLayout.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        matchAudioUserNumberLayout.setVisibility(audio > 0 ? View.VISIBLE : View.INVISIBLE);
        userNumber.setText(String.valueOf(text));
        matchAudioUserNumber.setText(String.valueOf(audio));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefreshStarUser(List<User> users) {
        this.users = users;
        showStar();
    }

    /**
     * Synchronized because both onRefreshStarUser and onPageFinished call it; the page call itself
     * is posted to the UI thread. Nothing is sent while users is null or empty.
     */
    private synchronized void showStar() {
        if (this.users == null || this.users.isEmpty()) return;
        LJApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is serialized when the runnable runs, so the latest users are sent,
                // inlined as a JavaScript literal argument to window.createDIV.
                String json = new Gson().toJson(MatchFragment.this.users);

                try {
                    // A NullPointerException, such as when webView is null after the views are
                    // unbound, is ignored.
                    webView.loadUrl("javascript:window.createDIV(" + json + ")");
                } catch (NullPointerException e) {
                }

            }
        });
    }

    /**
     * Both gender controls open the same selector; the text and audio panels pass their mode
     * together with the current matchGender.
     */
    @OnClick({R.id.match_text, R.id.match_audio, R.id.match_audio_gender, R.id.match_text_gender})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.match_text:
                UIMatchDetailFragment.launch(getActivity(), "text", matchGender);
                break;
            case R.id.match_audio_gender:
            case R.id.match_text_gender:
                selectorGender();
                break;
            case R.id.match_audio:
                UIMatchDetailFragment.launch(getActivity(), "audio", matchGender);
                break;
        }
    }

    /**
     * The confirmed gender only updates matchGender; it is used on the next panel tap.
     */
    public void selectorGender() {
        GenderWindow.of(getActivity())
                .selector(matchGender)
                .show()
                .listenerSure(new GenderWindow.OnSureClickListener() {
                    @Override
                    public void onClick(String gender) {
                        matchGender = gender;
                    }
                });

    }


    /**
     * Callable from page scripts as app.toast, since initWebView registers this fragment as the
     * app object.
     */
    @JavascriptInterface
    public void toast(String content) {
        LJApp.showToast(content);
    }

    /**
     * Called from the page with a user id to open that user's profile screen.
     */
    @JavascriptInterface
    public void navuser(int id) {

        UIUserDetailFragment.launch(getActivity(), "", id);
    }

    private void initWebView() {

        // Registers this fragment as window.app; only methods marked @JavascriptInterface can be
        // called from the page.
        webView.addJavascriptInterface(this, "app");
        // A transparent background lets the layout behind the WebView show around the page
        // content.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        webView.setWebViewClient(new QMUIWebViewClient(false, false) {
            // Every navigation is loaded inside this WebView and reported as handled, so no other
            // app takes over the link.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            // Draws star users once the page and its createDIV function exist, which covers users
            // that arrived before loading finished.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showStar();
            }
        });
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // App cache files go to the app-private "cache" directory.
        webSetting.setAppCachePath(LJApp.getApplication().getDir("cache", Context.MODE_PRIVATE).getPath());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // The page comes from the app assets under match/index.html.
        webView.loadUrl("file:///android_asset/match/index.html");
    }

}

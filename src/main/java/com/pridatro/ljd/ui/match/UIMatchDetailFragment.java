/*
 * Runs a matching screen whose match type and target gender come from the fragment arguments. On
 * creation it starts looping background music; once the view exists it shows a transparent local
 * web page and opens a WebSocket. When the socket connects it sends a match request carrying the
 * gender and type. A successful server reply is parsed as a user and opens either a private chat
 * or an outgoing audio call, and then the hosting activity finishes. On destroy the music stops
 * and the socket is cancelled, or it is flagged to close as soon as it finishes connecting.
 */
package com.pridatro.ljd.ui.match;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.LJWSClient;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.rong.callkit.RongCallAction;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

import lj.game.gdx.Gdx;
import lj.game.gdx.audio.Music;

import org.json.JSONObject;

public class UIMatchDetailFragment extends BaseFragment implements LJWSClient.OnWSListener {

    /**
     * Accepted values for the match type argument; matchType is compared against them to pick the
     * title and what dispatchConversation does after a match.
     */
    public static final String MATCH_AUDIO = "audio";
    public static final String MATCH_TEXT = "text";

    @BindView(R.id.webView)
    QMUIWebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Defaults that hold until onCreate reads the arguments, and the fallbacks used there when the
     * argument keys are missing.
     */
    private String matchType = MATCH_TEXT;
    private String matchGender = "a";

    Unbinder unbinder;
    LJWSClient ws;
    /**
     * Written by disConnectWebSocket when the socket exists but has not connected yet, and read in
     * onConnected; volatile makes the write visible to whichever thread runs that callback.
     */
    private volatile boolean closeOnConnect;

    /**
     * Stores type and gender under the keys onCreate reads and hosts this fragment in
     * DelegateFragmentActivity; only MATCH_TEXT or MATCH_AUDIO lead to an action after a match,
     * because the switch in dispatchConversation has no other case.
     */
    public static void launch(Context context, String type, String gender) {
        Bundle bundle = new Bundle();
        bundle.putString("match_type", type);
        bundle.putString("match_gender", gender);
        DelegateFragmentActivity.launch(context, UIMatchDetailFragment.class, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment expects arguments such as those
        // that launch always supplies.
        matchType = getArguments().getString("match_type", MATCH_TEXT);
        matchGender = getArguments().getString("match_gender", "a");
        // Music starts here, before any view exists, and is stopped in onDestroy.
        playBackgroundMusic();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_match_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // Only an exact MATCH_AUDIO gets the audio title; every other value falls back to the
        // text-match title.
        topbar.setTitle(MATCH_AUDIO.equals(matchType) ? "语音匹配" : "即刻匹配");
        initWebView();
        // The socket is opened after the web view is set up; its results arrive through the
        // OnWSListener callbacks this fragment implements.
        connectWebSocket();
    }

    Music backgroundMusic;

    /**
     * Stops a previous track that is still playing, then loads m1.mp3 as an internal file, sets it
     * to loop and plays it.
     */
    private void playBackgroundMusic() {
        if(backgroundMusic != null && backgroundMusic.isPlaying()) {
            backgroundMusic.stop();
        }

        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("m1.mp3"));
        backgroundMusic.setLooping(true);
        backgroundMusic.play();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Music is stopped first, then the socket is cancelled or flagged to close.
        stopBackgroundMusic();
        disConnectWebSocket();
    }

    /**
     * The track is stopped and disposed only while it is playing; a paused or finished track skips
     * both calls.
     */
    private void stopBackgroundMusic() {
        if(backgroundMusic != null && backgroundMusic.isPlaying()) {
            backgroundMusic.stop();
            backgroundMusic.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Three cases: a connected socket gets a cancel command and is disconnected; a socket that
     * exists but is not connected yet is flagged so onConnected closes it; a null ws is left
     * alone.
     */
    private void disConnectWebSocket() {
        if (ws != null && ws.isConnected()) {
            // With no scheduler set, subscribe() runs this body right away on the calling thread.
            Observable.create(new ObservableOnSubscribe<Void>() {
                @Override
                public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                    JSONObject jsonObject = new JSONObject();
                    // The cancel command goes out over the same socket before it is disconnected.
                    jsonObject.putOpt("cmd", "cancel");
                    ws.sendMessage(jsonObject.toString());
                    ws.disconnect();
                }
            }).subscribe();
        } else if (ws != null) {
            // Still connecting: disconnect() has no socket yet, so onConnected closes it instead.
            closeOnConnect = true;
        }
    }

    private void connectWebSocket() {
        // The path is relative, and the query string is built by LJHeaderUtils.map2url from the
        // WebSocket token map.
        String url = "api/websocket/pipei?" + LJHeaderUtils.map2url(LJHeaderUtils.getWsToken());
        // Keeps the client in ws, because onConnected and disConnectWebSocket both use it later.
        ws = LJWSClient.newWebSocket().url(url).listener(this).connect();
    }

    @Override
    public void onConnected() {
        // If onDestroy has already run while the socket was connecting, it is closed here, and the
        // toast and match request are skipped.
        if (closeOnConnect) {
            ws.disconnect();
            return;
        }
        LJApp.showToast("连接成功");
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                // With launch(context, "audio", "a") the request carries cmd "pipei",
                // target_gender "a" and pipei_type "audio".
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("cmd", "pipei");
                jsonObject.putOpt("target_gender", matchGender);
                jsonObject.putOpt("pipei_type", matchType);
                ws.sendMessage(jsonObject.toString());
            }
        }).subscribe();
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onMessage(String message) {
        try {
            // The anonymous TypeToken keeps the generic UserModel type so that Gson can fill data
            // with a user.
            LYResponse<UserModel> lyResponse = new Gson().fromJson(message, new TypeToken<LYResponse<UserModel>>() {
            }.getType());
            // After a success the activity finishes even when dispatchConversation returns early
            // on a null user or an empty RC id.
            if (lyResponse.isSuccess()) {
                dispatchConversation(lyResponse.getData());
                getActivity().finish();
            } else {
                LJApp.showToast(lyResponse.getMessage());
            }
        } catch (Exception e) {
            LJApp.showToast("匹配失败");
        }
    }

    private void dispatchConversation(UserModel user) {
        // A conversation needs a user with a non-empty RC id; otherwise nothing is opened.
        if (user == null || TextUtils.isEmpty(user.getRCid())) {
            return;
        }
        switch (matchType) {
            case MATCH_TEXT:
                LJApp.showToast("即刻匹配成功");
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, user.getRCid(), user.getDisplayName());
                break;
            case MATCH_AUDIO:
                LJApp.showToast("语音匹配成功");
                // Only the user flagged as action sender starts the call; for the other side this
                // branch shows just the toast.
                if (user.isActionSender()) {
                    startC2CAudioActivity(user.getRCid());
                }
                break;
        }
    }

    /**
     * Builds an implicit single-audio VoIP intent restricted to this app's package and starts it
     * from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
     */
    public void startC2CAudioActivity(String targetId) {
        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
        // Lower-casing with Locale.US keeps the type name the same whatever the device locale is.
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
        intent.putExtra("targetId", targetId);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(getActivity().getApplication().getPackageName());
        getActivity().getApplication().startActivity(intent);
    }

    private void initWebView() {
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        // Both overrides load every requested URL inside this same WebView and return true: one
        // takes the plain URL and the other takes the request form from Lollipop on.
        webView.setWebViewClient(new QMUIWebViewClient(false, false) {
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

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page call is posted to the UI thread and skipped when webView is null, which
                // it becomes after unbinding in onDestroyView.
                LJApp.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView == null) {
                            return;
                        }
                        webView.loadUrl("javascript:window.createNullDIV()");
                    }
                });
            }
        });
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the javascript: call that is made after each page
        // finishes loading.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The app cache lives in the app-private directory obtained with getDir("cache").
        String dir = LJApp.getApplication().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(dir);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl("file:///android_asset/match/index.html");
    }

}

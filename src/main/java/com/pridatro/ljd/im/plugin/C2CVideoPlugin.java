/*
 * Adds a video-call action to the chat extension panel that always places a one-to-one outgoing
 * video call. A click stores the conversation type and target, then checks call permissions and
 * either starts immediately or resumes in onRequestPermissionResult once the user answers.
 * startVideoActivity refuses while a call is running or the network is down, and calls private
 * targets directly. For targets ending in "-d" it first resolves a peer uid through UserRepertory
 * and keeps it in mRCUser. Any other conversation gets a toast.
 */
package com.pridatro.ljd.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.RCUser;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.UserRepertory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.callkit.RongCallAction;
import io.rong.callkit.VideoPlugin;
import io.rong.callkit.util.CallKitUtils;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongExtension;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class C2CVideoPlugin extends VideoPlugin {

    private RongExtension extension;
    /**
     * Application context assigned in onClick; the toasts and startC2CActivity depend on it, so no
     * call path may run before a click.
     */
    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;
    /**
     * Resolved peer for a "-d" target, reused by later clicks instead of asking the server again.
     */
    private RCUser mRCUser;

    public C2CVideoPlugin(RongExtension extension) {
        this.extension = extension;
        onGetRCUser();
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.context = currentFragment.getActivity().getApplicationContext();
        conversationType = extension.getConversationType();
        // Captured on each click and read afterwards by startVideoActivity, also after the
        // permission dialog returns.
        targetId = extension.getTargetId();

        String[] permissions = CallKitUtils.getCallpermissions();
        if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(), permissions)) {
            startVideoActivity(extension);
        } else {
            // 255 is the request code handed to the extension; onRequestPermissionResult never
            // inspects requestCode.
            extension.requestPermissionForPluginResult(permissions, 255, this);
        }
    }

    /**
     * Takes no fragment, unlike the audio plugin, but runs the same gates in the same order: busy
     * call, missing network, private target, "-d" lookup, otherwise a notice.
     */
    public void startVideoActivity(RongExtension extension) {
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        // Any session that has started blocks a new call, and the message depends on that
        // session's media type, audio or video.
        if (callSession != null && callSession.getStartTime() > 0) {
            String text = callSession.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? context.getString(R.string.rc_voip_call_audio_start_fail) : context.getString(R.string.rc_voip_call_video_start_fail);
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing, disconnected or unavailable network ends here with a toast.
        if (info == null || !info.isConnected() || !info.isAvailable()) {
            Toast.makeText(context, context.getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Private chats go straight to the call screen with targetId as the callee.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            startC2CActivity(targetId);
        } else if (targetId.endsWith("-d")) {
            // Resolve the peer's RongCloud uid for this group before calling
            Observable.create(new ObservableOnSubscribe<RCUser>() {
                @Override
                public void subscribe( final ObservableEmitter<RCUser> emitter) throws Exception {
                    // The cached peer short-circuits the request; otherwise onGetRCUser both fills
                    // mRCUser and feeds this emitter, forwarding any error to it.
                    if (mRCUser != null) {
                        emitter.onNext(mRCUser);
                        emitter.onComplete();
                    } else {
                        onGetRCUser().subscribe(new Consumer<LYResponse<RCUser>>() {
                            @Override
                            public void accept(LYResponse<RCUser> response) throws Exception {
                                emitter.onNext(response.getData());
                                emitter.onComplete();
                            }
                        }, (e) -> emitter.onError(e));
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RCUser>() {
                                   @Override
                                   public void accept(RCUser data) throws Exception {
                                       // A null peer, when the response carried no data, means no
                                       // call is started.
                                       if (data != null) {
                                           startC2CActivity(data.getRongCloudUid());
                                       }
                                   }
                               },
                            (e) -> e.printStackTrace());

        } else {
            // Targets in non-private conversations without the "-d" suffix only see a short fixed
            // notice.
            Toast.makeText(context, "暂不支持", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Looks up the peer for the current targetId and passes the response on untouched; its only
     * effect is storing the data in mRCUser.
     */
    private Observable<LYResponse<RCUser>> onGetRCUser() {
        return UserRepertory.getInstance().getRongUidByRongGroupIdD(targetId)
                .flatMap(new Function<LYResponse<RCUser>, ObservableSource<LYResponse<RCUser>>>() {
                    @Override
                    public ObservableSource<LYResponse<RCUser>> apply(LYResponse<RCUser> response) throws Exception {
                        mRCUser = response.getData();
                        return Observable.just(response);
                    }
                });
    }

    public void startC2CActivity(String targetUserId) {
        // The implicit action is restricted to this app by setPackage. The conversation type is
        // always private, lower-cased with Locale.US so the result does not vary with device
        // locale.
        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE
                .getName().toLowerCase(Locale.US));
        intent.putExtra("targetId", targetUserId);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        // The application context is not an activity, so NEW_TASK is needed to start one from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        context.getApplicationContext().startActivity(intent);
    }


    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant state comes from a fresh permission check, not grantResults. A refusal shows the
        // extension's message listing what was not granted, and true is returned either way.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            startVideoActivity(extension);
        } else {
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(context, permissions, grantResults));
        }
        return true;
    }

}

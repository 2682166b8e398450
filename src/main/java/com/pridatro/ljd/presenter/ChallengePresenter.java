/*
 * Presenter actions for joining and publishing challenges. Each action sends a request through
 * ChallengeRepertory or CommonPresenter and then handles the result. Depending on it, the action
 * opens a payment screen, or marks the challenge joined and posts a CMD_JOINED ChallengeEvent on
 * the default EventBus. challengeJoin's free path and challengerelease's no-payment path also
 * reset four "sure" preference keys and open SuccessActivity with a message. Failures show the
 * server message or a fixed toast. getPatchDirectory separately resolves a "patch" folder under
 * the app's data directory.
 */
package com.pridatro.ljd.presenter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.pridatro.ljd.activity.LJPayActivity;
import com.pridatro.ljd.activity.SelectPayTypeActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.OrderTypeEnum;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.ChallengeRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.KValue;
import com.pridatro.ljd.utils.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ChallengePresenter extends Presenter {

    public static ChallengePresenter of() {
        return new ChallengePresenter();
    }

    /**
     * Get patch directory
     *
     * @return dir
     */
    public static File getPatchDirectory() {
        File file;
        ApplicationInfo app = LJApp.getApplication().getApplicationInfo();
        // Callers must handle a null return when the application info is unavailable.
        if (app == null) return null;
        // Only builds the path <dataDir>/patch; the folder is not created here.
        file = new File(app.dataDir, "patch");
        return file;

    }

    public void challengeJoin(Challenge challenge, int num) {
        // A paid challenge first goes through a payment order, while a free one is joined
        // directly.
        if (challenge.isNeedToPay()) {
            // Sends the challenge id under "challengeId" and num under "multiple", so num 2 sends
            // multiple=2.
            HashMap<String, Object> params = KValue.of("challengeId", challenge.getId())
                    .append("multiple", num)
                    .value();
            // No subscribeOn or observeOn is added here, so the callback runs on whatever thread
            // the returned Observable delivers on.
            CommonPresenter.getInstance().onGetPayOrderInfo(OrderTypeEnum.CHALLENGE, params)
                    .subscribe(new Consumer<LYResponse<PayOrderInfo>>() {
                        @Override
                        public void accept(LYResponse<PayOrderInfo> response) throws Exception {
                            if (response.isSuccess()) {
                                // The cast is needed because getData() returns a caller-typed
                                // value.
                                LJPayActivity.launch((PayOrderInfo) response.getData());
                            } else {
                                LJApp.showToast(response.getMessage());
                            }
                        }
                    });
        } else {
            // The request runs on an io thread and the result is handled on the main thread, so
            // toasts and startActivity happen there.
            ChallengeRepertory.getInstance()
                    .challengeJoin(challenge.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            // The flag is set before posting so that event subscribers already see
                            // the challenge as joined.
                            challenge.setJoin(true);
                            EventBus.getDefault().post(LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_JOINED, challenge));
                              // These four keys are reset only after a successful join: need_sure
                              // becomes false and the rest become empty strings.
                              SPUtil.put("need_sure", false);
                              SPUtil.put("sure_type", "");
                              SPUtil.put("sure_id", "");
                              SPUtil.put("sure_parameter", "");
                            Intent intent = new Intent(LJApp.getApplication(), SuccessActivity.class);
                            intent.putExtra("msg", "成功加入挑战");
                            LJApp.of().startActivity(intent);
                        } else {
                            LJApp.showToast(response.getMessage());
                        }
                    }, e -> {
                        LJApp.showToast("加入失败");
                    });
        }
    }


    /**
     * Same request as challengerelease. Here a paid result goes to LJPayActivity.launch(info,
     * false), and a free one only marks the challenge joined and posts the event, with no
     * preference reset or success screen.
     */
    public void challengeRelease(Challenge challenge) {
        ChallengeRepertory.getInstance()
                .postChallengeReleases(challenge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Read before the success check; on failure the value is not used.
                    PayOrderInfo info = response.getData();
                    if (response.isSuccess()) {
                        if (info.isNeedToPay()) {
                            LJPayActivity.launch(info, false);
                        } else {
                            challenge.setJoin(true);
                            EventBus.getDefault().post(LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_JOINED, challenge));
                        }
                    } else {
                        LJApp.showToast(response.getMessage());
                    }
                }, e -> {
                    LJApp.showToast("发布失败");
                });
    }

    /**
     * When payment is needed, this variant opens SelectPayTypeActivity with the order's details.
     * Otherwise it resets the "sure" preferences and shows SuccessActivity.
     */
    public void challengerelease(Challenge challenge) {
        ChallengeRepertory.getInstance()
                .postChallengeReleases(challenge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    PayOrderInfo info = response.getData();
                    if (response.isSuccess()) {
                        if (info.isNeedToPay()) {
                            //添加支付
                            LJContextStorage.put("challenge_play", challenge);
                            Intent it = new Intent(LJApp.getApplication(), SelectPayTypeActivity.class);
                            it.putExtra("allowWallet", info.isAllowWallet());
                            it.putExtra("orderType", info.getOrderType());
                            it.putExtra("orderUUID", info.getOrderUUID());
                            // The fund is turned into text by string concatenation.
                            it.putExtra("money", challenge.getChallengeFund() + "");
                            it.putExtra("pay_type", "团战挑战金");
                            // The challenge id is passed as the payment target.
                            it.putExtra("targetid", challenge.getId());
                            LJApp.of().startActivity(it);
                        } else {
                            challenge.setJoin(true);
                            EventBus.getDefault().post(LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_JOINED, challenge));
                              SPUtil.put("need_sure", false);
                              SPUtil.put("sure_type", "");
                              SPUtil.put("sure_id", "");
                              SPUtil.put("sure_parameter", "");
                            Intent it = new Intent(LJApp.getApplication(), SuccessActivity.class);
                            it.putExtra("msg", "恭喜您,发布团战成功");
                            LJApp.of().startActivity(it);
                        }
                    } else {
                        LJApp.showToast(response.getMessage());
                    }
                }, e -> {
                    LJApp.showToast("发布失败");
                });
    }
}

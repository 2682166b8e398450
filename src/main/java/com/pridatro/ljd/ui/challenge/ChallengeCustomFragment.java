/*
 * Lists the user's custom challenges in a pull-to-refresh list and lets the user buy more
 * custom-challenge uses. onPullDown does two things: it asks UserPresenter for the remaining-use
 * count, which comes back through callback, and it loads the first page from ChallengeRepertory.
 * onPullUp pages onward using the id of the last loaded item. When the account has no uses left,
 * the create button opens a bottom sheet of price options instead of the release screen. The
 * chosen option travels on the pay button's tag to getPlalyOrderInfo, which requests an order and
 * opens the payment screen. Event-bus messages about joins, CMD_DAKA_STATE_CHANGE, count changes
 * and custom-challenge payments trigger the matching re-fetch.
 */
package com.pridatro.ljd.ui.challenge;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.LJPayActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.OrderTypeEnum;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.fragment.ListFragment;
import com.pridatro.ljd.model.ChallengeCustomMoney;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.repertory.ChallengeRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.challenge.adapter.ChallengeCustomAdapter;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.view.UserView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing UserView.CallbackView<Integer> lets notifyChallengeCustomCount pass this fragment
 * to UserPresenter.of, so the remaining count is delivered to callback.
 */
public class ChallengeCustomFragment extends ListFragment<ChallengeCustomAdapter> implements UserView.CallbackView<Integer> {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The fragment's own layout wraps the list that ListFragment builds. The list is added
        // into the container frame, so the create button and the count label sit around it.
        View View =  inflater.inflate(R.layout.ui_challenge_custom,container,false);
        FrameLayout container1 = View.findViewById(R.id.container);
        container1.addView(super.onCreateView(inflater,container1,savedInstanceState));
        return View;
    }

    /**
     * Label showing the remaining uses. It is only assigned in onViewCreated, and callback checks
     * it for null before touching it.
     */
    TextView challengeCustomCount;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSmartRefreshLayout.setBackgroundColor(Color.WHITE);
        this.challengeCustomCount = view.findViewById(R.id.challenge_custom_count);
        view.findViewById(R.id.challenge_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored account the click does nothing.
                UserModel account = LJContextStorage.getInstance().getAccount();
                if (account == null) {
                    return;
                }
                // Exactly zero remaining uses opens the purchase sheet. Any other count, including
                // a negative one, goes straight to the release screen.
                if (account.getUser().getChallengeCustomCount() == 0) {
                    showChallengeCustomMoney();
                } else {
                    ChallengeReleaseFragment.launch(getActivity());
                }
            }
        });
        // The first load starts as soon as the views exist. It fetches both the list and the
        // remaining count.
        onPullDown();
    }

    @Override
    public void callback(Integer customChallengeCount) {

        //剩余自定义挑战次数
        if (this.challengeCustomCount == null) {
            return;
        }
        try {

            // A count of zero or less hides the label; a count of 3, for example, shows "还剩3次". If
            // the Integer is null, unboxing it in the comparison throws a NullPointerException,
            // and the catch block hides the label.
            this.challengeCustomCount.setVisibility(customChallengeCount > 0 ? View.VISIBLE : View.GONE);
            this.challengeCustomCount.setText("还剩" + customChallengeCount + "次");
        } catch (Exception e) {
            this.challengeCustomCount.setVisibility(View.GONE);
        }
    }

    private void notifyChallengeCustomCount() {

        // The result is not returned here. It arrives later through callback(Integer).
        UserPresenter.of(this).onGetChallengeCustomCount();
    }

    @Override
    public void setNotingUi(int id, String title) {
        super.setNotingUi(id, title);
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected ChallengeCustomAdapter onCreateAdapter() {
        return new ChallengeCustomAdapter(getActivity());
    }

    @Override
    public void onPullDown() {
        // The count refresh runs independently of the list request below, so either one can finish
        // first.
        notifyChallengeCustomCount();
        ChallengeCustomFragment fragment = ChallengeCustomFragment.this;
        // Cursor 0 asks for the first page. onPullUp also sends 0 when nothing is loaded yet.
        ChallengeRepertory.getInstance()
                .getCustomChallenges(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<Challenge> list = response.getData();
                    // A null or empty page switches to the empty-state view. A non-empty page
                    // replaces everything loaded so far.
                    if (!fragment.isEmpty(list)) {
                        ChallengeCustomAdapter adapter = getAdapter();
                        adapter.setNewData(list);
                        adapter.notifyDataSetChanged();
                        // Visibility is only toggled when both inherited views exist.
                        if (fragment.mRecyclerView != null && fragment.mNoData != null) {
                            fragment.mNoData.setVisibility(View.GONE);
                            fragment.mRecyclerView.setVisibility(View.VISIBLE);
                            fragment.mSmartRefreshLayout.setBackgroundColor(Color.WHITE);
                        }
                    } else {
                        fragment.setNotingUi(R.mipmap.nothing_team, "还没有自定义挑战哦！");
                        if (fragment.mRecyclerView != null && fragment.mNoData != null) {
                            fragment.mNoData.setVisibility(View.VISIBLE);
                            fragment.mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    // The refresh indicator is finished on every path, including the error handler
                    // below, so the spinner never stays stuck.
                    fragment.finishRefresh();
                }, throwable -> {
                    Applog.e(throwable);
                    fragment.finishRefresh();
                });
    }

    @Override
    public void onPullUp() {
        ChallengeCustomAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // the id of the last loaded item is the cursor for the next page
        int cursorId = 0;
        // The cursor is the id of the last adapter item. If that item's id is 57, for example, the
        // next request is getCustomChallenges(57). An empty adapter keeps cursor 0.
        if (adapter.getItemCount() > 0) {
            Challenge challenge = adapter.getItem(adapter.getItemCount() - 1);
            // A null last item ends load-more without sending a request.
            if (challenge == null) {
                finishLoadMore();
                return;
            } else {
                cursorId = challenge.getId();
            }
        }

        ChallengeCustomFragment fragment = ChallengeCustomFragment.this;
        ChallengeRepertory.getInstance()
                .getCustomChallenges(cursorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A successful response appends its page. A failure shows the server message
                    // and leaves the list as it is.
                    if (response.isSuccess()) {
                        adapter.addLastData(response.getData());
                    } else {
                        LJApp.showToast(response.getMessage());
                    }
                    fragment.finishLoadMore();
                }, throwable -> {
                    Applog.e(throwable);
                    fragment.finishLoadMore();
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.ChallengeEvent event) {
        // Joins and CMD_DAKA_STATE_CHANGE reload both the list and the count.
        // CMD_CHALLENGE_CUSTOM_COUNT refreshes only the count.
        switch (event.getCmd()) {
            case LJEvent.ChallengeEvent.CMD_JOINED:
                onPullDown();
                break;
            case LJEvent.ChallengeEvent.CMD_DAKA_STATE_CHANGE:
                onPullDown();
                break;
            case LJEvent.ChallengeEvent.CMD_CHALLENGE_CUSTOM_COUNT:
                ChallengeCustomFragment fragment = this;
                LJApp.runOnUiThread(() -> fragment.notifyChallengeCustomCount());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PayEvent event) {
        int cmd = event.getCmd();
        // OrderTypeEnum.valueOf(int) maps the event's command number to an order type. Only
        // CHALLENGE_CUSTOM payments refresh the remaining count.
        OrderTypeEnum typeEnum = OrderTypeEnum.valueOf(cmd);

        switch (typeEnum) {
            case CHALLENGE_CUSTOM:
                notifyChallengeCustomCount();
                break;
            default:
                break;
        }
    }

    /**
     * The sheet is shown right away, while the price options load asynchronously. They are filled
     * into container_money only when the presenter calls back.
     */
    public void showChallengeCustomMoney() {
        View popview = inflate(R.layout.ui_challenge_custom_count_pay, null);
        QMUIBottomSheet bottomSheet = new QMUIBottomSheet(getActivity());
        bottomSheet.setContentView(popview);
        TextView description = popview.findViewById(R.id.description);
        TextView payMoney = popview.findViewById(R.id.pay_money);
        TextView pay = popview.findViewById(R.id.pay);
        // The pay button reads the selected ChallengeCustomMoney from its own tag. The tag is set
        // to the first option once the options load, and replaced on each item click. The sheet is
        // dismissed only if the order request does not throw.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ChallengeCustomMoney customMoney = (ChallengeCustomMoney) v.getTag();
                    getPlalyOrderInfo(customMoney);
                    bottomSheet.dismiss();
                } catch (Exception e) {
                    Applog.e(e);
                }
            }
        });
        UserPresenter.of(new UserView.CallbackView<List<ChallengeCustomMoney>>() {
            @Override
            public void callback(List<ChallengeCustomMoney> response) {
                // A null or empty option list leaves the sheet with no options and an untagged pay
                // button.
                if (response == null || response.isEmpty()) {
                    return;
                }
                LinearLayout contanier = popview.findViewById(R.id.container_money);

                for (ChallengeCustomMoney money : response) {
                    View item = inflate(R.layout.item_challenge_custom_count, contanier, false);
                    LinearLayout item_backgruand = item.findViewById(R.id.item_backgruand);
                    item.setClickable(true);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single selection: every sibling item is reset to the normal
                            // background, then the clicked item gets the highlighted one. The
                            // clicked item's description, price and tag are copied to the sheet
                            // and the pay button.
                            ViewGroup parent = (ViewGroup) item.getParent();
                            for (int i = 0; i < parent.getChildCount(); i++) {
                                parent.getChildAt(i).findViewById(R.id.item_backgruand)
                                        .setBackgroundResource(R.drawable.item_challenge_custom_count_bg);
                            }
                            item_backgruand.setBackgroundResource(R.drawable.item_challenge_custom_count_bg_);
                            description.setText(Html.fromHtml(money.getDescription()));
                            payMoney.setText("￥" + money.getMoney());
                            pay.setTag(money);
                        }
                    });
                    TextView count = item.findViewById(R.id.count);
                    TextView currency = item.findViewById(R.id.money);
                    TextView notCurrency = item.findViewById(R.id.money_old);
                    count.setText(money.getCount() + "次");
                    currency.setText("￥" + money.getMoney());

                    // A positive getNotMoney shows the original price next to the current price.
                    // Otherwise that text is blanked and both price labels take a fixed opaque
                    // colour.
                    if (money.getNotMoney() > 0) {
                        notCurrency.setText("￥" + money.getNotMoney());
                    } else {
                        currency.setTextColor(0xFF383838);
                        notCurrency.setTextColor(0xFF383838);
                        notCurrency.setText("");
                    }
                    // The strike-through is applied in every case, but it is only visible when the
                    // old-price text is non-empty.
                    notCurrency.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    contanier.addView(item);
                }
                // The first option fills the description, price and pay tag, so paying works
                // without any click.
                ChallengeCustomMoney CustomMoney = response.get(0);

                description.setText(Html.fromHtml(CustomMoney.getDescription()));
                payMoney.setText("￥" + CustomMoney.getMoney());
                pay.setTag(CustomMoney);
            }
        }).onGetChallengeCustomMoney();
        bottomSheet.show();
    }

    public void getPlalyOrderInfo(ChallengeCustomMoney money) {
        // On success the returned PayOrderInfo opens LJPayActivity. On failure the server message
        // is shown as a toast, and errors are only logged.
        CommonPresenter.getInstance().onGetPayOrderInfo(OrderTypeEnum.CHALLENGE_CUSTOM, money)
                .subscribe(new Consumer<LYResponse<PayOrderInfo>>() {
                    @Override
                    public void accept(LYResponse<PayOrderInfo> response) throws Exception {
                        if (response.isSuccess()) {
                            PayOrderInfo data = response.getData();
                            LJPayActivity.launch(getActivity(), data);

                        } else {
                            LJApp.showToast(response.getMessage());
                        }
                    }
                }, throwable -> Applog.e(throwable));
    }
}

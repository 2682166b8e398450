/*
 * Shows the public welfare screen: a top bar, the total fund, the signed-in user's avatar and
 * donation, up to three recent donors and a list of events. It also lets the user start a
 * donation. getinfo fetches a PublicWelfareModel on an IO thread and hands it to setdata on the
 * main thread, which fills the views bound in onCreateView. That fetch runs on create, on each
 * resume and after a donation payment event. The join button opens a bottom sheet whose amount,
 * name and phone go to postmoney, which requests a pay order and opens the payment screen with it.
 * Bound views are only valid between onCreateView and onDestroyView.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.LJPayActivity;
import com.pridatro.ljd.activity.WebActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.LjdPublicWelfareEvents;
import com.pridatro.ljd.entity.LjdPublicWelfareJuankuanOrder;
import com.pridatro.ljd.entity.OrderTypeEnum;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.PublicWelfareModel;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.repertory.PublicWelfareRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicBenefitActivitiesFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; unbinding sets every bound view field
     * back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.mtopbar)
    QMUITopBar mtopbar;
    @BindView(R.id.mAllmoney)
    TextView mAllmoney;
    @BindView(R.id.mjoin_btn)
    TextView mjoinBtn;
    @BindView(R.id.NeedAssistance)
    TextView NeedAssistance;
    @BindView(R.id.myicon)
    QMUIRadiusImageView myicon;
    @BindView(R.id.mypay)
    TextView mypay;
    @BindView(R.id.person_1_name)
    TextView person1Name;
    @BindView(R.id.person_1_money)
    TextView person1Money;
    @BindView(R.id.person_1_day)
    TextView person1Day;
    @BindView(R.id.person_1)
    LinearLayout person1;
    @BindView(R.id.person_1_v)
    View person1V;
    @BindView(R.id.person_2_name)
    TextView person2Name;
    @BindView(R.id.person_2_money)
    TextView person2Money;
    @BindView(R.id.person_2_day)
    TextView person2Day;
    @BindView(R.id.person_2)
    LinearLayout person2;
    @BindView(R.id.person_2_v)
    View person2V;
    @BindView(R.id.person_3_name)
    TextView person3Name;
    @BindView(R.id.person_3_money)
    TextView person3Money;
    @BindView(R.id.person_3_day)
    TextView person3Day;
    @BindView(R.id.person_3)
    LinearLayout person3;
    @BindView(R.id.person)
    LinearLayout person;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.person_more)
    RelativeLayout personMore;

    /**
     * Opens this fragment inside DelegateFragmentActivity with an empty argument bundle, so the
     * screen takes no inputs.
     */
    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, PublicBenefitActivitiesFragment.class, new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_public_benefit_activities, container, false);
        // Binding must come before init, which reads mtopbar.
        unbinder = ButterKnife.bind(this, view);
        init();


        return view;
    }

    private void init() {
        // The status bar is made translucent so content draws beneath it, and the next two lines
        // push the top bar down by the status bar height so it is not covered. The cast requires
        // the bar's parent to be a FrameLayout.
        QMUIStatusBarHelper.translucent(getActivity());
        FrameLayout.LayoutParams rootViewLp = (FrameLayout.LayoutParams) mtopbar.getLayoutParams();
        rootViewLp.setMargins(0, QMUIStatusBarHelper.getStatusbarHeight(getContext()), 0, 0);
        mtopbar.addLeftImageButton(R.mipmap.icon_welfare_return, R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mtopbar.setBackgroundColor(Color.TRANSPARENT);
        mtopbar.setTitle("公益活动");
        mtopbar.addRightTextButton("援助告示", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DonationNoticeFragment.launch(getContext());
            }
        });
        ((Button) mtopbar.findViewById(R.id.right_btn)).setTextColor(Color.WHITE);


    }


    /**
     * Fills the screen from one server response. It returns early when views are unbound (myicon
     * is null before onCreateView or after onDestroyView), when the fragment is not added or its
     * activity is finishing, or when the model is null.
     */
    private void setdata(PublicWelfareModel publicWelfareModel) {
        if (myicon == null || !isAdded() || getActivity().isFinishing() || publicWelfareModel == null) {
            return;
        }
        //	这边设置 用户头像等信息  根据model中的状态
        final UserModel account = LJContextStorage.getInstance().getAccount();
        if (account != null) {


            String picture = account.getAvatar();
            // The avatar loads only when a URL is present, and a failed load falls back to the
            // bundled user icon. An IllegalArgumentException from Glide, such as one for a
            // destroyed activity context, is caught and ignored so a late load does not crash.
            if (picture != null) {
                try {
                    GlideApp
                            .with(getContext())
                            .load(picture)
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(getContext()).load(R.mipmap.user_icon))
                            .into(myicon);
                } catch (IllegalArgumentException e) {
                }
            }

        }
        String myDonation = publicWelfareModel.getMyDonation();
        // A donation of exactly "0.0" counts as none. With "12.5" the label shows that amount, but
        // with "0.0" or null it shows the nickname instead. With no account or no nickname the
        // label keeps its previous text.
        if (myDonation != null && !myDonation.equals("0.0")) {
            mypay.setText("我捐助了" + myDonation + "元");
        } else {
            if (account != null) {
                String nickName = account.getNickName();
                if (nickName != null) {
                    mypay.setText(nickName + "");

                }

            }
        }
        // Only states 0 and 1 change the assistance button: 0 offers to apply, and 1 shows an
        // in-review label that opens the application record. Setting a listener here replaces the
        // one ButterKnife attached, so onViewClicked no longer receives that button's clicks. Any
        // other state leaves the button as it was.
        switch (publicWelfareModel.getApplyState()) {

            case 0:
                NeedAssistance.setText("申请援助");
                NeedAssistance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApplyForAssistanceFragment.launch(getContext());

                    }
                });

                break;
            case 1:
                NeedAssistance.setText("审核中...");
                NeedAssistance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApplicationRecordFragment.launch(getActivity());
                    }
                });
                break;
            default:
                break;
        }
        String publicWelfareFund = publicWelfareModel.getPublicWelfareFund();
        if (publicWelfareFund != null) {
            mAllmoney.setText(publicWelfareFund + "");
        }
        // Donor rows: for n orders from 1 to 3, the first n of person1, person2 and person3 are
        // filled, and the more row is shown only when n is 3. For example, with two orders person1
        // and person2 are filled and personMore is hidden.
        final List<LjdPublicWelfareJuankuanOrder> juankuanOrders = publicWelfareModel.getJuankuanOrders();
        List<ViewGroup> viewGroups = new ArrayList<>();
        if (!juankuanOrders.isEmpty()) {
            person.setVisibility(View.VISIBLE);

            if (juankuanOrders.size() == 1) {
                viewGroups.add(person1);
                setPerson(viewGroups, juankuanOrders);
                personMore.setVisibility(View.GONE);
            } else if (juankuanOrders.size() == 2) {
                viewGroups.add(person1);
                viewGroups.add(person2);
                setPerson(viewGroups, juankuanOrders);
                personMore.setVisibility(View.GONE);
            } else if (juankuanOrders.size() == 3) {
                viewGroups.add(person1);
                viewGroups.add(person2);
                viewGroups.add(person3);
                setPerson(viewGroups, juankuanOrders);
                personMore.setVisibility(View.VISIBLE);
            }


        } else {
            person.setVisibility(View.GONE);
            personMore.setVisibility(View.GONE);
        }
        // This layout manager refuses vertical scrolling and nested scrolling is turned off, so
        // the list itself does not scroll.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        recyclerView.setFocusable(false);
        final List<LjdPublicWelfareEvents> ljdPublicWelfareEvents = publicWelfareModel.getPublicWelfareEvents();
        if (!ljdPublicWelfareEvents.isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            PublicBenefitActivitiesAdapter publicBenefitActivitiesAdapter = new PublicBenefitActivitiesAdapter(R.layout.item_public_benefit_activities, ljdPublicWelfareEvents);
            recyclerView.setAdapter(publicBenefitActivitiesAdapter);
            // Each child click opens the event page in WebActivity. The clicked event's id and the
            // current user's id are passed as query parameters, with the account read again at
            // click time.
            publicBenefitActivitiesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    String s = "https://api.welfare.example/gongyi/index.html?eventsId=" +
                            ljdPublicWelfareEvents.get(position).getId()+ "&uid=" +
                            LJContextStorage.getInstance().getAccount().getUserId();
                    WebActivity.launch(getContext(), "公益活动", s);


                }
            });
        }
    }

    /**
     * Fills each given row from the order at the same index, so the order list must be at least as
     * long as personList. Children 0, 1 and 2 of each row must be TextViews for name, amount and
     * time. Index 1 shows person1V and index 2 shows person2V, so with three rows both dividers
     * appear.
     */
    private void setPerson(List<ViewGroup> personList, List<LjdPublicWelfareJuankuanOrder> PublicWelfareJuankuanOrder) {
        if (!personList.isEmpty()) {
            for (int i = 0; i < personList.size(); ++i) {
                ViewGroup person = personList.get(i);
                LjdPublicWelfareJuankuanOrder ljdPublicWelfareJuankuanOrder = PublicWelfareJuankuanOrder.get(i);
                person.setVisibility(View.VISIBLE);
                ((TextView) person.getChildAt(0)).setText(ljdPublicWelfareJuankuanOrder.getName());
                ((TextView) person.getChildAt(1)).setText(ljdPublicWelfareJuankuanOrder.getMoney());
                ((TextView) person.getChildAt(2)).setText(TimeUtils.timeTodated(ljdPublicWelfareJuankuanOrder.getRecordUpdateTime()));
                if (i == 1) {
                    person1V.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    person2V.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so returning to the screen shows current
        // totals and donors.
        getinfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fetch starts before the view exists, and setdata's guard drops a result that
        // arrives before binding. Together with onResume, two requests run when the screen first
        // opens.
        getinfo();

    }

    /**
     * Loads on the IO scheduler and delivers on the main thread, since setdata touches views. A
     * failed response shows the server message, a thrown error shows a generic toast, and a
     * successful response with null data changes nothing.
     */
    private void getinfo() {
        PublicWelfareRepertory.getInstance()
                .getPublicWelfareinfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        PublicWelfareModel data = response.getData();
                        if (data != null) {
                            setdata(data);
                        }
                    } else {
                        LJApp.showToast(response.getMessage());
                    }

                }, e -> {

                    LJApp.showToast("获取失败");
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so later callbacks see null and setdata exits early.
        unbinder.unbind();
    }

    /**
     * Receives clicks from the four views wired by the binding, whose debouncing listener drops
     * rapid repeat taps.
     */
    @OnClick({R.id.mypay, R.id.more, R.id.mjoin_btn, R.id.NeedAssistance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mypay:
                RecordsofcontributionsFragment.launch(getActivity());

                break;
            case R.id.more:
                DonationListFragment.launch(getActivity());

                break;
            case R.id.mjoin_btn:
                showtarget();
                break;
            case R.id.NeedAssistance:

                break;
        }
    }


    /**
     * Builds and shows the donation bottom sheet. The confirm button stays disabled and half
     * transparent until the amount field holds at least one character. Tapping the anonymous row
     * toggles between showing and hiding the name and phone inputs, and swaps its icon.
     */
    public void showtarget() {//        展示dialog
        // A one-element array lets the listeners below change this flag, because captured locals
        // must be effectively final.
        final boolean anonymous[] = {false};
        final QMUIBottomSheet dialog = new QMUIBottomSheet(getContext());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_donation, null);
        final EditText money = inflate.findViewById(R.id.money);
        final LinearLayout noname = inflate.findViewById(R.id.noname);
        final ImageView noname_icon = inflate.findViewById(R.id.noname_icon);
        final EditText name = inflate.findViewById(R.id.name);
        final EditText phone = inflate.findViewById(R.id.phone);
        final LinearLayout edit_info = inflate.findViewById(R.id.edit_info);
        final TextView sure = inflate.findViewById(R.id.sure);
        sure.setAlpha(0.5f);
        sure.setEnabled(false);
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    sure.setAlpha(1f);
                    sure.setEnabled(true);
                } else {
                    sure.setAlpha(0.5f);
                    sure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        noname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anonymous[0]) {
                    anonymous[0] = false;
                    noname_icon.setImageResource(R.mipmap.icon_gift_anonymous);
                    edit_info.setVisibility(View.VISIBLE);
                } else {
                    anonymous[0] = true;
                    noname_icon.setImageResource(R.mipmap.icon_gift_anonymous_hov);
                    edit_info.setVisibility(View.GONE);
                }

            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty amount is rejected again here, though the watcher normally keeps the
                // button disabled then. Anonymous donations send null name and phone; otherwise
                // the typed values, possibly empty strings, are sent. The sheet closes as soon as
                // the request is started, before its result arrives.
                if (money.getText().toString().equals("")) {
                    LJApp.showToast("请输入金额");
                    return;
                } else {
                    if (!anonymous[0]) {
                        postmoney(money.getText().toString(), name.getText().toString(), phone.getText().toString());

                        dialog.dismiss();
                    } else {
                        postmoney(money.getText().toString(), null, null);

                        dialog.dismiss();
                    }

                }
            }
        });

        dialog.setContentView(inflate);
        // The sheet is shown only when it has a window.
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.show();
    }

    //    支付  申明表
    private void postmoney(String money, String name, String phone) {
        LjdPublicWelfareJuankuanOrder ljdPublicWelfareJuankuanOrder = new LjdPublicWelfareJuankuanOrder();
        ljdPublicWelfareJuankuanOrder.setMoney(money);
        ljdPublicWelfareJuankuanOrder.setName(name);
        ljdPublicWelfareJuankuanOrder.setPhone(phone);
        CommonPresenter.getInstance().onGetPayOrderInfo(OrderTypeEnum.DONATION, ljdPublicWelfareJuankuanOrder).subscribe(new Consumer<LYResponse<PayOrderInfo>>() {
            @Override
            public void accept(LYResponse<PayOrderInfo> payOrderInfoLYResponse) throws Exception {
                if (payOrderInfoLYResponse.isSuccess()) {
                    PayOrderInfo data = payOrderInfoLYResponse.getData();
                    LJPayActivity.launch(getActivity(), data);
                } else {
                    LJApp.showToast(payOrderInfoLYResponse.getMessage());
                }
            }
        });


    }

    /**
     * Runs on the main thread when EventBus delivers a payment event. Only a command that maps to
     * DONATION triggers a refresh, so a completed donation updates the totals and donor rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PayEvent evt) {
        int cmd = evt.getCmd();
        OrderTypeEnum typeType = OrderTypeEnum.valueOf(cmd);
        switch (typeType) {
            case DONATION:
               getinfo();
                break;
            default:
                break;
        }

    }
}

package com.pridatro.ljd.ui.parttimejob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.SelectPayTypeActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.PartTimejobOrderModel;
import com.pridatro.ljd.repertory.PartTimeJobRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.SPUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the order for a published task and starts payment. The task and prepay data are loaded
 * from the server by id.
 */
public class PublishJobOrderFragment extends DefaultFragment {
    Unbinder unbinder;
    @BindView(R.id.top_view)
    QMUITopBar topView;
    @BindView(R.id.mCount)
    TextView mCount;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mMoney)
    TextView mMoney;
    @BindView(R.id.mPayfor)
    TextView mPayfor;
    @BindView(R.id.mTitle)
    TextView mTitle;
    private String id;
    private boolean isPublish = false;

    public static void launch(Context context, String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        DelegateFragmentActivity.launch(context, PublishJobOrderFragment.class, args);
    }

    /**
     * isPublish true makes the back button and the cmd 1 event open HomeActivity instead of only
     * finishing. The other launch leaves it false.
     */
    public static void launch(Context context, String id, boolean isPublish) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("isPublish", isPublish);
        DelegateFragmentActivity.launch(context, PublishJobOrderFragment.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        id = arguments.getString("id");
        // A missing key reads as false.
        isPublish = arguments.getBoolean("isPublish");
        // The request starts in onCreate. Its result is delivered on the main thread and fills the
        // bound text views.
        getinfor(id);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPublish) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    getActivity().finish();
                }

            }
        });
        topView.setTitle("任务支付");
    }


    private PayOrderInfo payOrderInfo;

    private void getinfor(String id) {

        PartTimeJobRepertory.getInstance().getPublishPartTimeJobOrder(id).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    if (commonResponse.isSuccess()) {
                        PartTimejobOrderModel data = commonResponse.getData();
                        // Until this arrives, payOrderInfo stays null and the pay button does
                        // nothing.
                        payOrderInfo = data.getPrepayResultDto();
                        PartTimeJob task = data.getTask();
                        mTitle.setText(task.getTitle() + "");
                        mCount.setText(task.getNum() + "");
                        mPrice.setText(task.getUnitPrice() + "");
                        // The total is count times unit price; e.g. 10 tasks at 2 show 20.
                        mMoney.setText(task.getNum() * task.getUnitPrice() + "");
                    } else {
                        LJApp.showToast(commonResponse.getMessage());
                    }
                }, throwable -> LJApp.showToast("发布失败"));
    }


    @OnClick(R.id.mPayfor)
    public void onViewClicked() {
        payfor();
    }

    private void payfor() {
        // Taps made before the order data has loaded are ignored.
        if (payOrderInfo == null) return;
        // When payment is due, the order goes to SelectPayTypeActivity, and the amount travels as
        // a string.
        if (payOrderInfo.isNeedToPay()){
            Intent intent = new Intent(LJApp.getApplication(), SelectPayTypeActivity.class);
            intent.putExtra("allowWallet",payOrderInfo.isAllowWallet());
            intent.putExtra("orderType",payOrderInfo.getOrderType());
            intent.putExtra("orderUUID",payOrderInfo.getOrderUUID());
            intent.putExtra("money", payOrderInfo.getOrderMoney()+"");
            intent.putExtra("pay_type", "任务预");
            LJApp.of().startActivity(intent);
        }
        else {
            // When nothing is due, the "sure" preference entries are reset before the success
            // screen is shown.
            SPUtil.put("need_sure",false);
            SPUtil.put("sure_type","");
            SPUtil.put("sure_id","");
            SPUtil.put("sure_parameter","");

            Intent intent = new Intent(LJApp.getApplication(), SuccessActivity.class);
            intent.putExtra("msg","任务支付成功，等待审核");
            LJApp.of().startActivity(intent);
        }
    }

    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent event) {
        // EventBus can deliver after detach, when getActivity() would return null.
        if (!isAdded()) return;
        switch (event.cmd) {
            // cmd 1 takes the same exit as the back button.
            case LJEvent.PostEvent.CMD_ADD:
                if (isPublish) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    getActivity().finish();
                }
                break;
        }
    }
}

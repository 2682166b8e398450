/*
 * Shows the text passed under the msg extra, then closes itself after three seconds or when back
 * is tapped. It also sets two preference flags. If a pending confirmation of type "xq" is stored,
 * it posts the demand and servicer ids to the server. On success it may show a notice dialog and
 * then clears the pending keys.
 */
package com.pridatro.ljd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.SureBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 成功提示页
 */

public class SuccessActivity extends BaseActivity {
	@BindView(R.id.mHeadView)
	QMUITopBar mMHeadView;
	@BindView(R.id.success_tv)
	TextView mSuccessTv;
	private JumpDialog jumpDialog;
	/**
	 * Intent extra key that holds the message text shown on this page.
	 */
	public static final String MEG = "msg";
	/**
	 * handleMessage ignores the message code, so any message sent here closes the page; initView
	 * sends the only one.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SuccessActivity.this.finish();
		}
	};

	@Override
	public void initPresenter() {

	}

	@Override
	public int getResId() {
		return R.layout.activity_success;
	}


	@Override
	public void initView() {
		mMHeadView.setTitle("提示");
		mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SuccessActivity.this.finish();
			}
		});
		String msg = getIntent().getStringExtra(MEG);
		mSuccessTv.setText(msg);
		// 3000 ms is three seconds, after which the handler calls finish; the back button can
		// close the page sooner.
		handler.sendEmptyMessageDelayed(1, 3000);
		SPUtil.put("success", true);
		SPUtil.put("team_join_success", true);
		// need_sure and the three sure_ keys describe a pending confirmation; they stay set until
		// the server answers "success".
		if(SPUtil.getBoolean("need_sure", false)) {
			String type = SPUtil.getString("sure_type", "");
			String demandId = SPUtil.getString("sure_id", "");
			String servicerUid = SPUtil.getString("sure_parameter", "");
			// only demands ("xq") are confirmed here
			if("xq".equals(type)) {
				// Both stored strings must hold decimal integers, otherwise Integer.valueOf throws
				// NumberFormatException out of initView.
				sureDemand(Integer.valueOf(demandId), Integer.valueOf(servicerUid));
			}
		}
	}

	@Override
	public void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same flag is also written in initView.
		SPUtil.put("team_join_success", true);
	}


	private void sureDemand(int demandId, int servicerUid) {
		// Sends the request with the login headers; BeanCallback parses the response into a
		// SureBean before onSuccess runs.
		OkGo.post(Api.CONFIRM_DEMAND)
				.headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
				.params("demandId", demandId)
				.params("servicerUid", servicerUid)
				.execute(new BeanCallback<SureBean>(SureBean.class) {
					@Override
					public void onSuccess(SureBean bean, Call call, Response response) {
						// A null bean returns at once and leaves the pending keys set.
						if(bean == null) {
							return;
						}
						if("success".equals(bean.getMsg())) {
							// A page that has closed meanwhile shows no notice; the pending state is
							// cleared all the same.
							if(bean.getNotice() != null && !isFinishing()) {
								Gson gson=new Gson();
								// The dialog is created once and reused if the notice arrives
								// again.
								if (jumpDialog == null) {
									jumpDialog = new JumpDialog(SuccessActivity.this);
								}
								// The notice object is turned back into JSON because setNoticeBean
								// takes a string.
								jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
								jumpDialog.show();
							}
							SPUtil.put("need_sure", false);
							SPUtil.put("sure_type", "");
							SPUtil.put("sure_id", "");
							SPUtil.put("sure_parameter", "");
						} else {
							// Any other message is shown as a toast and the pending keys stay set.
							showToast(bean.getMsg());
						}
					}
				});
	}
}

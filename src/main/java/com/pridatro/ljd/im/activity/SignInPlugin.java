/*
 * Adds a check-in entry to a RongIM chat extension panel. Clicking it opens a bottom sheet, but
 * only when a shared-preference flag marks an active challenge, and the options shown come from a
 * stored type list. A plain check-in posts straight to the challenge endpoint. A photo check-in
 * first launches the camera into a fixed file, compresses the shot with Luban and uploads it to
 * Qiniu on a worker thread using a token fetched earlier, then posts the resulting image URL. When
 * the server accepts a check-in, a matching text or image message is sent into the current
 * conversation; fields carry the fragment, extension, file and token between these steps, so
 * onClick must run before any dialog action.
 */
package com.pridatro.ljd.im.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.BaseApplication;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.QNYTokenBean;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.ConstantUtils;
import com.pridatro.ljd.utils.HttpHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.view.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * All state lives in instance fields that later asynchronous callbacks read, so one plugin
 * instance serves one conversation at a time and a second onClick replaces the fragment and
 * extension that pending callbacks will use.
 */
public class SignInPlugin implements IPluginModule {

    /**
     * Set when the photo option is clicked; the image message in dakaChallenge is built from this
     * camera file URI, not from the compressed file that was uploaded.
     */
    private Uri imageUri;
    private File outputImage;
    private RongExtension rongExtension;
    public static final int TAKE_PHOTO = 1;
    public static final int CROP_PHOTO = 2;
    /**
     * Null until getQNYToken succeeds, and getUpimg passes whatever value is present at upload
     * time.
     */
    private String mQnyToken;
    private Dialog dialog;
    private Fragment fragment;
    private JumpDialog jumpDialog;
    /**
     * Any message posted here, whatever its content, shows the network error toast through the
     * fragment stored by onClick; getUpimg uses it to report a failed upload.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(fragment.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public Drawable obtainDrawable(Context context) {
        // Asking for the icon also fires a token request, so each call sends a new request and a
        // successful reply overwrites mQnyToken.
        Drawable drawable_add = BaseApplication.getContext().getResources().getDrawable(R.mipmap.icon_sign_in);
        getQNYToken();
        return drawable_add;
    }


    @Override
    public String obtainTitle(Context context) {
        return "打卡";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        this.rongExtension = rongExtension;
        this.fragment = fragment;
        // With no stored flag the default false applies, so the user sees a toast instead of the
        // dialog.
        boolean aBoolean = SPUtil.getBoolean("is_challenge", false);
        if (aBoolean) {
            show(fragment, rongExtension);
        } else {
            Toast.makeText(fragment.getContext(), "当前不是团战，不可以打卡", Toast.LENGTH_SHORT).show();
        }
    }

    public void show(Fragment fragment, RongExtension rongExtension) {
        // The stored type list is split by Utils.strToList; the entries "1", "2" and "3" each make
        // one option visible and give it a click handler, so an unlisted type gets no handler
        // here.
        String typeString = SPUtil.getString("da_ka_type", "");
        ArrayList<String> daKaList = Utils.strToList(typeString);
        dialog = new Dialog(fragment.getContext(), R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_layout, null);
        if (daKaList.contains("1")) {
            View view = inflate.findViewById(R.id.mOrdinarySignIn);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plain check-in sends type 1 with the title text as content, then closes
                    // the dialog while the request is still running.
                    dakaChallenge(1, "打卡");
                    dialog.dismiss();
                }
            });
        }
        if (daKaList.contains("2")) {
            View view = inflate.findViewById(R.id.mPictureSignIn);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //创建File对象，用于存储拍照后的图片
                    outputImage = new File(Environment.getExternalStorageDirectory(), "tempImage.jpg");
                    imageUri = Uri.fromFile(outputImage);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // Request code 101 is passed, but onActivityResult checks only the result
                    // code, so the code plays no part in handling.
                    rongExtension.startActivityForPluginResult(intent, 101, SignInPlugin.this);
                    dialog.dismiss();
                }
            });
        }
        if (daKaList.contains("3")) {
            View view = inflate.findViewById(R.id.mVideoSignIn);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video option only shows a toast and leaves the dialog open.
                    Toast.makeText(fragment.getContext(), "功能待续", Toast.LENGTH_SHORT).show();
                }
            });
        }
        //取消
        View cancelbtn = inflate.findViewById(R.id.btn_cancel);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 将布局设置给Dialog
        dialog.setContentView(inflate);
        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Without a window the method returns before show, so the dialog never appears.
        if (dialogWindow == null) return;
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With gravity set to bottom, y moves the dialog up 20 pixels from the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        // 显示对话框
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture does nothing; the null check stops results that arrive before
        // onClick has stored the extension.
        if (resultCode == Activity.RESULT_OK) {
            if (rongExtension == null) return;
            Log.e("onActivityResult: ", outputImage.length() + "*****");
            compressionImage();
        }
    }

    private void compressionImage() {
        Luban.with(BaseApplication.getContext())
                .load(outputImage)                                   // 传入要压缩的图片
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("onStart: ", "压缩开始前调用，可以在方法内启动 loading UI");
                    }

                    @Override
                    public void onSuccess(final File file) {
                        if (this == null) return;
                        // Compression finishes asynchronously, so the screen may have closed by
                        // then; a missing or finishing activity, or on API 17 and later a
                        // destroyed one, ends the flow with no upload.
                        Activity activity = fragment.getActivity();
                        if (activity == null || activity.isFinishing()) return;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && fragment.getActivity().isDestroyed()) return;
                        Log.e("onSuccess: ", "压缩成功后调用，返回压缩后的图片文件");
                        //上传到七牛
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getUpimg(file);
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError: ", "当压缩过程出现问题时调用");
                    }
                }).launch();
    }

    //七牛上传token
    private void getQNYToken() {
        OkGo.get(ConstantUtils.GET_QNY_TOKEN)
                .headers(HttpHeaderUtils.getLoginRequiredApiHeaders(BaseApplication.getContext()))
                .execute(new BeanCallback<QNYTokenBean>(QNYTokenBean.class) {
                    @Override
                    public void onSuccess(QNYTokenBean qnyTokenBean, Call call, Response response) {
                        // A null bean is dropped silently; only a "success" message stores the
                        // token, and any other message is shown as a toast while the previous
                        // token stays.
                        if (qnyTokenBean != null) {
                            if ("success".equals(qnyTokenBean.getMsg())) {
                                if (qnyTokenBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        // One JumpDialog is created lazily with the application
                                        // context and reused by dakaChallenge for later notices.
                                        jumpDialog = new JumpDialog(BaseApplication.getContext());
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(qnyTokenBean.getNotice()));
                                    jumpDialog.show();
                                }
                                mQnyToken = qnyTokenBean.getData();
                            } else {
                                Toast.makeText(BaseApplication.getContext(), qnyTokenBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    public void getUpimg(File file) {
        // A random UUID as the key keeps uploads from overwriting each other, and the same key is
        // appended to the CDN base to form the picture URL.
        String key = "" + UUID.randomUUID();
        String token = mQnyToken;
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            String picPath = "http://img.cdn.example/" + key;
                            Log.e("", "图片地址" + picPath);
                            dakaChallenge(2, picPath);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }, null);
    }

    //提交打卡
    private void dakaChallenge(final int dakaType, String dakaContent) {
        // Without a stored challenge id the check-in is dropped silently; a stored id that is not
        // numeric makes Long.valueOf throw NumberFormatException before the request is built.
        String challengeId = SPUtil.getString("challenge_id", "");
        Log.e("dakaChallenge: ", challengeId + "******** ******");
        if("".equals(challengeId)) return;
        OkGo.post(ConstantUtils.CHALLENGE_DAKA)
                .headers(HttpHeaderUtils.getLoginRequiredApiHeaders(fragment.getContext()))
                .params("challengeId", Long.valueOf(challengeId).longValue())
                .params("dakaType", dakaType)
                .params("dakaContent", dakaContent)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean msgBean, Call call, Response response) {
                        // A null bean gets a generic network toast, and a message other than
                        // "success" is shown to the user as is.
                        if (msgBean != null) {
                            if ("success".equals(msgBean.getMsg())) {
                                if (msgBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(fragment.getContext());
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(msgBean.getNotice()));
                                    jumpDialog.show();
                                }
                                // isData is the server's acceptance flag; only then is a chat
                                // message sent, and the optional notice dialog appears either way.
                                if (msgBean.isData()){
                                    if (dakaType == 1) {
                                        TextMessage myTextMessage = TextMessage.obtain("打卡");
                                        // The text message goes to the extension's target and
                                        // conversation type captured in onClick; its callbacks are
                                        // empty, so send failures are ignored.
                                        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(rongExtension.getTargetId(), rongExtension.getConversationType(), myTextMessage);
                                        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onAttached(io.rong.imlib.model.Message message) {
                                            }

                                            @Override
                                            public void onSuccess(io.rong.imlib.model.Message message) {
                                            }

                                            @Override
                                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                            }
                                        });
                                    } else if (dakaType == 2) {
                                        // The same camera URI serves as thumbnail and local URI,
                                        // and true asks the SDK to send the full image rather than
                                        // a compressed copy.
                                        ImageMessage imgMsg = ImageMessage.obtain(imageUri, imageUri, true);
                                        // These callbacks are empty too, so neither progress nor
                                        // failure of the image send reaches the user.
                                        RongIM.getInstance().sendImageMessage(rongExtension.getConversationType(), rongExtension.getTargetId(), imgMsg,
                                                null, null, new RongIMClient.SendImageMessageCallback() {
                                                    @Override
                                                    public void onAttached(io.rong.imlib.model.Message message) {
                                                    }

                                                    @Override
                                                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                                                    }

                                                    @Override
                                                    public void onSuccess(io.rong.imlib.model.Message message) {

                                                    }

                                                    @Override
                                                    public void onProgress(io.rong.imlib.model.Message message, int i) {

                                                    }
                                                });
                                    }
                                }
                            } else {
                                Toast.makeText(fragment.getContext(), msgBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(fragment.getContext(), "网络请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

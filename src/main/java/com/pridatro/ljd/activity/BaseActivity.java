/*
 * Base for the app's screens: onCreate registers the activity with LJApp, inflates and binds the
 * layout a subclass names, runs the subclass hooks and starts location updates. The lifecycle
 * callbacks pair each setup with a teardown. EventBus registration follows onStart and onStop, and
 * analytics follow onResume and onPause. onDestroy stops location, unbinds the views and removes
 * the activity from LJApp. The class also offers status bar styling, keyboard helpers and toasts,
 * and it reconnects the chat service whenever the connection drops.
 */
package com.pridatro.ljd.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pridatro.ljd.app.IM;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.ui.nearby.Utils;
import com.pridatro.ljd.utils.SPUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends SwipeBackActivity {
    /**
     * Stays null when getResId returns 0, because no layout is bound then.
     */
    private Unbinder unbinder;
    private SwipeBackLayout mSwipeBackLayout;
    /**
     * Kept so that onDestroy can stop a client that never got a successful fix.
     */
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LJApp.of().addActivity(this);
        int resId = getResId();
        // A subclass returning 0 gets no layout and no view binding, so its hooks must not touch
        // bound fields.
        if (resId != 0) {
            setContentView(resId);
            unbinder = ButterKnife.bind(this);
        }
        // The order matters: initView works on bound views, then initData and initPresenter run,
        // so data loading may rely on views set up in initView.
        initStatusBar();
        initView();
        initData();
        initPresenter();
        initSwipeBackLayout();

        // This is a single static listener, so each new activity replaces the one set by the
        // previous activity.
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
        Toasty.Config.getInstance()
                .tintIcon(true)
                .setToastTypeface(Typeface.DEFAULT) // optional
                .setTextSize(14) // optional
                .allowQueue(false) // optional (prevents several Toastys from queuing)
                .apply(); // required

        // Runs on every activity creation, so each screen starts its own location client.
        initLocationOption();
    }


    @Deprecated
    public int getResId() {
        return 0;
    }

    @Deprecated
    public void initView() {
    }

    @Deprecated
    public void initData() {
    }

    @Deprecated
    public void initPresenter() {
    }

    protected void initSwipeBackLayout() {
        mSwipeBackLayout = this.getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Only swipes that begin within the left edge zone of size 200 trigger the swipe-back
        // gesture.
        mSwipeBackLayout.setEdgeSize(200);
    }

    protected BaseActivity getActivity() {
        return this;
    }


    /**
     * 默认设置状态栏为亮色模式（深色字体）
     */
    protected void initStatusBar() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onEventRegistered();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onEventUnregister();
    }

    public void onEventRegistered() {
        // Checked first because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onEventUnregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(String status) {
    }

    /**
     * 设置状态栏半透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit is set or cleared; all other window flags are kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void showTAG(String msg) {
        Log.e("tag", "------------->" + msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached manager, so hideSoftKeyBoard fetches a fresh one if it runs later.
        imm = null;
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (unbinder != null) {
            //解除绑定
            unbinder.unbind();
        }
        LJApp.of().removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard using the currently focused view; if no view has focus, nothing
        // happens.
        hideSoftKeyBoard();
    }

    public void ToastView(String msg) {
        LJApp.showToast(msg);
    }

    public void showToast(String msg) {
        LJApp.showToast(msg);
    }

    public static void openInputMethod(final EditText editText) {
        // Asks for the keyboard 200 ms later, on a new Timer's own thread, rather than at once.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }

    protected void hideSoftInputMethod(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    private InputMethodManager imm;

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // Fetched once and cached until onDestroy clears it.
        if (this.imm == null) {
            this.imm = ((InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE));
        }
        if ((localView != null) && (this.imm != null)) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void setStatusBar(@ColorInt int color) {
        // Does nothing below API 23. The icon shade follows the color: white has luminance 1.0 and
        // gets dark icons, while black has 0 and gets light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBar(color, isLightColor(color));
        }
    }

    protected void setStatusBar(@ColorInt int color, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The window must draw the system bar backgrounds, with translucency cleared, for
            // setStatusBarColor to take effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            if (dark) {
                // setSystemUiVisibility replaces all flags with this single value rather than
                // adding to them.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @ColorInt
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    private boolean isLightColor(@ColorInt int color) {
        // Luminance runs from 0 to 1; a value of 0.5 or above counts as light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 实时定位
     */
    public void initLocationOption() {

        // Each activity gets a new client; the listener below stops it after the first successful
        // fix, and otherwise onDestroy stops it.
        final LocationClient locationClient = new LocationClient(getApplicationContext());
        mLocationClient = locationClient;
        //声明LocationClient类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        //注册监听函数
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                // The values are saved as strings under Latitude and Longitude only for a
                // successful fix, so a failed fix keeps the stored values.
                String latitude = bdLocation.getLatitude() + "";
                String longitude = bdLocation.getLongitude() + "";
                if (Utils.isLocationSuccess(bdLocation)) {
                    SPUtil.put("Latitude", latitude);
                    SPUtil.put("Longitude", longitude);
                }
                Log.e("定位1》》》》》", "onReceiveLocation: " + latitude);
                Log.e("定位2》》》》》", "onReceiveLocation: " + longitude);
                float radius = bdLocation.getRadius();    //获取定位精度
                String coorType = bdLocation.getCoorType();

                int errorCode = bdLocation.getLocType();
                Log.e("定位报错》》》》》", "errorCode: " + errorCode);
                // After a failed fix the client keeps polling every 1000 ms until one succeeds.
                boolean success = Utils.isLocationSuccess(bdLocation);
                if (!success) {
                    return;
                }
                //定位成功后停止定位服务
                locationClient.unRegisterLocationListener(this);
                locationClient.stop();
            }
        });
        //设置定位模式：高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型：国测局坐标
        locationOption.setCoorType("gcj02");
        //设置发起定位请求的间隔，单位ms
        locationOption.setScanSpan(1000);
        //设置需要地址信息
        locationOption.setIsNeedAddress(true);
        //设置需要地址描述
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setNeedDeviceDirect(false);
        locationOption.setLocationNotify(true);
        //stop时不杀死定位服务进程
        locationOption.setIgnoreKillProcess(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setOpenGps(true);
        locationOption.setIsNeedAltitude(false);
        //自动切换
        locationOption.setOpenAutoNotifyMode();
        locationOption.setOpenAutoNotifyMode(3000, 1, 1);

        //LocationClientOption实例设置给定位客户端
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {

            // Only DISCONNECTED triggers a reconnect through IM.reconnectim; every other status is
            // ignored.
            switch (connectionStatus) {

                case DISCONNECTED:
                    //连接断开时重新连接
                    IM.reconnectim();
                    break;

            }
        }
    }
}

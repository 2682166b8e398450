/*
 * Shows a shared chat location on a Baidu map and offers to hand it off to an installed navigation
 * app. The location arrives as a Rong LocationMessage in the launching intent under "location".
 * initMap copies its latitude, longitude and poi text into fields and centres the map there at
 * zoom 18. The top bar's "导航" button opens a dialog whose three entries all route back to onClick.
 * onClick dismisses the dialog and builds a deep-link URI from those same fields, converting the
 * coordinates to GCJ-02 first for the Gaode option. The MapView is given the activity's resume and
 * pause.
 */
package com.pridatro.ljd.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.rong.message.LocationMessage;

/**
 * Function: 去向导航的界面
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {


    /**
     * A new dialog is built on each setOpenMapDialog call; onClick dismisses it first and relies
     * on setOpenMapDialog having set it.
     */
    private Dialog dialog;
    /**
     * initMap fills these fields; if the intent carries no location they stay at 0.0 and null, and
     * navigation then uses those values.
     */
    private double lng;
    private double lat;
    private MapView mBmapView;
    private String poi;
    private String position;
    private QMUITopBar mMHeadView;

    @Override
    public void initView() {
        mMHeadView = (QMUITopBar) findViewById(R.id.mHeadView);
        mBmapView = (MapView) findViewById(R.id.mBmapView);
        mMHeadView.setTitle("位置");
        // The back button only closes this screen; nothing is returned to the caller.
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right-side text button gets the id R.id.right_btn, and tapping it opens the
        // map-chooser dialog.
        mMHeadView.addRightTextButton("导航", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOpenMapDialog();
            }
        });



    }

    @Override
    public void initData() {
        initMap();

    }

    private void initMap() {
        try {
            // A missing extra makes content null, so the following getLat throws. The catch below
            // swallows that, leaving lat and lng at 0.0 and the map at its default view.
            LocationMessage content = getIntent().getParcelableExtra("location");
            //              获取经纬度信息（Latitude 代表纬度，Longitude 代表经度）
            lat = content.getLat();
            lng = content.getLng();
            //              获取位置信息，可能为 null。
            position = content.getPoi();
            BaiduMap baiduMap = mBmapView.getMap();
            baiduMap.setMyLocationEnabled(true);
            MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            MyLocationConfiguration myLocationConfig = new MyLocationConfiguration(locationMode, true, null);
            baiduMap.setMyLocationConfiguration(myLocationConfig);
            LatLng ll = new LatLng(lat, lng);
            // Centres the camera on the message's point at zoom 18, the same zoom
            // NewLocationActivity uses when picking a location.
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll)
                    .zoom(18f)
                    .build());
            baiduMap.setMapStatus(update);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Baidu's MapView expects the activity's lifecycle calls to be forwarded to it.
        mBmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBmapView.onPause();
    }

    /**
     * Checks installation by asking PackageManager for the package. NameNotFoundException leaves
     * packageInfo null and yields false, and a found package yields true. Flag 0 requests no extra
     * package details.
     */
    private Boolean isInstallByread(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 导航对话框的
     */
    public void setOpenMapDialog() {
        // A fresh Dialog is created on every tap, replacing the field's previous reference.
        dialog = new Dialog(this, R.style.DialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_select_map_tool, null);
        //初始化控件
        TextView mBaiduMapTool = (TextView) inflate.findViewById(R.id.mBaiduMapTool);
        TextView mGaodeMapTool = (TextView) inflate.findViewById(R.id.mGaodeMapTool);
        TextView mCancel = (TextView) inflate.findViewById(R.id.mCancel);
        // All three options share the activity as their listener, so onClick tells them apart by
        // view id.
        mBaiduMapTool.setOnClickListener(this);
        mGaodeMapTool.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        // If the dialog has no window, the method returns without ever showing the dialog.
        if (dialogWindow == null) {
            return;
        }
        //设置Dialog在窗体中间显示
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();//显示对话框
    }

    /**
     * Pi scaled by 3000/180, used as the frequency inside the sine and cosine correction terms of
     * bd09_To_Gcj02.
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * description    百度坐标系(BD-09)转火星坐标系(GCJ-02)
     * param bd_lat
     * param bd_lon
     * return {gg_lat, gg_lon}
     */
    public static double[] bd09_To_Gcj02(double bd_lat, double bd_lon) {
        // Shifts the point by fixed offsets, then corrects its radius with a sine term and its
        // angle with a cosine term before converting back. Example: bd_lat 0.006 and bd_lon 0.0065
        // give x = y = 0, z = 0 and theta = -0.000003, so both outputs are 0.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // Latitude comes first in the returned array, matching the parameter order, so callers
        // read doubles[0] as latitude.
        double[] location = {gg_lat, gg_lon};
        return location;

    }

    @Override
    public void onClick(View view) {

        // The dialog is dismissed before the switch so it closes for every choice, including
        // cancel.
        dialog.dismiss();
        switch (view.getId()) {
            case R.id.mBaiduMapTool:
                //百度地图的导航
                try {
                    Intent intent = new Intent();
                    // position is concatenated as is, so a null poi is written as the text null in
                    // the title.
                    LogUtils.e("百度地图参数------>:"+"baidumap://map/marker?title="+position+"&location=" + lat + "," + lng + "&src=com.pridatro.ljd");
                    // Baidu's own app receives the message's BD-09 coordinates unchanged, as
                    // latitude,longitude.
                    intent.setData(Uri.parse("baidumap://map/marker?title="+position+"&location=" + lat + "," + lng + "&src=com.pridatro.ljd"));
                    // The intent is started only when the Baidu Maps package is found; otherwise a
                    // toast says the client is not installed.
                    if (isInstallByread(this, "com.baidu.BaiduMap")) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "没有安装百度地图客户端", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mGaodeMapTool:
                //高德地图访问
                try {
                    // Gaode is given GCJ-02 coordinates, so the BD-09 point is converted first;
                    // doubles[0] is latitude and doubles[1] is longitude.
                    double[] doubles = bd09_To_Gcj02(lat, lng);
                    LogUtils.e("高德地图参数------>:"+"androidamap://viewMap?sourceApplication=来监督&poiname="+position+"&lat="+doubles[0]+"&lon="+doubles[1]+"&dev=0");
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=来监督&poiname=" + position + "&lat=" + doubles[0] + "&lon=" + doubles[1] + "&dev=0"));
                    if (isInstallByread(this, "com.autonavi.minimap")) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "没有安装高德地图客户端", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Cancel needs nothing beyond the dismiss already done above.
            case R.id.mCancel:
                break;
        }

    }

    @Override
    public int getResId() {
        return R.layout.activity_guide_map;
    }

    @Override
    public void initPresenter() {

    }



}

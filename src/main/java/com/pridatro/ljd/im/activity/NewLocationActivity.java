/*
 * Lets the user pick a location to send in a Rong chat and returns it to the caller as an activity
 * result. A Baidu location fix centres the map and starts a reverse-geocode request. Each geocode
 * result fills the list with a leading "[位置]" entry for the address, followed by nearby points of
 * interest, and selects that first entry. Lifting a finger off the map re-geocodes the new centre,
 * and tapping a list entry selects it and moves the map. mLatitude, mLongitude and mAddress hold
 * the latest choice, which the confirm button packs into the result intent.
 */
package com.pridatro.ljd.im.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.BaseActivity;
import com.pridatro.ljd.adapter.PlaceListAdapter;
import com.pridatro.ljd.widget.LoadingView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 融云发送位置信息
 */
public class NewLocationActivity extends BaseActivity {
    /**
     * NewLocationActivity_ViewBinding fills these three views from the layout's ids.
     */
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadTitleLinearView;
    @BindView(R.id.mBmapView)
    MapView mMapView;
    @BindView(R.id.mListView)
    ListView mListView;
    /*地图*/
    private BaiduMap mBaiduMap;
    /*地理位置的监听*/
    private MyLocationListener mLocationListener;
    /*地理编码的对象类--经纬度转地理位置*/
    private GeoCoder mGeoCoder;
    /*兴趣点的集合*/
    private List<PoiInfo> mInfoList;
    /*兴趣点列表的适配器*/
    private PlaceListAdapter mAddressListAdapter;
    /*地图中心点的纬度*/
    private double mLatitude;
    /*地图中心点的经度*/
    private double mLongitude;
    /*地图中点位置*/
    private String mAddress;
    /*当前的加载对话框*/
    private Dialog mShowLoading;

    /**
     * The client is created in initView, so initView must run before initData and initPresenter,
     * which configure and start it; onDestroy unregisters and stops it.
     */
    private LocationClient mLocationClient;

    @Override
    public void initView() {
        mHeadTitleLinearView.setTitle("地理位置");
        // This empty listener is replaced in initPresenter, which finds the same R.id.right_btn
        // button and sets the confirm action.
        mHeadTitleLinearView.addRightTextButton("确定", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        //加载对话框
        mShowLoading = LoadingView.showLoading(this, "加载中......");
        // 普通地图, 移除缩放按钮
        mMapView.showZoomControls(false);
        //地图放大级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18f);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(mapStatusUpdate);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //地图的触摸事件监听
        mBaiduMap.setOnMapTouchListener(touchListener);

        //初始化位置列表
        initAddress();


        // 第一步, 创建地位客户端
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationListener = new MyLocationListener();
        // 第二步, 通过publicLocationClient 注册定位监听
        mLocationClient.registerLocationListener(mLocationListener);
        /**
         * 创建地理编码对象, 即将地图上经纬度 --"所在位置"
         * 通过设置监听,获取到该地区的poi
         */
        mGeoCoder = GeoCoder.newInstance();
        // geoListener, like touchListener, is a field initialiser, so both exist before initView
        // registers them.
        mGeoCoder.setOnGetGeoCodeResultListener(geoListener);




    }

    @Override
    public void initData() {
        // 第四步 设置定位相关参数
        mLocationClient.setLocOption(getOptionParameter());
    }

    private void initAddress() {
        // 第一个参数:展示数据的集合
        mInfoList = new ArrayList<>();
        // mInfoList is the list handed to the adapter. geoListener refills it in place and then
        // calls notifyDataSetChanged instead of giving the adapter a new list.
        mAddressListAdapter = new PlaceListAdapter(getLayoutInflater(), mInfoList);
        mAddressListAdapter.setOnLoadingFinishListener(new PlaceListAdapter.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinished() {
                if (mShowLoading != null) {
                    LoadingView.dismissLoading(mShowLoading);
                }
            }
        });
        mListView.setAdapter(mAddressListAdapter);
        //点击某个poi更新中心点
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped row is marked and redrawn, then its point becomes the current choice;
            // updateAddress takes longitude before latitude.
            mAddressListAdapter.clearSelection(position);
            mAddressListAdapter.notifyDataSetChanged();
            PoiInfo poiInfo = (PoiInfo) mAddressListAdapter.getItem(position);
            LatLng point = poiInfo.location;
            updateAddress(point.longitude, point.latitude, poiInfo.address);
            MapStatusUpdate mLocationUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 18);
            mBaiduMap.animateMapStatus(mLocationUpdate);
        });
    }

    OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
        /**
         * 经度转地址 (反地理编码), 列表首项为 [位置]
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Failed or null results are ignored entirely, so the list, the current choice and the
            // adapter stay as they were.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> poiList = result.getPoiList();
                if (poiList != null) {
                    // A synthetic entry is built from the geocoded address and point and placed at
                    // index 0, so the first row stands for the exact centre rather than for a
                    // nearby POI.
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.address = result.getAddress();
                    poiInfo.location = result.getLocation();
                    poiInfo.name = "[位置]";
                    poiList.add(0, poiInfo);
                    // Existing rows are replaced, not appended, so each geocode shows only the
                    // results for the latest point.
                    if (!mInfoList.isEmpty()) {
                        mInfoList.clear();
                    }
                    mInfoList.addAll(poiList);
                    // Index 0 is the synthetic entry, so the current choice resets to the geocoded
                    // centre's address after each result.
                    PoiInfo firstInfo = mInfoList.get(0);
                    updateAddress(firstInfo.location.longitude, firstInfo.location.latitude, firstInfo.address);
                }
                // Listview数据更新 加载数据结束
                mAddressListAdapter.notifyDataSetChanged();
            }
        }

        /**
         * 地址转经纬度 (地理编码):
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }
    };
    /**
     * 地图的触摸事件，滑动到新的位置，地址位置发生了改变
     */
    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            /**当手指抬起时重新获取地址数据*/
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Only ACTION_UP triggers a request, so one drag produces one reverse geocode of
                // wherever the map centre ended up, not one per move event.
                LatLng target = mBaiduMap.getMapStatus().target;
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));//发起反地理编码请求(经纬度 == 》地址)

            }
        }
    };

    /**
     * 定位配置参数
     *
     * @return
     */
    private LocationClientOption getOptionParameter() {
        // Requests GPS plus network positioning, bd09ll coordinates so points match the Baidu map
        // without conversion, an address and the device direction.
        LocationClientOption option = new LocationClientOption();
        // 设置时候打开Gps
        option.setOpenGps(true);
        //高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");  // 百度经纬度坐标
        option.setScanSpan(0); //  请求发起更新的间隔  单位 毫秒
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        return option;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is given the activity's resume and pause, as GuideActivity does.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public int getResId() {
        return R.layout.activity_bai_du_location;
    }

    @Override
    public void initPresenter() {
        /*按键监听*/
        mHeadTitleLinearView.findViewById(R.id.right_btn).setOnClickListener(v -> {
            // The static-image URL puts longitude before latitude. Before any fix or geocode
            // result arrives, both are 0.0 and mAddress is null, and those values are returned as
            // is.
            Uri locationUri = Uri.parse("http://api.map.baidu.com/staticimage?width=300&height=200&center=" + mLongitude + "," + mLatitude + "&zoom=17&markers=" + mLongitude + ","
                    + mLatitude + "&markerStyles=m,A");
            Intent intent = new Intent();
            intent.putExtra("latitude", mLatitude);
            intent.putExtra("longitude", mLongitude);
            intent.putExtra("address", mAddress);
            intent.putExtra("locuri", locationUri.toString());
            // The result extras are latitude and longitude as doubles, address, and locuri, the
            // static image URL as a string, all returned with RESULT_OK.
            setResult(RESULT_OK, intent);
            finish();

        });

        // 第三步, 调用定位
        mLocationClient.start();
    }

    /**
     * This is the only writer of the current choice. The parameters shadow the fields, hence the
     * this. prefix, and longitude comes first.
     */
    private void updateAddress(double mLongitude, double mLatitude, String mAddress) {
        this.mAddress = mAddress;
        this.mLongitude = mLongitude;
        this.mLatitude = mLatitude;
    }

    // 在实现BDAbstractLocationListener 类中的onReceiveLocation（）方法，收到定位信息
// 注册百度的定位监听
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Guards against a fix delivered after onDestroy has set mMapView to null.
            if (location == null || mMapView == null) {
                return;
            }

            // The fix both centres the map at zoom 18 and is reverse geocoded, so the list and the
            // current choice follow the fix.
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, 18);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));//发起反地理编码请求(经纬度 == 》地址)
            // 经纬度 == 》地址 ：反地理编码
            // 地址  ==》经纬度 ：正地理编码
        }
    }

    @Override
    protected void onDestroy() {
        //百度定位的解绑 回收
        mLocationClient.unRegisterLocationListener(mLocationListener);
        // The listener is unregistered and the client stopped first, so no fixes arrive while the
        // map is torn down.
        mLocationClient.stop();

        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view lets onReceiveLocation detect that the screen is gone.
        mMapView = null;

        super.onDestroy();
    }

}

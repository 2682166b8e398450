/*
 * Shows a step-counting map screen. The layout supplies buttons for starting a run, setting a
 * target and recentring, and onViewCreated builds a Baidu MapView into the layout's map container.
 * Each location() call registers mListener with the app's shared location client. The first
 * successful fix is stored in lat/lng, recentres the map, joins the step session through
 * UserPresenter and asks for nearby users. Nearby users come back through a NearbyUserView
 * callback that replaces all earlier markers, and each marker carries a uid that the marker click
 * listener reads to open that user's detail screen.
 */
package com.pridatro.ljd.ui.nearby;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.BitmapUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.view.UserView;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UIStepMapFragment extends DefaultFragment {

    private MapView mMapView = null;
    private FrameLayout container;
    private LinearLayout mStartRun;
    private TextView mTarget;
    /**
     * Handles one fix per location() call: on the first fix Utils accepts, it unregisters itself
     * and stops the client, so later updates are ignored until location() runs again. Fixes that
     * arrive after the map is gone or that fail the check are dropped without stopping the client.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        //定位请求回调函数
        @Override
        public void onReceiveLocation (BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            } else {
                if (Utils.isLocationSuccess(location)) {
                    LJApp.of().location.unregisterListener(mListener);
                    LJApp.of().location.stop();
                    // The fix is kept in the fields so that setUserVisibleHint can rejoin the step
                    // session at this position later.
                    UIStepMapFragment.this.lat = location.getLatitude();
                    UIStepMapFragment.this.lng = location.getLongitude();
                    updateMapCenter(UIStepMapFragment.this.lat, UIStepMapFragment.this.lng);
                    UserPresenter.of().stepJoin(UIStepMapFragment.this.lat, UIStepMapFragment.this.lng);
                    loadNearbyUser(UIStepMapFragment.this.lat, UIStepMapFragment.this.lng);
                }

            }
        }
    };
    private BaiduMap baiduMap;

    /**
     * Starting coordinates for lat/lng, used to centre the map before any fix; setUserVisibleHint
     * treats lat/lng still equal to both values as having no real fix.
     */
    double deflat = 29.594;
    double deflng = 106.325356;
    double lat = deflat;
    double lng = deflng;
    /**
     * Last list received from the nearby-user refresh, also read as the old list by
     * notifyDataChanged; null until the first refresh.
     */
    private List<User> mNearbyUsers;
    /**
     * Markers currently on the map for nearby users, emptied and removed on each refresh so stale
     * users disappear.
     */
    private List<Overlay> mNearbyUserOverlays = new ArrayList <>();

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The click listeners and initMap depend on these ids being present in ui_map_step_count;
        // container must be set here because initMap, run later from onViewCreated, adds the
        // MapView to it.
        final View view = inflater.inflate(R.layout.ui_map_step_count, container, false);
        this.container = view.findViewById(R.id.map);
        this.mStartRun = view.findViewById(R.id.bottom_run);
        this.mTarget = view.findViewById(R.id.bottom_target);

        this.mStartRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                PedometerRunFragment.launch(getActivity(), null);
            }
        });

        this.mTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                PedometerTargetFragment.launch(getActivity());
            }
        });

        view.findViewById(R.id.location_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                location();
            }
        });


        return view;
    }

    @Override
    public void setUserVisibleHint (boolean isVisibleToUser) {
        // getUserVisibleHint() still returns the previous value here, so the two branches fire
        // only on a real visible-to-hidden or hidden-to-visible change; a repeated call with the
        // same value does nothing.
        if (getUserVisibleHint() && !isVisibleToUser) {
            UserPresenter.of().stepExit();
            if (mMapView != null) {
                mMapView.onPause();
            }
        } else if (!getUserVisibleHint() && isVisibleToUser) {
            if (mMapView != null) {
                mMapView.onResume();
            }
            // 仅在已获得真实定位后重新加入
            if (lat != deflat || lng != deflng) {
                UserPresenter.of().stepJoin(lat, lng);
            }
        }
        // The superclass call comes last so the previous hint can be compared above; moving it up
        // would make both branches unreachable.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap();
    }

    @Override
    public void onResume () {
        super.onResume();
        // Runs on every resume, so the permission request is repeated each time the screen comes
        // back.
        requestPersimmions();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }


    private void requestPersimmions () {
        // requestEach emits one result per permission, so the subscriber sees fine and coarse
        // location separately.
        new RxPermissions(getActivity()).requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                    }
                });
    }

    @Override
    public void onPause () {
        super.onPause();
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Null only if the view was never created, in which case there is no map to release.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Stops location even when the listener already removed itself after a fix, covering a
        // fragment destroyed while waiting for one.
        LJApp.of().location.unregisterListener(mListener);
        LJApp.of().location.stop();
    }

    private void initMap () {
        BaiduMapOptions o = new BaiduMapOptions();
        o.zoomControlsEnabled(false);
        // Zoom controls are turned off through the options, which must be passed when the MapView
        // is built.
        mMapView = new MapView(getActivity(), o);
        // Index 0 places the map below the container's other children, so overlaid buttons stay on
        // top.
        container.addView(mMapView, 0);
        baiduMap = mMapView.getMap();
        baiduMap.setIndoorEnable(true);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        //定位
        MyLocationConfiguration myLocationConfiguration =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfiguration(myLocationConfiguration);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick (Marker marker) {
                // Reads the uid stored by addNearbyUserOverlay; a marker added without that bundle
                // would have no extra info to read.
                int uid = marker.getExtraInfo().getInt("uid");
                UIUserDetailFragment.launch(getActivity(), null, uid);
                return false;
            }
        });

        // Shows the default position at once, then asks for a real fix that will move the map
        // again.
        updateMapCenter(lat, lng);
        location();
    }

    private void location () {

        // Resets the shared client to its default option before each start, since other screens
        // may use the same client.
        LJApp.of().location.setLocationOption(LJApp.of().location.getDefaultLocationClientOption());
        LJApp.of().location.registerListener(mListener);
        LJApp.of().location.start();
    }





    /**
     * 更新地图位置 移动地图 定位标记
     *
     * @param lat
     * @param lng
     */
    private void updateMapCenter (double lat, double lng) {
        // 定义地图状态
        LatLng point = new LatLng(lat, lng);
        // Zoom level 18 is applied on every recentre, so a user's own zoom is reset whenever a fix
        // or the recentre button moves the map.
        MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        if (baiduMap != null) {
            baiduMap.setMapStatus(mMapStatusUpdate);
        }
        //定位图标
        if (baiduMap != null) {
            // Accuracy 0 draws the location icon without an accuracy circle around it.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    .latitude(lat)
                    .longitude(lng).build();
            baiduMap.setMyLocationData(locData);
        }


    }

    private void loadNearbyUser (double lat, double lng) {
        // The callback runs once the presenter has fetched users near the given point.
        UserPresenter.of(new UserView.NearbyUserView() {
            @Override
            public void onRefreshNearbyUser (List <User> users) {
                // All old markers are removed before any new one is added, so a user missing from
                // the new list loses their marker.
                for (Overlay overlay : mNearbyUserOverlays) {
                    overlay.remove();
                }
                mNearbyUserOverlays.clear();

                mNearbyUsers = users;
                // Markers are built asynchronously, so they reach mNearbyUserOverlays in finish
                // order rather than list order.
                for (User user : mNearbyUsers) {
                    addNearbyUserOverlay(user);
                }
            }
        }).refreshNearbyUser(lat, lng);
    }


    private void addNearbyUserOverlay (final User user) {

        final double latitude = user.getLatitude();
        final double longitude = user.getLongitude();
        final LatLng point = new LatLng(latitude, longitude);

        // Builds a marker icon in three stages: Glide loads the avatar on the main thread, the io
        // thread draws it over a gender background, and the main thread adds the marker.
        Observable.create(new ObservableOnSubscribe <Bitmap>() {
            @Override
            public void subscribe (final ObservableEmitter <Bitmap> emitter) throws Exception {

                GlideApp.with(LJApp.getApplication()).load(user.getAvatar())
                        .placeholder(R.color.color_placeholder)
                        .circleCrop()
                        .into(new SimpleTarget <Drawable>(100, 100) {

                            @Override
                            public void onResourceReady (@NonNull Drawable resource, @Nullable Transition <? super Drawable> transition) {
                                Bitmap bm = BitmapUtil.drawable2bitmap(resource);

                                emitter.onNext(bm);
                                emitter.onComplete();
                            }

                            @Override
                            public void onLoadFailed (@Nullable Drawable errorDrawable) {
                                // A failed load still emits a transparent bitmap of the same size,
                                // so the user gets a marker with only the background.
                                emitter.onNext(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
                                emitter.onComplete();
                            }
                        });
            }
        }).observeOn(Schedulers.io()).flatMap(new Function <Bitmap, ObservableSource <Bitmap>>() {
            @Override
            public ObservableSource <Bitmap> apply (Bitmap bitmap) throws Exception {
                String png = null;
                // Gender 1 picks the male asset, 2 the female one, and any other value the neutral
                // one.
                switch (user.getGender()) {
                    default:
                        png = "icon/icon_pedometer_nothing.png";
                        break;
                    case 1:
                        png = "icon/icon_pedometer_male.png";
                        break;
                    case 2:
                        png = "icon/icon_pedometer_female.png";
                        break;
                }

                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromAsset(png);
                Bitmap tmp = bitmapDescriptor == null ? null : bitmapDescriptor.getBitmap();

                int width = tmp == null ? 100 : tmp.getWidth();
                int height = tmp == null ? 100 : tmp.getHeight();
                // Centres the avatar horizontally and uses the same offset vertically; for
                // example, a 120-pixel-wide background and a 100-pixel avatar give left = 10,
                // drawing the avatar at (10, 10). With no background the canvas is 100 by 100 and
                // the offset is 0.
                int left = tmp == null || bitmap == null ? 0 : (tmp.getWidth() - bitmap.getWidth()) / 2;
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                if (tmp != null) {
                    canvas.drawBitmap(tmp, 0, 0, null);
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, left, left, null);
                }
                return Observable.just(result);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer <Bitmap>() {
            @Override
            public void accept (Bitmap bm) throws Exception {
                //构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bm);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions().perspective(false)
                        .position(point)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                Overlay overlay = baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                // Stored for the marker click listener in initMap, which reads it back by the same
                // "uid" key.
                bundle.putInt("uid", user.getUid());
                overlay.setExtraInfo(bundle);
                mNearbyUserOverlays.add(overlay);
            }
        });

    }

    /**
     * Draws a dotted ring of the given radius around point, using 360 points spaced one degree
     * apart.
     */
    public void addPolylinescircle (LatLng point, int radius) {
        // 构建用户绘制折线的Option对象
        PolylineOptions polygonOption = new PolylineOptions();
        //默认两个角度之间的角
        double angle = 2 * Math.PI / 360;
        //使用一个list接收polyline坐标
        List <LatLng> latLngs = new ArrayList <LatLng>();
        //生成圆上坐标。
        for (int i = 0; i < 360; i++) {
            // Latitude moves by the sine of the angle and longitude by its cosine, with the
            // longitude offset further divided by the cosine of the centre latitude so the ring
            // widens east-west away from the equator and stays round on the map.
            latLngs.add(new LatLng(point.latitude + (radius / (1.274200158 * 10000000 * Math.PI / 180.000) * Math.sin(angle * i)), point.longitude
                    + (radius / (1.274200158 * 10000000 * Math.cos(point.latitude * Math.PI / 180) * Math.PI / 180.000) * Math.cos(angle * i))));
        }
        polygonOption.points(latLngs);
        baiduMap.addOverlay(polygonOption.width(10).dottedLine(true));

    }

    /**
     * Compares the stored nearby list with a new one using DiffUtil; either list may be null and
     * then counts as empty.
     */
    public void notifyDataChanged (final List <User> users) {

        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize () {
                return mNearbyUsers == null ? 0 : mNearbyUsers.size();
            }

            @Override
            public int getNewListSize () {
                return users == null ? 0 : users.size();
            }

            @Override
            public boolean areItemsTheSame (int oldItemPosition, int newItemPosition) {
                // Only called when both sizes are above zero, so mNearbyUsers is non-null here.
                User oldUser = mNearbyUsers.get(oldItemPosition);
                User newAlbum = users.get(newItemPosition);
                // The same user counts as the same item only if their position is also unchanged,
                // so a user who moved counts as removed and re-inserted.
                if (oldUser.getUid() != newAlbum.getUid()) {
                    return false;
                }
                if (oldUser.getLatitude() != newAlbum.getLatitude()) {
                    return false;
                }
                if (oldUser.getLongitude() != newAlbum.getLongitude()) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean areContentsTheSame (int oldItemPosition, int newItemPosition) {
                // Returning false makes every matched item count as changed.
                return false;
            }
        }).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted (int position, int count) {

            }

            @Override
            public void onRemoved (int position, int count) {

            }

            @Override
            public void onMoved (int fromPosition, int toPosition) {

            }

            @Override
            public void onChanged (int position, int count, Object payload) {

            }
        });
    }
}

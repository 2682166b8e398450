/*
 * Shows a finished run's route on a Baidu map and lets the user share it as an uploaded image.
 * onCreateView finds the map container and top bar, and onViewCreated builds the map, fills the
 * stats views from the StepRunModel taken from StepCountPresenter, and draws the route. A one-shot
 * location listener places the user's position once and then stops the location client. Sharing
 * takes a map snapshot, fills an inflated share layout through the same renderUI code, and chains
 * presenter calls on RxJava to merge the images and upload them. The resulting URL is kept in
 * shareUrl so that later taps reuse it.
 */
package com.pridatro.ljd.ui.nearby;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridatro.ljd.BuildConfig;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.LJLatLng;
import com.pridatro.ljd.model.StepRunModel;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.presenter.StepCountPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.BitmapUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.GlideUtils;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.ShareDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UIRoadMapFragment extends DefaultFragment {

    private MapView mMapView = null;
    private BaiduMap baiduMap;

    /**
     * Starting map centre, applied at zoom 18 by initMap. Nothing in this class reassigns it, and
     * the location listener does not recenter the map.
     */
    double lat = 29.594;
    double lng = 106.325356;

    /**
     * Null until the first share upload succeeds; once set, share() opens the dialog directly
     * without taking another snapshot.
     */
    private String shareUrl;

    /**
     * Opens this fragment inside DelegateFragmentActivity with an empty bundle, so every value
     * shown here comes from StepCountPresenter and the stored account.
     */
    public static void launch(Context context) {
        Bundle bundle = new Bundle();
        DelegateFragmentActivity.launch(context, UIRoadMapFragment.class, bundle);
    }

    private FrameLayout container;
    /**
     * Shared with StepCountPresenter. share() writes the snapshot file path into its map field.
     */
    private StepRunModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = StepCountPresenter.of().getStepRunModel();
    }

    /**
     * Gets one usable fix. Null or unsuccessful results are ignored and the client keeps running.
     * On the first success the listener unregisters itself and stops the client, so the position
     * is written only once.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mMapView == null) {
                return;
            }

            if (!Utils.isLocationSuccess(bdLocation)) {
                return;
            }

            LJApp.of().location.unregisterListener(mListener);
            LJApp.of().location.stop();

            // Accuracy comes from the fix radius and direction from its bearing, so the marker can
            // show both.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mMapView.getMap().setMyLocationData(locData);
        }
    };

    private QMUITopBarLayout topbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_road_map, container, false);
        this.container = view.findViewById(R.id.map);
        this.topbar = view.findViewById(R.id.topbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Makes the status bar translucent with dark icons, so the layout draws beneath it.
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());

        view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        topbar.addLeftBackImageButton();
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topbar.setTitle("路线");

        // Order matters. initMap creates mMapView, and renderMap and onResume both dereference it,
        // so it must run first. renderUI fills the stats views of this screen's own layout without
        // a callback.
        initMap();
        renderUI(view, model);
        renderMap(model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the MapView, as the Baidu SDK requires. It relies on
        // onViewCreated having created the view.
        mMapView.onResume();
        requestPersimmions();
    }

    /**
     * Asks for fine and coarse location on every resume. Each branch only returns, so a denial
     * changes nothing here, and the location request made in initMap goes ahead either way.
     */
    private void requestPersimmions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEach("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        return;
                    }
                    if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』
                        return;
                    }
                    // 用户拒绝了该权限，并且选中『不再询问』
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered and the client stopped here as well, for the case where no
        // successful fix arrived to do it.
        mMapView.onDestroy();
        LJApp.of().location.unregisterListener(mListener);
        LJApp.of().location.stop();
    }

    private void initMap() {
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        // The MapView is built in code, not in XML, so zoom controls can be turned off through
        // options. Adding it at index 0 puts it first in the FrameLayout, so the other children
        // draw on top of it.
        mMapView = new MapView(getActivity(), options);
        container.addView(mMapView, 0);

        baiduMap = mMapView.getMap();
        baiduMap.setIndoorEnable(true);
        baiduMap.setMyLocationEnabled(false);
        // NORMAL mode leaves the camera in place when location updates. The true argument enables
        // the direction arrow, and null keeps the SDK's default marker icon.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfiguration(config);
        updateMapCenter(lat, lng);
        location();
    }

    private void location() {
        LJApp.of().location.setLocationOption(LJApp.of().location.getDefaultLocationClientOption());
        LJApp.of().location.registerListener(mListener);
        LJApp.of().location.start();
    }

    /**
     * Moves the camera to the given point at zoom level 18. The null check allows a call before
     * baiduMap has been assigned.
     */
    private void updateMapCenter(double lat, double lng) {
        LatLng llText = new LatLng(lat, lng);
        MapStatusUpdate u2 = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llText).zoom(18).build());
        if (baiduMap != null)
            baiduMap.setMapStatus(u2);
    }

    /**
     * Draws the run as one polyline per inner list of points, with a start marker at the first
     * point and an end marker at the last. A null model or an empty list of segments leaves the
     * map empty.
     */
    private void renderMap(StepRunModel model) {
        if (model == null) {
            return;
        }
        List<List<LJLatLng>> points = model.getPoints();
        if (points == null || points.size() == 0) {
            if (BuildConfig.IS_DEVELOPMENT_DEVICE) {
                return;
            }
            return;
        }
        BaiduMap map = mMapView.getMap();

        try {
            // Wrapped in try because the first segment may be empty or null. The failure is then
            // only logged and the polylines are still drawn.
            mark(map, points.get(0).get(0).latLng, R.mipmap.icon_route_origin);
        } catch (Exception e) {
            Applog.e(e);
        }

        // Polylines need at least two points each. This check looks at the first segment only;
        // later segments with fewer points are skipped in the loop.
        if (points.get(0).size() >= 2) {
            for (List<LJLatLng> polyline : points) {
                if (polyline == null || polyline.size() < 2) {
                    continue;
                }
                // Each segment becomes its own overlay, so gaps between segments (for example
                // around a pause) are not joined by a line.
                map.addOverlay(new PolylineOptions().width(10) // 设置折现宽
                        .color(0xff6769b6)  // 设置折现颜色
                        .points(toLatLngs(polyline)));
            }

            try {
                // The end marker uses the last point of the last segment even when that segment
                // was too short for a polyline. If that segment is empty, the exception is logged
                // and only the end marker is missing.
                List<LJLatLng> polyline = points.get(points.size() - 1);
                mark(map, polyline.get(polyline.size() - 1).latLng, R.mipmap.icon_route_end);
            } catch (Exception e) {
                Applog.e(e);
            }
        }
    }

    /**
     * Unwraps each LJLatLng to its Baidu LatLng. The result has the same order and size as the
     * input.
     */
    public List<LatLng> toLatLngs(List<LJLatLng> list) {
        List<LatLng> res = new ArrayList<>(list.size());
        for (LJLatLng l : list) {
            res.add(l.latLng);
        }
        return res;
    }

    /**
     * Adds a new marker overlay on every call. Nothing in this class removes overlays, so repeated
     * calls stack markers.
     */
    private void mark(BaiduMap baiduMap, LatLng location, int res) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(res);
        MarkerOptions option = new MarkerOptions().position(location).zIndex(1).icon(icon);
        baiduMap.addOverlay(option);
    }

    /**
     * Wraps snapshotScope in an Observable that emits the full-view bitmap once and then completes
     * when the SDK delivers it.
     */
    private Observable<Bitmap> catMap() {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Rect vRec = new Rect(0, 0, mMapView.getWidth(), mMapView.getHeight());
                mMapView.getMap().snapshotScope(vRec, new BaiduMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    }
                });
            }
        });
    }


    /**
     * Fills the given view and emits true when renderUI reports completion. If the account or
     * model is null, renderUI returns without calling back, so this Observable emits nothing and
     * does not complete.
     */
    public Observable<Boolean> renderUI(View view) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                renderUI(view, model, new Callback<Boolean>() {
                    @Override
                    public void callback(Boolean res) {
                        emitter.onNext(res);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private void share() {
        if (shareUrl != null) {
            ShareDialog.of(getActivity(), shareUrl).title("分享").show(false);
            return;
        }

        // The snapshot covers the whole visible MapView, so it matches what the user currently
        // sees, including any pan or zoom.
        Rect vRec = new Rect(0, 0, mMapView.getWidth(), mMapView.getHeight());
        mMapView.getMap().snapshotScope(vRec, new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                File dir = LJApp.of().getCacheFile();
                // A millisecond timestamp gives each snapshot its own file name in the app cache
                // directory.
                String name = System.currentTimeMillis() + ".jpg";
                File file = new File(dir, name);
                boolean b = BitmapUtil.saveBitmap(bitmap, file);
                // The path is recorded on the shared model whether or not the save succeeded. Only
                // a failed save stops the flow, with a toast.
                model.map = file.getPath();
                if (!b) {
                    LJApp.showToast("截图失败");
                    return;
                }

                // A separate share layout is inflated and filled by the same renderUI code, and
                // then its userinfo part is turned into a bitmap.
                View v = inflate(R.layout.ui_road_share, container, false);
                View vUserInfo = v.findViewById(R.id.userinfo);
                UserModel user = LJContextStorage.getInstance().getAccount();
                CommonPresenter presenter = CommonPresenter.getInstance();
                // Steps in order: fill the views, then render userinfo to a bitmap, then merge it
                // with the map snapshot, then add the user's QR code, then upload. The upload
                // emits a URL, which is cached and shown. subscribeOn main keeps the view work on
                // the UI thread, the image steps run on io, and the dialog opens back on main.
                renderUI(v)
                        .flatMap(new Function<Boolean, ObservableSource<Bitmap>>() {
                            @Override
                            public ObservableSource<Bitmap> apply(Boolean aBoolean) throws Exception {
                                return presenter.view2image(vUserInfo);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                            @Override
                            public ObservableSource<Bitmap> apply(Bitmap merge) throws Exception {
                                return presenter.mergeBitmap(bitmap, merge);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                            @Override
                            public ObservableSource<Bitmap> apply(Bitmap merge) throws Exception {
                                return presenter.mergeBitmapAndQrCode(merge, user.getUser().getQrCode());
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<Bitmap, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Bitmap bitmap) throws Exception {
                                return presenter.bitmap2qiniu(bitmap);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String url) throws Exception {
                                shareUrl = url;
                                ShareDialog.of(getActivity(), url).title("分享").show(false);
                            }
                        }, e -> Applog.e(e));
            }
        });
    }

    private void renderUI(View parent, StepRunModel model) {
        renderUI(parent, model, null);
    }

    /**
     * Serves both the screen layout and the share layout. Avatar and name views must exist in
     * whichever layout is passed. The description and time views are set only when present. The
     * callback fires after every field is set.
     */
    private void renderUI(View parent, StepRunModel model, Callback<Boolean> callback) {
        // 渲染头像
        UserModel user = LJContextStorage.getInstance().getAccount();
        if (user == null || model == null) {
            return;
        }

        ImageView vAvatar = parent.findViewById(R.id.avatar);
        File cacheFile = GlideUtils.getCacheFile(user.getAvatar());
        // A cached avatar file is decoded synchronously, so the image is in place before the
        // callback fires. Otherwise Glide loads it asynchronously and caches it on disk.
        if (cacheFile != null) {
            vAvatar.setImageBitmap(BitmapFactory.decodeFile(cacheFile.getPath()));
        } else {
            GlideApp.with(this)
                    .load(user.getAvatar())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vAvatar);
        }


        // 渲染名字
        TextView vName = parent.findViewById(R.id.name);
        vName.setText(user.getDisplayName());

        // 渲染描述
        TextView vDescription = parent.findViewById(R.id.content_tv);
        if (vDescription != null) {
            // m is divided by 1000 to give kilometres without rounding, for example 2500 gives
            // "2.5".
            vDescription.setText("我在来监督app跑了" + (model.m / 1000F) + "公里。");
        }

        // 渲染时间
        TextView vTime = parent.findViewById(R.id.time);
        if (vTime != null) {
            vTime.setText(TimeUtils.timeDateStyle2(Calendar.getInstance().getTimeInMillis()));
        }

        // 渲染运动时长
        TextView vDuration = parent.findViewById(R.id.duration);
        // duration is read as packed digits: two for hours, then two for minutes, then two for
        // seconds. It is left-padded with zeros to six digits and split in pairs. For example,
        // 12345 has five digits, becomes "012345", and shows as "01:23:45". A value of 7 falls to
        // the last branch and shows as "00:00:07".
        if (model.duration > 0) {
            String durationStr = String.valueOf(model.duration);

            // 00:00:00
            if (durationStr.length() == 5) {// 小时 分 秒
                durationStr = "0" + durationStr;
            } else if (durationStr.length() == 4){
                durationStr = "00" + durationStr;
            } else if (durationStr.length() == 3){
                durationStr = "000" + durationStr;
            } else if (durationStr.length() == 2){
                durationStr = "0000" + durationStr;
            } else {
                durationStr = "00000" + durationStr;
            }
            String d = durationStr.substring(0, 2) + ":" + durationStr.substring(2, 4) + ":" + durationStr.substring(4);
            vDuration.setText(d);
        } else {
            vDuration.setText("00:00:00");
        }

        // 渲染公里数
        TextView vKm = parent.findViewById(R.id.m);
        // Shown with two decimals, so m = 2500 displays as "2.50". The calories field j uses the
        // same divide-by-1000 format.
        vKm.setText(String.format("%.2f", model.m / 1000F));

        TextView vCalories = parent.findViewById(R.id.j);
        vCalories.setText(String.format("%.2f", model.j / 1000F));

        // Called only after every field is set. A null callback, as passed by the two-argument
        // overload, skips this step.
        if (callback != null) {
            callback.callback(true);
        }
    }
}

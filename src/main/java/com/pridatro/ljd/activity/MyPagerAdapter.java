/*
 * Pages through a list of image URLs, one zoomable PhotoView per page, and lets a long press save
 * the image under that page to the device gallery. instantiateItem builds and loads each page. A
 * long press opens a dialog whose one action asks for storage permission and then calls
 * saveBitmap. saveBitmap downloads the image on an IO thread into DCIM/Camera, registers the file
 * with the media store, and reports success or failure as a toast on the main thread.
 */
package com.pridatro.ljd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.Download;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJPermissions;
import com.pridatro.ljd.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

class MyPagerAdapter extends PagerAdapter {
    private static String mFileName = "来监督";
    /**
     * Gives both the page count and the source URL for each page, and it is read again by position
     * when a long press happens.
     */
    private ArrayList<String> imgList;
    private Context context;
    private static ProgressDialog mSaveDialog;


    public MyPagerAdapter(Context context, ArrayList<String> imgList) {
        this.context = context;
        this.imgList = imgList;

    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so identity comparison is
        // enough here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each call creates a fresh PhotoView, so returning to a destroyed page loads its image
        // again.
        PhotoView photoView = new PhotoView(context);
        try {
            String imgStr = imgList.get(position);
            // Skipping Glide's memory cache means every page that is built fetches its image again
            // from disk cache or network instead of reusing a bitmap held in memory.
            GlideApp.with(context)
                    .load(imgStr)
                    .skipMemoryCache(true)
                    .into(photoView);


        } catch (IllegalArgumentException e) {
            // If setting up the load throws IllegalArgumentException, the error is only logged and
            // the blank PhotoView is still added, so the pager keeps one page per URL.
            Applog.e(e);
        }
        container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        //添加长按事件
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The position captured when the page was built selects the URL. The file saved
                // comes from the address returned by Utils.url2watermark, not from the address
                // shown on the page.
                final String url = Utils.url2watermark(imgList.get(position));
                SevephotoDialog(url);
                return true;
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the PhotoView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    /**
     * Shows a centred dialog with a single save action. The context is cast to Activity for the
     * permission check, so this adapter must be built with an Activity; any other context throws
     * ClassCastException on tap. The dialog is dismissed before permission is requested, and
     * without permission only a toast is shown.
     */
    private void SevephotoDialog(String url) {

        final Dialog replydialog = new Dialog(context, R.style.DialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_seve_photo, null);
        TextView mseve = inflate.findViewById(R.id.mseve);
        mseve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replydialog.dismiss();
                LJPermissions.checkDownloadFile((Activity) context, new Callback<Boolean>() {
                    @Override
                    public void callback(Boolean isPermission) {
                        if (isPermission) {
                            saveBitmap(url);
                        } else {
                            LJApp.showToast("权限不足");
                        }
                    }
                });

            }
        });
        replydialog.setContentView(inflate);
        Window window = replydialog.getWindow();
        // Without a window the dialog is never shown and the long press has no visible effect.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        replydialog.show();
    }

    // 保存文件到指定路径
    public void saveBitmap(final String url) {
        // The Observable emits exactly one Boolean, true from the download success callback and
        // false from the failure callback. subscribeOn runs the download setup on an IO thread,
        // and observeOn makes the toast run on the main thread whatever thread Download calls back
        // on.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // A millisecond timestamp gives each save its own file name, so saving the same
                // picture twice yields two files.
                final String name = "ljd_" + System.currentTimeMillis() + ".jpg";
                Download download = Download.newInstance();
                download.setOnDownloadListener(new Download.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String filePath) {
                        File filem = new File(filePath);

                        //更新相册
                        Intent intent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(filePath));
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        try {
                            // Media.insertImage also places the file in the gallery under the
                            // given name. If it throws FileNotFoundException the trace is printed,
                            // but the flow still emits true, so the user sees the success toast.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                    filem.getAbsolutePath(), name, null);
                            // 最后通知图库更新
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filem.getPath()))));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(String error) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                });
                // The target folder is DCIM/Camera under the root of external storage. Writing
                // there relies on the permission that was granted before saveBitmap was called.
                download.download(url, Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/", name);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            Toast.makeText(context, "保存成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                });

    }


}

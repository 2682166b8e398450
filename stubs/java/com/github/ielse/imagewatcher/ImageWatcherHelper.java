/* Stand-in for ImageWatcher's ImageWatcherHelper (com.github.ielse.imagewatcher), which no registry
   serves: puts an ImageWatcher over the activity's content on show(...) and lets the activity's
   back press close it first. */
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** Shows the pictures full screen, starting at initPos. */
    public ImageWatcher show(List<Uri> urlList, int initPos) {
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setLoader(loader);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.bringToFront();
        watcher.show(urlList, initPos);
        return watcher;
    }

    /** Returns true if the viewer was open and has been closed by this back press. */
    public boolean handleBackPressed() {
        return watcher != null && watcher.handleBackPressed();
    }
}

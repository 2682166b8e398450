/*
 * Uploads local files through CommonPresenter.file2qiniu and caches the resulting remote URL for
 * each local path. A singleton keeps two concurrent maps: running Tasks keyed by path, so repeated
 * requests for one path share one upload, and finished path-to-URL results. A Task gathers result
 * and progress callbacks and starts the upload on execute. On completion or error it hands itself
 * to finishTask, which removes it and caches a non-empty URL before callbacks run. The list
 * variant runs each path on an io thread and uses a CountDownLatch to report once every path has
 * answered.
 */
package com.pridatro.ljd.presenter;

import android.text.TextUtils;

import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.LJObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class FilePresenter {

    /**
     * Shared counter that gives each Task an increasing id, starting at 0.
     */
    private static final AtomicInteger ID = new AtomicInteger();

    /**
     * volatile lets the double-checked locking in of() publish a fully built instance to other
     * threads.
     */
    private static volatile FilePresenter instance;

    public static FilePresenter of() {
        if (instance == null) {
            synchronized (FilePresenter.class) {
                if (instance == null) {
                    instance = new FilePresenter();
                }
            }
        }
        return instance;
    }

    private FilePresenter() {
    }

    /**
     * Holds uploads still in progress; finishTask removes an entry when its upload ends, whatever
     * the outcome.
     */
    private ConcurrentHashMap<String, Task> tasks = new ConcurrentHashMap<>();
    /**
     * Holds only successful uploads, so a failed path is uploaded again on its next request.
     */
    private ConcurrentHashMap<String, String> localPath2RemoteUrl = new ConcurrentHashMap<>();

    public synchronized void getRemoteUrl(List<String> paths, Callback<Double> progress, Callback<List<String>> result) {
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                // A null or empty list answers right away with an empty list and no progress call.
                if (paths == null || paths.isEmpty()) {
                    if (result != null) result.callback(new ArrayList<>());
                    return;
                }
                // One count per path, so three paths start the latch at 3. A path listed twice
                // registers two callbacks on the same Task, so each still counts down once.
                final CountDownLatch countDownLatch = new CountDownLatch(paths.size());
                for (String path : paths) {
                    // Paths already cached answer synchronously inside this loop.
                    getRemoteUrl(path, new Callback<Double>() {
                        @Override
                        public void callback(Double aDouble) {
                            if (progress != null) {
                                // Reports the average over all paths, not the single-file value
                                // aDouble.
                                progress.callback(getProgress(paths));
                            }
                        }
                    }, new Callback<String>() {
                        @Override
                        public void callback(String s) {
                            countDownLatch.countDown();
                            // Once every path has answered, progress is forced to 1 and the URLs
                            // are read back from the cache.
                            if (countDownLatch.getCount() == 0L) {
                                if (progress != null) {
                                    progress.callback(1d);
                                }
                                if (result != null) {
                                    // Returns URLs in input order, with "" for paths whose upload
                                    // failed.
                                    result.callback(getRemoteUrls(paths));
                                }
                            }
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    public synchronized void getRemoteUrl(String path, Callback<Double> progress, Callback<String> result) {
        // A cache hit calls result synchronously on the caller's thread and never calls progress.
        if (hasRemoteUrl(path)) {
            if (result != null) {
                result.callback(localPath2RemoteUrl.get(path));
            }
        } else {
            // Callbacks are attached before execute(). If the Task is already uploading, execute()
            // returns at once and these callbacks wait for the running upload.
            getRemoteUrl(path).result(result).progress(progress).execute();
        }
    }

    public synchronized Task getRemoteUrl(String path) {
        // Get-or-create runs under the presenter lock, so each path has at most one Task at a
        // time.
        Task task = tasks.get(path);
        if (task == null) {
            task = new Task(this, path);
            tasks.put(path, task);
        }
        return task;
    }

    public double getProgress(List<String> paths) {
        double progress = 0;
        synchronized (this) {
            for (String s : paths) {
                // A path without a Task is cached or already finished, so it counts as done.
                Task task = tasks.get(s);
                // For example, path a with no Task counts 1 and path b at 0.4 counts 0.4, giving
                // (1 + 0.4) / 2 = 0.7.
                progress += task == null ? 1 : task.getPercent();
            }
            // An empty list divides 0 by 0, which gives NaN.
            return progress / (double) paths.size();
        }
    }

    public synchronized List<String> getRemoteUrls(List<String> paths) {
        List<String> result = new ArrayList<>();
        for (String s : paths) {
            String remoteUrl = localPath2RemoteUrl.get(s);
            // Missing URLs become "" so the output stays index-aligned with the input.
            if (remoteUrl == null) remoteUrl = "";
            result.add(remoteUrl);
        }
        return result;
    }

    public synchronized void preRemoteUrl(List<String> paths, Callback<List<String>> result) {
        // Warms the cache for the list without progress reporting.
        getRemoteUrl(paths, null, result);
    }

    public synchronized void preRemoteUrl(String path) {
        getRemoteUrl(path, null, null);
    }

    public synchronized boolean hasRemoteUrl(String path) {
        return localPath2RemoteUrl.containsKey(path);
    }

    public synchronized boolean hasRemoteUrl(List<String> paths) {
        for (String path : paths) {
            // Stops at the first uncached path; an empty list returns true.
            if (!hasRemoteUrl(path)) {
                return false;
            }
        }
        return true;
    }

    private synchronized void finishTask(Task task) {
        // Removing the Task first means the next request for this path creates a fresh Task.
        // isEmpty skips both null and "" URLs, so failures are not cached.
        tasks.remove(task.path);
        if (!TextUtils.isEmpty(task.remoteUrl)) {
            localPath2RemoteUrl.put(task.path, task.remoteUrl);
        }
    }

    public class Task {
        private FilePresenter presenter;
        private int id = ID.getAndIncrement();
        private String path;
        private String remoteUrl;
        /**
         * progress is copy-on-write so callbacks can be added while the upload thread iterates
         * over it.
         */
        private List<Callback<String>> results;
        private List<Callback<Double>> progress;
        private boolean downloading;
        private double percent;

        public double getPercent() {
            return percent;
        }

        public Task(FilePresenter presenter, String path) {
            this.presenter = presenter;
            this.path = path;
            this.results = new ArrayList<>();
            this.progress = new CopyOnWriteArrayList<>();
        }

        public int getId() {
            return id;
        }

        public Task result(Callback<String> result) {
            if (result != null)
                this.results.add(result);
            return this;
        }

        public Task progress(Callback<Double> progress) {
            if (progress != null)
                this.progress.add(progress);
            return this;
        }

        public void execute() {
            // A second execute() during an upload does nothing; callbacks added in the meantime
            // are answered when the upload ends.
            if (downloading) return;
            // Covers a Task obtained directly after another upload already cached this path.
            if (presenter.hasRemoteUrl(path)) {
                remoteUrl = presenter.localPath2RemoteUrl.get(path);
                for (Callback<String> t : results) {
                    t.callback(remoteUrl);
                }
                return;
            }
            downloading = true;
            File file = new File(path);
            CommonPresenter.getInstance().file2qiniu(file, new Callback<Double>() {
                @Override
                public void callback(Double aDouble) {
                    // Stored so that getProgress can average this file's share.
                    percent = aDouble;
                    for (Callback<Double> t : progress) {
                        t.callback(aDouble);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new LJObserver<String>() {
                        @Override
                        public void onNext(String url) {
                            // Keeps the last emitted URL. If nothing is emitted, remoteUrl stays
                            // null and finishTask caches nothing.
                            remoteUrl = url;
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            downloading = false;
                            percent = 1;
                            // The result is cached before the callbacks run, so the list variant's
                            // final getRemoteUrls call already sees this URL.
                            presenter.finishTask(Task.this);
                            for (Callback<String> t : results) {
                                t.callback(remoteUrl);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Applog.e(e);
                            // A failed upload counts as finished for progress, and its callbacks
                            // receive "" while nothing is cached.
                            percent = 1;
                            downloading = false;
                            presenter.finishTask(Task.this);
                            for (Callback<String> t : results) {
                                t.callback("");
                            }
                        }
                    });
        }
    }

}

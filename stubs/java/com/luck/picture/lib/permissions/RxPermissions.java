/* Stand-in for PictureSelector 2.2.x's permissions.RxPermissions (com.luck.picture.lib), which no
   registry serves at 2.2.x: asks for Android runtime permissions and reports the outcome as an
   RxJava 2 Observable. Permissions already held are reported at once; the rest are requested
   through a headless framework Fragment added to the activity. Results arrive on the main thread. */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once: true if every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(list -> {
                    for (Permission p : list) {
                        if (!p.granted) return false;
                    }
                    return true;
                })
                .toObservable();
    }

    /** Emits one Permission per name, in the order given, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
                for (String p : permissions) {
                    emitter.onNext(new Permission(p, missing.isEmpty()
                            || ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED, false));
                }
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.callback = () -> {
                if (emitter.isDisposed()) return;
                for (String p : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
                    emitter.onNext(new Permission(p, granted,
                            !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
                }
                emitter.onComplete();
            };
            activity.getFragmentManager().beginTransaction()
                    .add(fragment, "RxPermissions" + System.identityHashCode(fragment))
                    .commitAllowingStateLoss();
        });
    }

    /** Headless fragment that runs one permission request and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        Runnable callback;

        public RequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without a pending request: nothing to do.
                removeSelf();
            } else if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(permissions, 42);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            Runnable cb = callback;
            callback = null;
            removeSelf();
            if (cb != null) cb.run();
        }

        private void removeSelf() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}

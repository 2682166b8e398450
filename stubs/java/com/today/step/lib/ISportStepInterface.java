/* Stand-in for TodayStepCounter's ISportStepInterface (com.today.step.lib), which no registry
   serves. The library generates it from AIDL; here it is a plain interface with a nested Stub
   (an android.os.Binder) that works within one process only: asInterface returns the Stub when
   the binder is local (TodayStepService runs in the app's process), and null otherwise. */
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISportStepInterface extends IInterface {

    /** Steps counted today so far. */
    int getCurrentTimeSportStep() throws RemoteException;

    /** Today's record as a JSON array of TodayStepData objects ({"today","date","step"}). */
    String getTodaySportStepArray() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this overrides no onTransact, so calls arriving over Binder
     * from another process never reach these methods.
     */
    abstract class Stub extends Binder implements ISportStepInterface {
        private static final String DESCRIPTOR = "com.today.step.lib.ISportStepInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISportStepInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISportStepInterface) {
                return (ISportStepInterface) local;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

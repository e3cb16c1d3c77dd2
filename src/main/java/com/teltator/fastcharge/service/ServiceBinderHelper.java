/*
 * Converts a service binder to an AppDataStore, preferring the in-process object over a wrapper.
 */
package com.teltator.fastcharge.service;

import android.os.IBinder;
import android.os.IInterface;

import com.teltator.fastcharge.callback.AppDataStore;

/**
 * Turns the binder a service connection receives into an AppDataStore, the way an AIDL stub does.
 */
public class ServiceBinderHelper {

    private static final String DESCRIPTOR = "com.teltator.fastcharge.callback.AppDataStore";

    public static AppDataStore asInterface(final IBinder binder) {
        // A null binder gives null.
        if (binder == null) {
            return null;
        }
        // When the service runs in this process, the binder returns the local object, which is
        // then used directly.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof AppDataStore) {
            return (AppDataStore) local;
        }
        // Otherwise a thin wrapper around the remote binder is returned, and it offers only
        // asBinder.
        return new AppDataStore() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}

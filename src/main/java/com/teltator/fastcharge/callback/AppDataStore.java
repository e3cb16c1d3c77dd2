package com.teltator.fastcharge.callback;

import android.os.IInterface;

/**
 * The interface of the charge service's binder, as ServiceBinderHelper.asInterface returns it.
 */
public interface AppDataStore extends IInterface {
}

/*
 * Callback that receives a lifecycle delegate once it has been created.
 */
package com.google.android.gms.dynamic;

public interface DelegateCreatedListener<T extends LifecycleDelegate> {
    void onDelegateCreated(T t);
}

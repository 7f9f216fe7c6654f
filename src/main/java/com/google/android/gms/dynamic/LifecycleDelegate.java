/*
 * Lifecycle callbacks that DynamicFragmentHelper forwards to its delegate. Before a delegate
 * exists, only the forward calls are queued, onLowMemory is dropped, and onSaveInstanceState is
 * replaced by saved bundles.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleDelegate {
    void onResume();

    void onPause();

    void onInflate(Activity activity, Bundle bundle, Bundle bundle2);

    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    void onSaveInstanceState(Bundle bundle);

    void onDestroyView();

    void onCreate(Bundle bundle);

    void onDestroy();

    void onLowMemory();

    void onStart();

    void onStop();
}

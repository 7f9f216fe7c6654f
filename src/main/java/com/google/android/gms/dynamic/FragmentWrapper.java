/*
 * Adapts a platform android.app.Fragment to zzc.zza by forwarding each overridden method to the
 * matching Fragment getter, setter or action. Parent and target fragments are wrapped again
 * through wrap. The activity, view and resources go out through zze.d0. View arguments for
 * context-menu registration come back through zze.Z0 and are cast.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

@SuppressLint({"NewApi"})
public final class FragmentWrapper extends zzc.zza {
    // Never null: the constructor is private and wrap only calls it with a non-null fragment.
    private Fragment fragment;

    private FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    // Gives null instead of a wrapper for a null fragment, so V and V0 return null when there is
    // no parent or target fragment.
    public static FragmentWrapper wrap(Fragment fragment) {
        return fragment != null ? new FragmentWrapper(fragment) : null;
    }

    @Override
    public zzd B3() {
        return zze.d0(this.fragment.getActivity());
    }

    @Override
    public void C(boolean z) {
        this.fragment.setHasOptionsMenu(z);
    }

    @Override
    public void E0(zzd objectWrapper) {
        // The unwrapped object must be a View; anything else fails the cast with
        // ClassCastException.
        this.fragment.registerForContextMenu((View) zze.Z0(objectWrapper));
    }

    @Override
    public boolean L() {
        return this.fragment.getUserVisibleHint();
    }

    @Override
    public void M(boolean z) {
        this.fragment.setUserVisibleHint(z);
    }

    // Returns the request code that was set together with the target fragment.
    @Override
    public int P2() {
        return this.fragment.getTargetRequestCode();
    }

    @Override
    public void Q(boolean z) {
        this.fragment.setMenuVisibility(z);
    }

    @Override
    public boolean R1() {
        return this.fragment.isRemoving();
    }

    @Override
    public boolean S1() {
        return this.fragment.isResumed();
    }

    @Override
    public boolean U1() {
        return this.fragment.isAdded();
    }

    @Override
    public zzc V() {
        return wrap(this.fragment.getParentFragment());
    }

    @Override
    public zzc V0() {
        return wrap(this.fragment.getTargetFragment());
    }

    @Override
    public void a(Intent intent) {
        this.fragment.startActivity(intent);
    }

    @Override
    public void a0(zzd objectWrapper) {
        this.fragment.unregisterForContextMenu((View) zze.Z0(objectWrapper));
    }

    @Override
    public int getId() {
        return this.fragment.getId();
    }

    @Override
    public String getTag() {
        return this.fragment.getTag();
    }

    @Override
    public zzd getView() {
        return zze.d0(this.fragment.getView());
    }

    @Override
    public boolean i0() {
        return this.fragment.isDetached();
    }

    @Override
    public boolean isVisible() {
        return this.fragment.isVisible();
    }

    @Override
    public Bundle r() {
        return this.fragment.getArguments();
    }

    // The result comes back to the wrapped fragment's onActivityResult with request code i.
    @Override
    public void startActivityForResult(Intent intent, int i) {
        this.fragment.startActivityForResult(intent, i);
    }

    @Override
    public boolean t0() {
        return this.fragment.getRetainInstance();
    }

    @Override
    public boolean t1() {
        return this.fragment.isInLayout();
    }

    @Override
    public zzd v0() {
        return zze.d0(this.fragment.getResources());
    }

    @Override
    public boolean w() {
        return this.fragment.isHidden();
    }

    @Override
    public void x3(boolean z) {
        this.fragment.setRetainInstance(z);
    }
}

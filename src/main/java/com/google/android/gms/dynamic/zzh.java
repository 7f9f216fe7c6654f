/*
 * Wraps one support Fragment so its state can be read and changed through binder interface
 * methods, each override reading or setting one property or forwarding one call on the held
 * fragment. Activity, resources and view results go through zze.d0 before returning, and incoming
 * zzd views go through zze.Z0 and are cast to View. Parent and target fragments are wrapped by the
 * same static factory, so callers can walk the fragment tree, and a missing fragment comes back as
 * null.
 */
package com.google.android.gms.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Exposes a support {@link Fragment} through the {@link zzc} binder interface.
 */
public final class zzh extends zzc.zza {
    /**
     * Every method delegates here; assigned once in the constructor and never null, because the
     * factory rejects null.
     */
    private Fragment fragment;

    /**
     * Private so instances come only from d0, which guarantees a non-null fragment.
     */
    private zzh(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null for null input, so a fragment with no parent gives null from V rather than a
     * wrapper around null.
     */
    public static zzh d0(Fragment fragment) {
        return fragment != null ? new zzh(fragment) : null;
    }

    @Override
    public zzd B3() {
        return zze.d0(this.fragment.getActivity());
    }

    @Override
    public Bundle r() {
        return this.fragment.getArguments();
    }

    @Override
    public int getId() {
        return this.fragment.getId();
    }

    @Override
    public boolean t0() {
        return this.fragment.getRetainInstance();
    }

    @Override
    public zzd v0() {
        return zze.d0(this.fragment.getResources());
    }

    @Override
    public int P2() {
        return this.fragment.getTargetRequestCode();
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
    public boolean U1() {
        return this.fragment.isAdded();
    }

    @Override
    public boolean i0() {
        return this.fragment.isDetached();
    }

    @Override
    public boolean w() {
        return this.fragment.isHidden();
    }

    @Override
    public boolean t1() {
        return this.fragment.isInLayout();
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
    public boolean L() {
        return this.fragment.getUserVisibleHint();
    }

    @Override
    public boolean isVisible() {
        return this.fragment.isVisible();
    }

    @Override
    public zzc V() {
        return d0(this.fragment.getParentFragment());
    }

    @Override
    public zzc V0() {
        return d0(this.fragment.getTargetFragment());
    }

    /**
     * The cast assumes the unwrapped object is a View; anything else throws ClassCastException.
     */
    @Override
    public void E0(zzd wrappedView) {
        View view = (View) zze.Z0(wrappedView);
        this.fragment.registerForContextMenu(view);
    }

    @Override
    public void C(boolean hasMenu) {
        this.fragment.setHasOptionsMenu(hasMenu);
    }

    @Override
    public void x3(boolean retain) {
        this.fragment.setRetainInstance(retain);
    }

    @Override
    public void Q(boolean menuVisible) {
        this.fragment.setMenuVisibility(menuVisible);
    }

    @Override
    public void M(boolean userVisible) {
        this.fragment.setUserVisibleHint(userVisible);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        this.fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void a(Intent intent) {
        this.fragment.startActivity(intent);
    }

    /**
     * Counterpart of E0, using the same unwrap and cast before unregistering.
     */
    @Override
    public void a0(zzd wrappedView) {
        View view = (View) zze.Z0(wrappedView);
        this.fragment.unregisterForContextMenu(view);
    }
}

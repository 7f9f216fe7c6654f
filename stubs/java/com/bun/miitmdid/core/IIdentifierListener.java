package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

// Stand-in for the MSA device-id SDK (vendor AAR, not served): receives the device ids.
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}

package com.bun.miitmdid.supplier;

// Stand-in for the MSA device-id SDK (vendor AAR, not served): the device ids a supporting phone gives.
public interface IdSupplier {

    String getOAID();
}

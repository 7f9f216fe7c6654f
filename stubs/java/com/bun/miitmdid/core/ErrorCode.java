package com.bun.miitmdid.core;

// Stand-in for the MSA device-id SDK (vendor AAR, not served): InitSdk's answers.
public class ErrorCode {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
}

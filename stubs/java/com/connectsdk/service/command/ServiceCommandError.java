package com.connectsdk.service.command;

// Stand-in for Connect SDK (not served): why a device command failed.
public class ServiceCommandError extends Error {
    private final int code;

    public ServiceCommandError(int code, String desc) {
        super(desc);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.connectsdk.service.command;

// Stand-in for Connect SDK (not served): why a device command failed.
public class ServiceCommandError extends Error {

    public ServiceCommandError(String desc) {
        super(desc);
    }
}

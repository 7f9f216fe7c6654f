package com.connectsdk.service;

// Stand-in for Connect SDK's DIALService (not served): the stand-in TV takes media URLs whatever DIAL app id is
// registered, so the id is not kept.
public class DIALService {

    public static void registerApp(String appId) {
    }
}

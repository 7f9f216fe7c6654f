package com.umeng.message;

// Stand-in for Umeng push (push 6.0.1 lacks PushAgent.setup): the outcome of registering for push.
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}

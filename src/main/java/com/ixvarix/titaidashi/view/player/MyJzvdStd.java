/*
 * Extends the standard Jzvd player with clip switching inside one data source, automatic advance
 * and casting. The clip index is never stored: currentIndex finds it by looking up the current URL
 * in the address list, so every switch builds a new JZDataSource that keeps the same objects
 * array. startVideo either plays locally or hands the clip to the connected device, and posts the
 * index either way.
 */
package com.ixvarix.titaidashi.view.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * 动作视频播放器. setUp 的 JZDataSource.objects 带着整组动作: [1] 播放地址(本地优先), [3] 片头时间(毫秒),
 * [4] 动作名称, [5] 网络地址(可无). playVideo 切换动作并告诉 onComletionListener (onAutoCompletion), 未购买的付费课程
 * 点到非试看动作时不播放并回到当前动作; 打开"跳过片头"时从片头时间开始; 一个动作播完自动播下一个
 * (付费课程的试看动作播完就停); 每次开始加载发 MessageEvent 25 (消息为动作序号).
 * 投屏时视频交给电视播放, 顶栏按钮交给 onProjectionListener.
 */
public class MyJzvdStd extends JzvdStd {
    private onComletionListener onComletionListener;
    private onProjectionListener onProjectionListener;
    private TextView projectionButton;
    /**
     * Connected casting device; while it is set, startVideo sends clips there instead of playing
     * them here.
     */
    private ConnectableDevice tv;

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        projectionButton = new TextView(context);
        projectionButton.setTextColor(Color.WHITE);
        projectionButton.setText("投屏");
        projectionButton.setOnClickListener(v -> {
            if (onProjectionListener != null) {
                onProjectionListener.projection();
            }
        });
        topContainer.addView(projectionButton);
    }

    public void playVideo(int index) {
        int current = currentIndex();
        // Choosing the clip already playing skips the listener and the purchase check and simply
        // reloads it.
        if (onComletionListener != null && index != current) {
            // Called before isPay and isTry are read; when the switch is refused, the listener is
            // called again with the current index so it is back on the playing clip.
            onComletionListener.onAutoCompletion(index);
            if (onComletionListener.isPay() && !onComletionListener.isTry()) {
                onComletionListener.onAutoCompletion(current);
                return;
            }
        }
        Object[] objects = jzDataSource.objects;
        JZDataSource source = new JZDataSource(list(objects[1]).get(index).toString());
        // The full objects array is carried over so later index lookups and casting still find
        // their lists.
        source.objects = objects;
        boolean jump = onComletionListener != null && onComletionListener.isJump();
        // With skipping on, the start offset is the entry at that index of objects[3] parsed as a
        // long, e.g. "4500" starts at 4500; otherwise playback starts at 0.
        changeUrl(source, jump ? Long.parseLong(list(objects[3]).get(index).toString()) : 0);
    }

    @Override
    public void startVideo() {
        // Gives -1 when the current URL is not in the address list; this value is posted below in
        // both branches.
        int index = currentIndex();
        if (tv == null) {
            super.startVideo();
        } else {
            Object[] objects = jzDataSource.objects;
            // The network address in objects[5] is preferred for the device, falling back to the
            // current local URL when that entry is null.
            Object url = objects[5] != null ? list(objects[5]).get(index) : jzDataSource.getCurrentUrl();
            tv.getCapability(MediaPlayer.class).playMedia(url.toString(), "video/mp4",
                    list(objects[4]).get(index).toString(), "", "", false, new MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            ToastUtil.showInfoToast("投屏播放失败！");
                        }
                    });
            // Puts the local player back in its idle state, since nothing plays here while
            // casting.
            onStateNormal();
        }
        MessageEvent<Integer> event = new MessageEvent<>(25);
        event.setMessage(index);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Advances only while the next index is inside the address list, and never after a trial
        // clip of a paid course; e.g. with three clips, finishing index 2 gives 3 and playback
        // stops.
        int next = currentIndex() + 1;
        if (onComletionListener != null && next < list(jzDataSource.objects[1]).size()
                && !(onComletionListener.isPay() && onComletionListener.isTry())) {
            playVideo(next);
        }
    }

    /**
     * 连上电视时停下本机播放并把当前动作发到电视; null 为结束投屏
     */
    public void setTv(ConnectableDevice device) {
        tv = device;
        projectionButton.setText(device == null ? "投屏" : "结束投屏");
        if (device != null) {
            // Local players are released first so only the device plays the current clip; passing
            // null restores the label but does not restart local playback.
            releaseAllVideos();
            startVideo();
        }
    }

    public void setOnComletionListener(onComletionListener onComletionListener) {
        this.onComletionListener = onComletionListener;
    }

    public void setonProjectionListener(onProjectionListener onProjectionListener) {
        this.onProjectionListener = onProjectionListener;
    }

    private int currentIndex() {
        // indexOf compares with equals, so a duplicate URL resolves to its first position and a
        // missing one gives -1.
        return list(jzDataSource.objects[1]).indexOf(jzDataSource.getCurrentUrl());
    }

    private static List<Object> list(Object urlsOrList) {
        // Accepts a Map, using its values in iteration order, or a List; either way a fresh copy
        // is returned.
        return urlsOrList instanceof Map ? new ArrayList<Object>(((Map<?, ?>) urlsOrList).values())
                : new ArrayList<Object>((List<?>) urlsOrList);
    }

    public interface onComletionListener {
        boolean isPay();

        boolean isTry();

        boolean isJump();

        void onAutoCompletion(int index);
    }

    public interface onProjectionListener {
        void projection();
    }
}

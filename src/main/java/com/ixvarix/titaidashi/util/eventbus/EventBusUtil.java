/*
 * Holds integer codes that label screen actions and push-message kinds; each constant is only a
 * number, and nothing here sends or receives them.
 */
package com.ixvarix.titaidashi.util.eventbus;

/**
 * 标志界面动作
 */
public class EventBusUtil {

    /**
     * Every value is distinct but not consecutive; numbers not yet taken include 5, 11–14 and 27,
     * and a new code must avoid all existing values to stay unambiguous.
     */
    public static final int datas_next = 1;       //资料中下一个视频
    public static final int register_login = 2;       //注册登录
    public static final int login = 3;       //登录
    public static final int select_video = 4;       //资料中选择视频
    /**
     * 21 sits between 4 and 6 here; declaration order carries no meaning, only the value does.
     */
    public static final int refresh_record = 21;       //刷新资料播放记录
    public static final int recently_program_video = 6;       //通知过关最近观看的视频
    public static final int recently_train_time = 7;       //通知过关最近观看的时长
    public static final int refresh_mine = 8;       //通知刷新我的页面
    public static final int push_pinggu = 9;       //消息推送：评估提醒
    public static final int push_titai_baogao = 10;       //消息推送：体态提醒
    public static final int recently_newtrain_time = 29;       //通知最近的新训练时长
    public static final int push_new_course = 15;       //消息推送：文章更新
    public static final int refresh_train_time = 16;       //更新训练时长
    public static final int refresh_comment = 17;       //更新文章评论
    public static final int add_browse_record = 18;       //更新文章观看记录
    public static final int pay_success = 19;       //支付成功
    public static final int refresh_titai = 20;       //更新体态记录
    public static final int refresh_sc = 22;       //更新收藏
    public static final int recently_sc_time = 23;       //通知最近收藏的时间
    public static final int refresh_course_upload = 24;       //刷新个人信息完善页面
    public static final int play_success = 25;       //视频开始加载
    public static final int one_program_video = 26;       //第一次成功观看视频
    public static final int pg_upload_next = 28;       //上传评估资料完成并触发跳转下一个页面
    public static final int refresh_newtrain = 30;       //刷新新的训练记录
}

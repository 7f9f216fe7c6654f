/*
 * Looks up the activity's seven views by id, stores them in its fields and routes clicks on the
 * switch, download icon and fullscreen button to onViewClicked; unbind later clears the fields and
 * removes those listeners.
 */
package com.ixvarix.titaidashi.module.play;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;
import com.ixvarix.titaidashi.view.player.MyJzvdStd;

public class TrainVideoPlayActivity_ViewBinding implements Unbinder {
    private TrainVideoPlayActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after it clears
     * the target's fields.
     */
    private View view2131297255;

    private View view2131297482;

    private View view2131296430;

    @UiThread
    public TrainVideoPlayActivity_ViewBinding(TrainVideoPlayActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainVideoPlayActivity_ViewBinding(final TrainVideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has a different type, naming the
        // field from the description text.
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJzvdStd.class);
        target.recyclerVideos = Utils.findRequiredViewAsType(source, R.id.recycler_videos, "field 'recyclerVideos'", MyHorizontalRecyclerView.class);
        target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
        target.tvVideoPoint = Utils.findRequiredViewAsType(source, R.id.tv_video_point, "field 'tvVideoPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sw_flag, "field 'swFlag' and method 'onViewClicked'");
        target.swFlag = Utils.castView(view, R.id.sw_flag, "field 'swFlag'", SwitchView.class);
        view2131297255 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked runs its own
        // double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_info_down, "field 'videoInfoDown' and method 'onViewClicked'");
        target.videoInfoDown = Utils.castView(view, R.id.video_info_down, "field 'videoInfoDown'", ImageView.class);
        view2131297482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play_fullscreen, "field 'btnPlayFullscreen' and method 'onViewClicked'");
        target.btnPlayFullscreen = Utils.castView(view, R.id.btn_play_fullscreen, "field 'btnPlayFullscreen'", Button.class);
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainVideoPlayActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoplayer = null;
        target.recyclerVideos = null;
        target.tvVideoNum = null;
        target.tvVideoPoint = null;
        target.swFlag = null;
        target.videoInfoDown = null;
        target.btnPlayFullscreen = null;

        view2131297255.setOnClickListener(null);
        view2131297255 = null;
        view2131297482.setOnClickListener(null);
        view2131297482 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;
    }
}

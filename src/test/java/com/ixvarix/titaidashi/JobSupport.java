package com.ixvarix.titaidashi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.labels.LabelsView;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.login.PhoneLoginActivity;
import com.ixvarix.titaidashi.util.AppUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.mm.opensdk.openapi.WXApiImplV10;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the server stand-in, screens started as the app starts them, waiting for the network. */
public final class JobSupport {

    private JobSupport() {
    }

    /** Each test has a new application: drop what the app's singletons kept from the last one. */
    public static void reset() {
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // double-click guards keep the clock time of the last click, which a new test's clock is behind
            for (Class<?> guard : new Class<?>[]{AppUtil.class, DoubleUtils.class}) {
                java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, Long.MIN_VALUE / 2);
            }
            // ButterKnife re-enables clicks by a post to the main looper, which a test ending right after a click never runs
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the WeChat stand-in's defaults: installed, signed in as the bound user, paying nothing
        WXApiImplV10.installed = true;
        WXApiImplV10.loggedInUser = "wx_openid_bound";
        WXApiImplV10.paid = false;
        UserSession.getInstance().refresh();
        startServer();
    }

    public static void startServer() {
        try {
            ApiServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (the app's requests answer on io threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /** Lets pending requests and posted work finish. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen that {@code from} started last, with its intent. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no screen started from " + from.getClass().getSimpleName());
        }
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps tab {@code position} of a tab bar (its tabs sit in its first child). */
    public static void tab(View tabs, int position) {
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(position).performClick();
        settle();
    }

    /** Taps row {@code position} of a list. */
    public static void item(RecyclerView list, int position) {
        row(list, position).performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The laid-out row view at {@code position} of the list {@code list} on the screen. */
    public static View row(Activity activity, int list, int position) {
        return row((RecyclerView) activity.findViewById(list), position);
    }

    /** Taps a tab of the main screen's tab bar, as the user does. */
    public static void tab(Activity main, int position) {
        tab(main.findViewById(R.id.main_tablayout), position);
    }

    /** The laid-out view of the list's row at the adapter position (header rows count), scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fails unless the view lies whole inside the window with a non-zero size, where the user can read or tap it. */
    public static void inWindow(View view) {
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible) || visible.isEmpty() || visible.width() != view.getWidth()
                || visible.height() != view.getHeight()) {
            fail("out of the window: " + view.getResources().getResourceEntryName(view.getId()) + " " + visible);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in as a seeded user through the phone log-in screen, by password. */
    public static void login(String phone, String password) {
        startServer();
        PhoneLoginActivity screen = start(PhoneLoginActivity.class);
        click(screen, R.id.switch_password);
        type(screen, R.id.phone_number, phone);
        type(screen, R.id.password_et, password);
        ((CheckBox) screen.findViewById(R.id.cb_deal)).setChecked(true);
        click(screen, R.id.login_but);
        waitFor(screen::isFinishing);
    }

    /** Clicks the label showing {@code text} in a LabelsView of {@code view}. */
    public static void label(View view, int labels, String text) {
        LabelsView group = view.findViewById(labels);
        for (int k = 0; k < group.getChildCount(); k++) {
            if (((TextView) group.getChildAt(k)).getText().toString().equals(text)) {
                group.getChildAt(k).performClick();
            }
        }
    }

    /** The view of the page that a fragment pager of {@code screen} shows. */
    public static View page(Activity screen, int pager) {
        ViewPager pages = screen.findViewById(pager);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }

    /** Answers the picker (PictureSelector) that {@code screen} or its page opened with a new small file: a PNG, else an MP4 header. */
    public static void pick(Activity screen, String name) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        if (picker == null || !picker.intent.getComponent().getClassName().startsWith("com.luck.picture")) {
            fail("no picker opened from " + screen.getClass().getSimpleName());
        }
        File file = new File(screen.getCacheDir(), name);
        try {
            if (name.endsWith(".png")) {
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            } else {
                Files.write(file.toPath(), new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LocalMedia media = LocalMedia.create();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // picking takes a moment (the picker ignores a second open within 600 ms)
    }
}

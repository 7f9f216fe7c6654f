package com.ixvarix.titaidashi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.login.PhoneLoginActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the server stand-in, screens started as the app starts them, waiting for the network. */
public final class JobSupport {

    private JobSupport() {
    }

    /** Each test has a new application: drop what the app's singletons kept from the last one (and the picker's last-tap time: the clock restarts). */
    public static void reset() {
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field lastClick = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
            // ButterKnife re-enables clicks by a post to the main looper, which a test ending right after a click never runs
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** Taps a tab of the main screen's tab bar, as the user does. */
    public static void tab(Activity main, int position) {
        tab(main.findViewById(R.id.main_tablayout), position);
    }

    /** The view of the screen's fragment of that type (main screen tabs and other pages). */
    public static View page(androidx.fragment.app.FragmentActivity screen, Class<? extends androidx.fragment.app.Fragment> type) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    /** The laid-out view of the list's row at the adapter position (header rows count), scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the picture picker that {@code from} opened last, as PictureSelector does, with one small image file. */
    public static void pickPicture(Activity from) {
        java.io.File file = new java.io.File(from.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.RGB_565).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        java.util.ArrayList<LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(file.getPath(), "image/png"));
        shadowOf(from).receiveResult(picker(from), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
    }

    /** The picker's intent: the last screen {@code from} started for a result (the log also holds plain starts). */
    public static Intent picker(Activity from) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started.requestCode == -1);
        return started.intent;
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
}

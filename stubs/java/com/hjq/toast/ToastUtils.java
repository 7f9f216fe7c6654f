package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

// Stand-in for hjq Toast 8.x (ToastUtils; not served): shows a platform Toast drawn with the app's IToastStyle,
// from any thread.
public final class ToastUtils {
    private static Application sApplication;
    private static IToastStyle sStyle;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        sApplication = application;
    }

    public static void initStyle(IToastStyle style) {
        sStyle = style;
    }

    public static void show(CharSequence text) {
        if (sApplication == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text));
            return;
        }
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // Without a style this shows the platform's plain toast, while ToastUtils applies a
        // default style of its own from init.
        if (sStyle == null) {
            Toast.makeText(sApplication, text, duration).show();
            return;
        }
        Toast toast = new Toast(sApplication);
        toast.setDuration(duration);
        TextView view = new TextView(sApplication);
        view.setId(android.R.id.message);
        GradientDrawable background = new GradientDrawable();
        background.setColor(sStyle.getBackgroundColor());
        background.setCornerRadius(sStyle.getCornerRadius());
        view.setBackground(background);
        view.setTextColor(sStyle.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sStyle.getTextSize());
        view.setMaxLines(sStyle.getMaxLines());
        view.setPaddingRelative(sStyle.getPaddingStart(), sStyle.getPaddingTop(), sStyle.getPaddingEnd(),
                sStyle.getPaddingBottom());
        view.setZ(sStyle.getZ());
        toast.setView(view);
        toast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
        toast.setText(text);
        toast.show();
    }
}

package com.yinglan.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

// Stand-in for HideKeyboard's HideUtil (yingLanNull; not served): a touch on the activity's blank area hides the
// soft keyboard of the focused EditText.
public class HideUtil {

    public static void init(Activity activity) {
        activity.findViewById(android.R.id.content).setOnTouchListener((v, event) -> {
            View focus = activity.getCurrentFocus();
            if (event.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            return false;
        });
    }
}

package com.ruffian.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// Stand-in for RTextView (RWidgetHelper; not served): the app uses it as a plain TextView.
public class RTextView extends AppCompatTextView {

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

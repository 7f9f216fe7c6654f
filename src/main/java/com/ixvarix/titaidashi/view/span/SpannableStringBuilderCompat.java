package com.ixvarix.titaidashi.view.span;

import android.text.SpannableStringBuilder;

/**
 * append(CharSequence, Object, int) 的兼容类; minSdk 21 起框架已自带该方法
 */
public class SpannableStringBuilderCompat extends SpannableStringBuilder {
}

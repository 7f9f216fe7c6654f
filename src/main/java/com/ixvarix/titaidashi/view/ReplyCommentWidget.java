/*
 * Renders one comment as styled text. A plain comment shows only its content; a reply shows a "回复
 * " prefix, a clickable coloured name and the content after a full-width colon. setCommentText
 * stores the comment as the view's tag, rebuilds a reused spannable builder and sets it as the
 * text, and getData reads the tag back. The click listener is kept for name spans built later and
 * is also pushed into spans already built, so it may be set before or after the text.
 */
package com.ixvarix.titaidashi.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.util.ScreenUtil;
import com.ixvarix.titaidashi.view.span.ClickableSpanEx;
import com.ixvarix.titaidashi.view.span.SpannableStringBuilderCompat;

/**
 * Description 评论 Widget Class
 */
public class ReplyCommentWidget extends AppCompatTextView {
    private static final String TAG = "CommentWidget";
    SpannableStringBuilderCompat mSpannableStringBuilderCompat;
    private OnCommentUserClickListener mOnCommentUserClickListener;
    private int nameSize;

    public ReplyCommentWidget(Context context) {
        this(context, null);
    }

    public ReplyCommentWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyCommentWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinkMovementMethod is what lets the name span receive taps. The highlight colour set
        // below paints tapped text opaque white.
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnTouchListener(new ClickableSpanEx.ClickableSpanSelector());
        setLineSpacing(2f, 1f);
        // setLetterSpacing exists only from API 21, so older devices keep default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(0.1f);
        }
        setHighlightColor(Color.parseColor("#ffffffff"));
        // This is 12dp converted to pixels by ScreenUtil.dp2px, and it is applied only to the name
        // span.
        nameSize = ScreenUtil.dp2px(context, 12f);
    }

    private void createCommentStringBuilder(@NonNull CommentBean item) {
        // The builder is reused between calls. Clearing both the text and the spans stops spans
        // and listeners from an earlier comment from carrying over.
        if (mSpannableStringBuilderCompat == null) {
            mSpannableStringBuilderCompat = new SpannableStringBuilderCompat();
        } else {
            mSpannableStringBuilderCompat.clear();
            mSpannableStringBuilderCompat.clearSpans();
        }
        String contentStr;
        // getIs_to "1" marks a reply. A null value throws here; setCommentText catches that,
        // leaving the tag set but setText skipped.
        if (item.getIs_to().equals("1")) {
            contentStr = "：" + ToDBC(item.getContent()) + "\0";
            String my_user_id = UserSession.getInstance().getUserId();
            mSpannableStringBuilderCompat.append("回复 ");
            CommentClick clickName = new CommentClick.Builder(getContext()
                    , item)
                    .setColor(Color.parseColor("#F7709A"))
                    .setClickEventColor(Color.parseColor("#ffffffff"))
                    .setTextSize(nameSize)
                    .setClickListener(mOnCommentUserClickListener)
                    .build();
            // The name reads "我" when the signed-in user's id matches the reply target, and the
            // target's nickname when the id is empty or differs. Example: content "hi" addressed
            // to the current user gives "回复 我：hi" followed by a NUL character.
            if (!TextUtils.isEmpty(my_user_id) && my_user_id.equals(item.getTo_reviewer_id())) {
                mSpannableStringBuilderCompat.append("我", clickName, 0);
            } else {
                mSpannableStringBuilderCompat.append(ToDBC(item.getTo_nickname()), clickName, 0);
            }
            mSpannableStringBuilderCompat.append(contentStr);

        } else {
            contentStr = ToDBC(item.getContent()) + "\0";
            mSpannableStringBuilderCompat.append(contentStr);
        }

        setText(mSpannableStringBuilderCompat);
    }

    /**
     * Maps character 12288 to 32 and shifts each character from 65281 to 65374 down by 65248; for
     * example, 65281 becomes 33 and 65374 becomes 126. All other characters pass through
     * unchanged. A null input throws NullPointerException.
     */
    public String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        String returnString = new String(c);
        return returnString;
    }

    /**
     * Returns null if setCommentText never ran. Throws ClassCastException if something else
     * replaced the tag with another type.
     */
    public CommentBean getData() throws ClassCastException {
        return (CommentBean) getTag();
    }

    public OnCommentUserClickListener getOnCommentUserClickListener() {
        return mOnCommentUserClickListener;
    }

    public void setCommentText(CommentBean item) {
        // A null comment leaves the text and tag untouched. A NullPointerException from missing
        // comment fields is only printed, so the view can keep its earlier text.
        if (item == null) return;
        try {
            setTag(item);
            createCommentStringBuilder(item);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setOnCommentUserClickListener(OnCommentUserClickListener mOnCommentUserClickListener) {
        this.mOnCommentUserClickListener = mOnCommentUserClickListener;
        // Spans already built hold the old listener, so each CommentClick in the current builder
        // is updated in place.
        if (mSpannableStringBuilderCompat != null) {
            int end = mSpannableStringBuilderCompat.length();
            CommentClick[] commentClicks = mSpannableStringBuilderCompat.getSpans(0, end, CommentClick.class);
            if (commentClicks != null && commentClicks.length > 0) {
                int length = commentClicks.length;
                for (int i = 0; i < length; i++) {
                    commentClicks[i].setOnCommentUserClickListener(this.mOnCommentUserClickListener);
                }
            }
        }
    }


}

/*
 * Clickable span for a user name inside comment text, built through its Builder with colours, text
 * size and a listener. When tapped, it reads the text it covers from the hosting TextView. It
 * passes that text, together with the comment, to OnCommentUserClickListener. updateDrawState
 * applies the builder's text size on top of the parent span's drawing.
 */
package com.ixvarix.titaidashi.view;

import android.content.Context;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.view.span.ClickableSpanEx;

/**
 * 评论里可点击的用户名, 点击时把评论和名字交给 OnCommentUserClickListener
 */
public class CommentClick extends ClickableSpanEx {
    private CommentBean comment;
    private int textSize;
    private OnCommentUserClickListener listener;

    private CommentClick(Builder builder) {
        // Both colours are handed to ClickableSpanEx.
        super(builder.color, builder.clickEventColor);
        comment = builder.comment;
        textSize = builder.textSize;
        listener = builder.clickListener;
    }

    public void setOnCommentUserClickListener(OnCommentUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            // The widget's text must be a Spanned that holds this span, such as a SpannableString
            // set on the TextView.
            Spanned text = (Spanned) ((TextView) widget).getText();
            // The span's own start and end cut out exactly the user name it was attached to.
            listener.onCommentClicked(comment, text.subSequence(text.getSpanStart(this), text.getSpanEnd(this)));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after the parent's styling, so this size wins.
        ds.setTextSize(textSize);
    }

    public static class Builder {
        private CommentBean comment;
        private int color;
        private int clickEventColor;
        private int textSize;
        private OnCommentUserClickListener clickListener;

        public Builder(Context context, CommentBean comment) {
            this.comment = comment;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setClickEventColor(int clickEventColor) {
            this.clickEventColor = clickEventColor;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setClickListener(OnCommentUserClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Colours and text size that were never set stay 0.
         */
        public CommentClick build() {
            return new CommentClick(this);
        }
    }
}

/*
 * Builds a Dialog from settings gathered in its Builder. The builder inflates a layout, can fill
 * texts and attach click listeners inside it, and records size, theme and whether a touch outside
 * cancels. build() then hands everything to the private constructor. view(...) has to come before
 * addTextViewChar or addViewOnclick, because both search the inflated view.
 */
package com.dralevel.newutils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**按 Builder 给的布局、尺寸和样式显示的对话框*/
public class MyDialog extends Dialog {

    private MyDialog(Builder builder) {
        super(builder.context, builder.resStyle);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        // A size whose setter was never called stays 0 here.
        getWindow().setLayout(builder.width, builder.height);
    }

    public static final class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        private int resStyle;
        private boolean cancelTouchout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            // A later call replaces the view, so texts and listeners added to the earlier one are
            // lost.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public Builder addTextViewChar(int viewRes, String text) {
            ((TextView) view.findViewById(viewRes)).setText(text);
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public MyDialog build() {
            return new MyDialog(this);
        }
    }
}

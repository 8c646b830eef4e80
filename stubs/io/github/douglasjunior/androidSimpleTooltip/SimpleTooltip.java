// Stands in for SimpleTooltip of douglasjunior's android-simple-tooltip (not served): a text bubble
// with an arrow, shown in a PopupWindow below (Gravity.BOTTOM) or above (Gravity.TOP) its anchor.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    private final Builder builder;
    private PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        float dp = context.getResources().getDisplayMetrics().density;
        // Any gravity other than Gravity.TOP puts the bubble below the anchor; the library also
        // places it at the start, end or centre.
        boolean above = builder.gravity == Gravity.TOP;

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setBackgroundColor(builder.backgroundColor);
        int padding = (int) (8 * dp);
        textView.setPadding(padding, padding, padding, padding);

        Path path = new Path();
        path.moveTo(0, above ? 0 : 10);
        path.lineTo(10, above ? 10 : 0);
        path.lineTo(20, above ? 0 : 10);
        path.close();
        ShapeDrawable arrowShape = new ShapeDrawable(new PathShape(path, 20, 10));
        arrowShape.getPaint().setColor(builder.arrowColor);
        View arrow = new View(context);
        arrow.setBackground(arrowShape);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) (20 * dp), (int) (10 * dp));
        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (!above) {
            layout.addView(arrow, arrowParams);
        }
        layout.addView(textView);
        if (above) {
            layout.addView(arrow, arrowParams);
        }

        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (builder.anchorView.getWidth() - layout.getMeasuredWidth()) / 2;
        int y = above ? -(builder.anchorView.getHeight() + layout.getMeasuredHeight()) : 0;
        popupWindow.showAsDropDown(builder.anchorView, x, y);
    }

    public static class Builder {

        private final Context context;
        private View anchorView;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        /**
         * Colors left unset stay 0, fully transparent, where the library falls back to its own
         * default colors.
         */
        private int backgroundColor, textColor, arrowColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        /**
         * No check for a missing context or anchor view, which the library's build() rejects by
         * throwing an IllegalArgumentException.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}

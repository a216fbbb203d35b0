/*
 * Builder gathers the texts and listeners, then create builds the dialog's views in code: a
 * vertical layout with a title, a padded message and a row of two equally wide buttons, negative
 * on the left and positive on the right. Each button calls its listener with the dialog and the
 * matching DialogInterface button constant, or dismisses the dialog when it has no listener. The
 * window has no title bar; the title is an ordinary text view.
 */
package com.ralredor.lovebirds.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a message and a positive and a negative button, made by its Builder.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Setters return the builder for chaining; any setter left uncalled leaves its text null,
     * shown as an empty view or button.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Takes a string resource id, unlike setNegativeButton, which takes the text itself; the
         * string is looked up at once.
         */
        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getString(textRes);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog and new views from the builder's current values, so one
         * builder can make several dialogs.
         */
        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            // 16dp converted to pixels serves as the outer padding and as the space above and
            // below the message.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            TextView titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setText(title);
            root.addView(titleView);
            TextView messageView = new TextView(context);
            messageView.setPadding(0, padding, 0, padding);
            messageView.setText(message);
            root.addView(messageView);
            LinearLayout buttons = new LinearLayout(context);
            // Adding the negative button first puts it on the left; the row uses LinearLayout's
            // default horizontal orientation.
            buttons.addView(makeButton(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
            buttons.addView(makeButton(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
            root.addView(buttons);
            // Must come before setContentView, since a window feature requested after content is
            // set throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private Button makeButton(final ConfirmDialog dialog, String text,
                                  final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            // Width 0 with weight 1 splits the row evenly between the two buttons.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener has to dismiss the dialog itself; the dialog stays open
                    // after the listener returns.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}

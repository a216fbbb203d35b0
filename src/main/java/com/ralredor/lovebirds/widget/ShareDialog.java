/*
 * Bottom sheet for sharing, built through the nested builder. Setters store the share content, a
 * share callback and a cancel listener. create inflates the layout and routes the four platform
 * buttons to one click listener, which starts a ShareAction for the matching platform and then
 * dismisses. It also stretches the window to full width at the bottom of the screen. Title, text,
 * URL, image and callback are read from the builder when a button is clicked, while text
 * visibility and the cancel listener are read during create.
 */
package com.ralredor.lovebirds.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralredor.lovebirds.R;

/**
 * 分享对话框
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the builder, so calls can be chained before create.
     */
    public static class ShareDialogBuilder {

        private Context context;
        private String title;
        private String text;
        private String targetUrl;
        private UMImage media;
        private UMShareListener shareListener;
        private DialogInterface.OnClickListener negativeListener;
        private TextView shareTextView;
        private boolean shareTextVisible = false;

        public ShareDialogBuilder(Context context) {
            this.context = context;
        }

        public ShareDialogBuilder setTitle(String title) {
            this.title = title;
            return ShareDialogBuilder.this;
        }

        public ShareDialogBuilder setText(String text) {
            this.text = text;
            return ShareDialogBuilder.this;
        }

        public ShareDialogBuilder setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return ShareDialogBuilder.this;
        }

        public ShareDialogBuilder setMedia(UMImage media) {
            this.media = media;
            return ShareDialogBuilder.this;
        }

        public ShareDialogBuilder setShareListener(UMShareListener shareListener) {
            this.shareListener = shareListener;
            return ShareDialogBuilder.this;
        }

        public ShareDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds a new dialog on each call; views, listeners and window settings are all set up
         * here.
         */
        public ShareDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            final ShareDialog dialog = new ShareDialog(context,
                    R.style.IDialog);
            // Tapping outside cancels the dialog.
            dialog.setCanceledOnTouchOutside(true);

            // Inflated with no parent, so the width comes from the window settings below.
            View layout = inflater.inflate(R.layout.share_dialog_layout, null);
            // The share text is shown or removed according to setShareTextVisible as it stood when
            // create ran.
            shareTextView = (TextView) layout.findViewById(R.id.shareTv);
            shareTextView.setVisibility(shareTextVisible ? View.VISIBLE : View.GONE);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.share_wxcircle:
                            // The button's context must be an Activity or this cast throws.
                            new ShareAction((Activity) v.getContext()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener).withText(text)
                                    .withTitle(title).withTargetUrl(targetUrl)
                                    .withMedia(media).share();
                            // Dismissed right after share() is started; the result arrives through
                            // shareListener.
                            dialog.dismiss();
                            break;
                        case R.id.share_wechat:
                            new ShareAction((Activity) v.getContext()).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener).withText(text)
                                    .withTitle(title).withTargetUrl(targetUrl)
                                    .withMedia(media).share();
                            dialog.dismiss();
                            break;
                        case R.id.share_qq:
                            new ShareAction((Activity) v.getContext()).setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(shareListener).withText(text)
                                    .withTitle(title).withTargetUrl(targetUrl)
                                    .withMedia(media).share();
                            dialog.dismiss();
                            break;
                        case R.id.share_qzone:
                            new ShareAction((Activity) v.getContext()).setPlatform(SHARE_MEDIA.QZONE)
                                    .setCallback(shareListener).withText(text)
                                    .withTitle(title).withTargetUrl(targetUrl)
                                    .withMedia(media).share();
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            };
            layout.findViewById(R.id.share_wxcircle).setOnClickListener(onClickListener);
            layout.findViewById(R.id.share_wechat).setOnClickListener(onClickListener);
            layout.findViewById(R.id.share_qq).setOnClickListener(onClickListener);
            layout.findViewById(R.id.share_qzone).setOnClickListener(onClickListener);
            // set the cancel button
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    // Without a negative listener, the cancel button gets no handler here. With
                    // one, the dialog isn't dismissed automatically: the listener receives the
                    // dialog and BUTTON_NEGATIVE and must close it itself.
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            // -1 is MATCH_PARENT, so the sheet spans the screen width.
            wl.width = -1;
            window.setAttributes(wl);
            return dialog;
        }

        /**
         * Only read in create, so it has to be set before that call.
         */
        public ShareDialogBuilder setShareTextVisible(boolean shareTextVisible) {
            this.shareTextVisible = shareTextVisible;
            return this;
        }
    }

}

/*
 * Groups UI helpers: a single reused toast, screen size lookups, runtime permission checks for
 * activities and both fragment kinds, a Bluetooth chooser launcher and a link finder for chat
 * text. The toast and the compiled pattern are created on first use and kept in static fields.
 */
package com.ralredor.lovebirds.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.ble.BluetoothChooseActivity;
import com.ralredor.lovebirds.ui.chat.ChatOption;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToastUtils {
    private static Toast toast;
    private static TextView textView;
    private static Pattern linkPattern;

    /**
     * The toast view is inflated once with the application context and then reused. Later calls
     * only replace the text, so a new message replaces the one on screen instead of queueing; the
     * passed context is not used.
     */
    public static void show(Context context, String text) {
        if(toast == null) {
            View v = View.inflate(LBAppliction.appContext, R.layout.toast, null);
            textView = (TextView) v.findViewById(R.id.toast_text);
            toast = new Toast(LBAppliction.appContext);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(v);
        }
        textView.setText(text);
        toast.show();
    }

    public static void showWithContext(String text, Context c) {
        show(c ,text);
    }



    public static void showResource(Context context, int resId) {
        String text = context.getResources().getString(resId);
        show(context, text);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        Point out = new Point();
        ((Activity)context).getWindowManager().getDefaultDisplay().getSize(out);
        return out.x;
    }

    public static int getScreenHeight(Context context) {
        Point out = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(out);
        return out.y;
    }

    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @TargetApi(23)
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> denyPermission = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denyPermission.add(permission);
            }
        }
        return denyPermission;
    }

    @TargetApi(23)
    public static boolean shouldShowRationale(Object sourceHost, String permission) {
        // Accepts an Activity, a support-library Fragment or a framework Fragment; any other host
        // yields false.
        if (sourceHost instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) sourceHost, permission);
        } else if(sourceHost instanceof Fragment) {
            return ((Fragment) sourceHost).shouldShowRequestPermissionRationale(permission);
        } else if(sourceHost instanceof android.app.Fragment) {
            return ((android.app.Fragment) sourceHost).shouldShowRequestPermissionRationale(permission);
        } else {
            return false;
        }
    }

    @TargetApi(11)
    public static Activity toActivity(Object host) {
        Activity activity = null;
        if (host instanceof Activity) {
            activity = (Activity) host;
        } else if (host instanceof Fragment) {
            activity = ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            activity = ((android.app.Fragment) host).getActivity();
        }
        return activity;
    }

    /**
     * Treats null and an empty list the same.
     */
    public static boolean isEmpty(List l) {
        if(l == null || l.isEmpty()) {
            return true;
        }
        return false;
    }

    public static void openBluetoothChooser(Context context) {
        if(ClientUtils.getInstance().getDeviceStatus() == 3) {
            context.startActivity(new Intent(context,BluetoothChooseActivity.class));
        } else {
            context.startActivity(new Intent(context, BluetoothChooseActivity.class));
        }
    }

    public static ChatOption findLinks (String str) {
        if(linkPattern == null) {
            // Matches an optional scheme or www, then the shortest run of characters that are
            // neither whitespace nor Chinese ideographs, a dot with one of the listed endings, and
            // the rest of such a run.
            linkPattern = Pattern.compile("(http://|ftp://|https://|www){0,1}[^一-龥\\s]*?\\.(com|net|cn|me|tw|fr|cc|edu|gov|info|org)[^一-龥\\s]*");
        }
        Matcher m = linkPattern.matcher(str);
        ChatOption option = new ChatOption();
        option.selected = false;
        // Each match overwrites the option, so the result describes the last link in the text:
        // type holds its start offset and count its end offset. selected stays false when nothing
        // matched.
        while(m.find()) {
            option.selected = true;
            option.type = m.start();
            option.count = m.end();
            option.text = m.group(0);
            if(!option.text.startsWith("http://") && !option.text.startsWith("https://")) {
                option.text = "http://" + option.text;
            }
        }
        return option;
    }
}

/*
 * Gathers static helpers with no state of their own: thin wrappers over android.util.Log, network
 * and device checks, MD5 hex hashing (also used by UrlSigner), small view and formatting helpers,
 * and refreshPagedList. refreshPagedList updates a backing list, its adapter and a pull-to-refresh
 * frame together after one page has loaded. isAppForeground and toLabelList read LBAppliction
 * instead of their arguments.
 */
package com.ralredor.lovebirds.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.UserLabel;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志与零散的工具方法
 */
public class Logger {
    private static final String TAG = "lovebirds";
    /** 通话错误码（ChatService 的 t_error）对应的提示 */
    private static final String[] CALL_ERRORS = {"", "网络连接失败", "对方不在线", "对方拒绝接听",
            "对方无应答", "对方正忙", "没有通话数据", "本机版本过低", "对方版本过低"};

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is why both
        // checks test for null first.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 有界面处于 onResume 与 onPause 之间时为前台（BaseActivity 维护该标记）
     */
    public static boolean isAppForeground(Context context) {
        // The context argument is not used; the answer comes only from the LBAppliction background
        // flag.
        return !LBAppliction.isInBackground();
    }

    public static boolean isDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isBluetoothSupported(Context context) {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty PackageInfo instead of null, so callers get null or zero fields
            // such as versionName rather than an exception.
            return new PackageInfo();
        }
    }

    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no dimen by that name, and the method
        // then reports a height of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 请求的 msgId：请求内容的 MD5
     */
    public static String createMsgId(String content) {
        return md5(content);
    }

    /**
     * 密码在客户端的散列（MD5），登录、注册、找回密码都只发送它
     */
    public static String encrypt(String password) {
        return md5(password);
    }

    /**
     * Package-private so UrlSigner can sign with the same hash.
     */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked to 0..255 and written as two lowercase hex digits, e.g. byte
                // -1 becomes 255 and then "ff", giving 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isPhoneNumber(String number) {
        // Needs exactly 11 digits, a leading 1 and then 3 to 9, e.g. "13812345678" matches while
        // "12812345678" and null do not.
        return number != null && number.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static int dpToPx(float dp, Context context) {
        return (int) AppUtils.dpToPx(dp, context);
    }

    public static void setDrawableLeft(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static void setDrawableRight(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * 性别 0 为女，其余为男
     */
    public static void setSexIcon(ImageView imageView, int gender) {
        imageView.setImageResource(gender == 0 ? R.mipmap.icon_sexy_nv : R.mipmap.icon_sexy_nan);
    }

    public static void setAgeText(Context context, TextView textView, String age) {
        // The context is not used; the age text is shown as given.
        textView.setText(age);
    }

    /**
     * 距离（米）：不足 1 公里显示米，否则保留一位小数的公里
     */
    public static String formatDistance(int distance) {
        // Example: 999 gives "999m" and 1500 gives "1.5km"; negative values also take the metre
        // branch.
        if (distance < 1000) {
            return distance + "m";
        }
        return String.format("%.1fkm", distance / 1000f);
    }

    public static String getErrorText(int error) {
        return error >= 0 && error < CALL_ERRORS.length ? CALL_ERRORS[error] : "";
    }

    /**
     * 视频封面：七牛的视频帧截图
     */
    public static String getVideoThumbUrl(String videoUrl) {
        return videoUrl + "?vframe/jpg/offset/0";
    }

    /**
     * userLabel.hobby 是逗号分隔的爱好序号，换成爱好名称
     */
    public static List<String> toLabelList(UserLabel userLabel) {
        String[] names = LBAppliction.appContext.getResources().getStringArray(R.array.userinfo_hobby);
        List<String> labels = new ArrayList<>();
        for (String index : userLabel.hobby.split(",")) {
            // Example with ten names and hobby "0,3,x,,99": "x" fails the digit check, the empty
            // piece is dropped by isEmpty (isDigitsOnly is true for an empty string) and 99 fails
            // the bound, leaving the names at 0 and 3.
            if (TextUtils.isDigitsOnly(index) && !index.isEmpty() && Integer.parseInt(index) < names.length) {
                labels.add(names[Integer.parseInt(index)]);
            }
        }
        return labels;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        // The float sizes are truncated to int, e.g. 99.9 becomes 99; the final true turns on
        // bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
    }

    public static void hideSoftInput(Activity activity) {
        // With no focused view there is no window token to use, so nothing is done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 把 more 中 list 里还没有的用户（按 userId）追加到 list，返回 list 本身
     */
    public static ArrayList<UserInfo> mergeList(ArrayList<UserInfo> list, List<UserInfo> more) {
        // Each candidate is checked against the list as it grows, so repeated ids within more are
        // also added only once, e.g. list ids {1,2} and more ids {2,3,3} leave {1,2,3}.
        for (UserInfo user : more) {
            boolean found = false;
            for (UserInfo old : list) {
                if (old.userId == user.userId) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                list.add(user);
            }
        }
        return list;
    }

    /**
     * 分页结果：成功的第 1 页（空页也是）替换列表，以后的页追加；type 0 为成功，不足一页表示到底；任何情况都结束下拉刷新；返回下次用的页码，加载更多失败时退回一页
     */
    public static int refreshPagedList(List data, List list, int page, int pageSize, int type,
                                        BaseRecyclerAdapter adapter, PtrFrameLayout frameLayout) {
        // A failed load never clears the list, so the old rows stay visible; a successful page 1
        // clears it even when data is empty.
        if (type == 0 && page == 1) {
            list.clear();
        }
        // Rows are appended whenever data is non-null, even when type reports a failure.
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (type == 0) {
            // A full page means more may follow, e.g. 20 rows with pageSize 20 calls
            // loadMoreComplete while 5 rows calls loadMoreEnd.
            if (data != null && data.size() >= pageSize) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreFail();
        }
        frameLayout.refreshComplete();
        // Example: a failure on page 3 returns 2, while a failure on page 1 and any success return
        // page unchanged.
        return type != 0 && page > 1 ? page - 1 : page;
    }
}

/*
 * Requests runtime permissions through a builder: with() captures the activity, the setters fill
 * in the request code, permissions and rationale, and request() checks, asks or explains. The
 * system's answer is not seen here; the host must forward its onRequestPermissionsResult to the
 * static method of the same name, which calls back the host. The activity or host must implement
 * PermissionCallback, or the casts throw ClassCastException. showPermissionDialog sends the user
 * to the app's settings page.
 */
package com.ralredor.lovebirds.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请。结果回给实现了 PermissionCallback 的界面
 */
public class PermissionHelper {
    /** 从应用设置页返回时的请求码 */
    public static final int SETTINGS_REQUEST_CODE = 16061;

    private final Activity activity;
    private int requestCode;
    /**
     * Defaults to empty, so request() without permissions finds nothing missing and reports
     * granted at once with an empty list.
     */
    private String[] permissions = new String[0];
    private String rationale;

    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * 都已授予时直接回调 onPermissionsGranted；需要解释时先弹出 rationale
     */
    public void request() {
        // When ToastUtils.isMarshmallow() is false, or every permission is already held, the grant
        // callback runs before request() returns and carries the full list.
        if (!ToastUtils.isMarshmallow() || hasPermissions(activity, permissions)) {
            ((PermissionCallback) activity).onPermissionsGranted(requestCode, Arrays.asList(permissions));
            return;
        }
        // Only the missing permissions are asked for, so the later system result covers just
        // those.
        final String[] denied = ToastUtils.getDeniedPermissions(activity, permissions).toArray(new String[0]);
        boolean showRationale = false;
        for (String permission : denied) {
            // OR over all missing permissions: one permission needing an explanation is enough to
            // show the dialog.
            showRationale |= ToastUtils.shouldShowRationale(activity, permission);
        }
        // Without rationale text the system request is made directly even when an explanation is
        // wanted.
        if (showRationale && rationale != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog cannot be dismissed by touching outside it
                            // (setCancelable(false)), so one of the two buttons always decides.
                            ActivityCompat.requestPermissions(activity, denied, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PermissionCallback) activity).onPermissionsDenied(requestCode, Arrays.asList(denied));
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, denied, requestCode);
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty list returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 由界面的 onRequestPermissionsResult 转来；有被拒的就回调 onPermissionsDenied
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Relies on grantResults being parallel to permissions; empty arrays leave both lists
        // empty and are reported as granted.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // One denial is enough to report denial, and only the denied list is passed, so
        // permissions granted in the same result are not reported.
        if (denied.isEmpty()) {
            ((PermissionCallback) host).onPermissionsGranted(requestCode, granted);
        } else {
            ((PermissionCallback) host).onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * 权限被拒后引导用户去应用设置页，返回时 onActivityResult 收到 SETTINGS_REQUEST_CODE
     */
    public static void showPermissionDialog(final Activity activity, String message, int positiveRes,
                                            int negativeRes, List<String> perms) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system details page, identified by its package name;
                        // the negative button only closes the dialog.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    }
                })
                .setNegativeButton(negativeRes, null)
                .show();
    }
}

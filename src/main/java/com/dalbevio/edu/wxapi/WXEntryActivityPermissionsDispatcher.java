/*
 * Guards WXEntryActivity.noUserAuth behind the READ_PHONE_STATE permission.
 * noUserAuthWithPermissionCheck calls it at once if the permission is granted, shows the
 * activity's rationale dialog if the system asks for one, and otherwise requests the permission.
 * The activity forwards the outcome to onRequestPermissionsResult, which calls noUserAuth on a
 * grant and one of two denial handlers on a refusal.
 */
package com.dalbevio.edu.wxapi;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WXEntryActivityPermissionsDispatcher {
    private static final String[] PERMISSION_NOUSERAUTH = new String[]{"android.permission.READ_PHONE_STATE"};

    /**
     * Matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int REQUEST_NOUSERAUTH = 0;

    /**
     * Only the static methods are used, so no instance is ever built.
     */
    private WXEntryActivityPermissionsDispatcher() {}

    static void noUserAuthWithPermissionCheck(@NonNull WXEntryActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NOUSERAUTH)) {
            target.noUserAuth();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NOUSERAUTH)) {
            target.showRationaleForREAD_PHONE_STATE(new WXEntryActivityNoUserAuthPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NOUSERAUTH, REQUEST_NOUSERAUTH);
        }
    }

    static void onRequestPermissionsResult(@NonNull WXEntryActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NOUSERAUTH:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.noUserAuth();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NOUSERAUTH)) {
                    target.showNeverAskForREAD_PHONE_STATE();
                } else {
                    target.showDeniedForREAD_PHONE_STATE();
                }
                break;
            default:
                break;
        }
    }

    private static final class WXEntryActivityNoUserAuthPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog that outlives the activity does not keep it in memory;
         * proceed and cancel do nothing once the activity is gone.
         */
        private final WeakReference<WXEntryActivity> weakTarget;

        private WXEntryActivityNoUserAuthPermissionRequest(@NonNull WXEntryActivity target) {
            this.weakTarget = new WeakReference<WXEntryActivity>(target);
        }

        @Override
        public void proceed() {
            WXEntryActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NOUSERAUTH, REQUEST_NOUSERAUTH);
        }

        @Override
        public void cancel() {
            WXEntryActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForREAD_PHONE_STATE();
        }
    }
}

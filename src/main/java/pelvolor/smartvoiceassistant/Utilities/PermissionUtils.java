package pelvolor.smartvoiceassistant.Utilities;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Runtime permission requests.
 */
public class PermissionUtils {

    /**
     * Asks the system for one permission under the given request code. The answer comes back to
     * the activity's onRequestPermissionsResult.
     */
    public static void requestPermission(AppCompatActivity activity, int requestCode,
                                         String permission, boolean finishActivity) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}

/*
 * Stand-in for the runtime-permission library's request, under the names the code calls: f/g take the
 * activity, c names the permissions, e reports. It reads the real grant state of each permission;
 * asking the person is the device's part.
 */
package f.d.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class g_2 {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private g_2(Context context) {
        this.context = context;
    }

    public static g_2 f(Context context) {
        return new g_2(context);
    }

    public static g_2 g(Activity activity) {
        return f(activity);
    }

    public g_2 c(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** Calls b with the granted permissions, then a with the denied ones when there are any. */
    public void e(b callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean ok = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permission);
        }
        callback.b(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            // The never flag is always false in this stub, whereas the library passes true when a
            // permission has been refused for good and can no longer be asked for.
            callback.a(denied, false);
        }
    }
}

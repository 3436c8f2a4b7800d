/*
 * Stand-in for the runtime-permission library's permission groups, under the name the code calls.
 */
package f.d.a;

import android.Manifest;

public final class c {
    /** The storage pair. */
    public static final String[] a = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
}

/*
 * A mutable holder with public fields; requestCode starts at -1 and both callbacks start null
 * until they are set.
 */
package app.core.helpers;

/**
 * A runtime permission request waiting for its answer: its request code (-1 when none is
 * waiting) and what to run when the permissions are granted or denied.
 */
public class PermissionHelper {
    public int requestCode = -1;
    public Runnable onGranted;
    public Runnable onDenied;
}

/*
 * A Timber tree that drops messages below INFO and writes the rest to the Android log. For ERROR
 * it also hands the priority, tag, message and a throwable to the object returned by i_2.a().
 */
package app.logging;

import android.annotation.SuppressLint;
import android.util.Log;

import timber.log.Timber;

public class CrashReportingTree extends Timber.Tree {
    @Override
    @SuppressLint("LogNotTimber")
    protected void log(int priority,
                       String tag,
                       String message,
                       Throwable t) {
        // VERBOSE and DEBUG messages never reach the Android log or the reporter.
        if (priority < Log.INFO) {
            return;
        }

        if (priority == Log.ERROR) {
            Log.e(tag, message, t);
            f.j.d.k.i_2 crashReporter = f.j.d.k.i_2.a();
            crashReporter.a.d("priority", Integer.toString(priority));
            crashReporter.a.d("tag", tag);
            crashReporter.a.d("message", message);

            // With no throwable, a new Exception carrying the message is passed, so b always
            // receives one.
            if (t == null) {
                crashReporter.b(new Exception(message));
            } else {
                crashReporter.b(t);
            }
        } else if (priority == Log.ASSERT) {
            Log.wtf(tag, message);
        } else {
            Log.println(priority, tag, message);
        }
    }
}

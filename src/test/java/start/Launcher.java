package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.starmedia.lava.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.prinorix.init.InitializationService;

import app.core2.AppInitializer;

import server.ContentServer;

/**
 * Starts the program as Android does under Robolectric: the content server stand-in on this machine,
 * then the launcher activity (found through the package manager, with a deep link's URI as its data
 * when one is given), then each activity the program starts, running the main looper until the
 * screen settles.
 */
public final class Launcher {
    private static ContentServer server;

    public Activity activity;
    /** What the program asked of other apps (a share chooser, the camera, a store page), oldest first. */
    public final List<Intent> elsewhere = new ArrayList<>();
    /** The program's services, one instance each as on a device, created when first bound or started. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<String> created = new HashSet<>();
    /** Those created by a bind and not started since: each goes when no connection binds it any more. */
    private final Set<String> onlyBound = new HashSet<>();
    /** The program's activities, the one shown last, and the request code each was started for (-1: none). */
    private final List<ActivityController<? extends Activity>> shown = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    public static synchronized void startServer() throws Exception {
        if (server == null) {
            try {
                server = ContentServer.start(8080);
            } catch (java.net.BindException alreadyServing) {
                // started by an earlier test's sandbox in this JVM, from the same catalogue
            }
        }
    }

    /** The content server stand-in the program talks to (started by launch). */
    public static synchronized ContentServer server() {
        return server;
    }

    public static Launcher launch(String uri) throws Exception {
        startServer();
        // a new process each start, as on a device: Robolectric keeps statics between tests
        AppInitializer.initialized.set(false);
        // the user a new process has: the one kept with a valid token, as App.onCreate restores it
        app.subscription.UserSessionHolder.restore();
        app.deeplink.Router.clearStack();
        ServiceBindings.binds.clear();
        ServiceBindings.connections.clear();
        app.radio.PlaybackState.instance = null;
        app.core.media.WatchProgressStore.entries.clear();
        // the screen as the device has it now (its size class), read anew by a new process
        com.prinorix.app.App.instance.component.localPlayer = null;
        // local broadcasts reach this start's receivers only, not those of earlier starts' activities
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        // the shipped configuration as a new process loads it, for the device as it is now
        com.prinorix.app.App.instance.component.getLoginService().init(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, found.get(0).activityInfo.name);
        if (uri != null && !uri.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        // Robolectric binds no service by itself: hand the splash the binder of the real service, as Android would
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, InitializationService.class),
                Robolectric.setupService(InitializationService.class).onBind(null));
        installPlayStore(app);
        Launcher launcher = new Launcher();
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            if (!info.name.equals(InitializationService.class.getName())) {
                launcher.offer(info.name);
            }
        }
        launcher.start(intent, -1);
        launcher.settle(20000);
        return launcher;
    }

    /** The device's Play Store, as on a phone; its billing service is the billing stand-in (f.b.a.a.c), which owns no purchase. */
    private static void installPlayStore(Application app) {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName billing = new ComponentName(store.packageName, "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(billing);
        shadowOf(app.getPackageManager()).addIntentFilterForService(billing,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
    }

    /** Starts the activity over the one shown, which is paused and stopped, as Android does. */
    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = shown.isEmpty() ? null : shown.get(shown.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.stop();
        }
        shown.add(started);
        requestCodes.add(requestCode);
        activity = started.get();
        // a TV has no touch screen: its windows are not in touch mode, so the remote moves the focus
        if ((activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION) {
            activity.getWindow().getDecorView().requestFocusFromTouch();
        }
    }

    /**
     * Destroys the activities that finished, but for the last one; when the one shown went, the one
     * below gets its result, if it asked for one, and comes back.
     */
    private boolean closeFinished() {
        boolean closed = false;
        for (int i = shown.size() - 1; i >= 0 && shown.size() > 1; i--) {
            ActivityController<? extends Activity> finished = shown.get(i);
            if (!finished.get().isFinishing()) {
                continue;
            }
            shown.remove(i);
            int requestCode = requestCodes.remove(i);
            if (i == shown.size()) {
                ActivityController<? extends Activity> back = shown.get(i - 1);
                finished.pause();
                if (requestCode >= 0) {
                    shadowOf(back.get()).callOnActivityResult(requestCode,
                            shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                }
                back.restart().resume();
                finished.stop();
                activity = back.get();
            }
            finished.destroy();
            closed = true;
        }
        return closed;
    }

    /**
     * Runs the main looper, starts each activity and service the program asks for and closes what
     * finished or stopped, until nothing happens for a while.
     */
    public void settle(long maxMillis) throws Exception {
        long deadline = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        Application app = RuntimeEnvironment.getApplication();
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            // the main looper's clock moves as real time does, so delayed posts and timers run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                int requestCode = -1;
                for (ShadowActivity.IntentForResult asked; (asked = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                    requestCode = asked.intent.filterEquals(next) ? asked.requestCode : requestCode;
                }
                start(next, requestCode);
                busy = true;
            } else if (next != null) {
                elsewhere.add(next);
            }
            busy |= closeFinished();
            Intent started = shadowOf(app).getNextStartedService();
            // the program's own services; another package's (the Play Store's billing) runs in its own process
            if (started != null && started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
                String name = started.getComponent().getClassName();
                // a bind only creates the service; a start runs its onStartCommand too
                if (ServiceBindings.binds.remove(started)) {
                    if (!created.contains(name)) {
                        onlyBound.add(name);
                    }
                    service(name);
                } else {
                    onlyBound.remove(name);
                    service(name).withIntent(started).startCommand(0, 1);
                }
                busy = true;
            }
            Intent stopped = shadowOf(app).getNextStoppedService();
            if (stopped != null && stopped.getComponent() != null && created.contains(stopped.getComponent().getClassName())) {
                destroy(stopped.getComponent().getClassName());
                busy = true;
            }
            for (String name : new ArrayList<>(onlyBound)) {
                if (!ServiceBindings.connections.containsValue(name)) {
                    destroy(name);
                    busy = true;
                }
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 2500) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Presses and lets go of a key of the remote or keyboard, then lets the screen settle. */
    public void key(int code) throws Exception {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code));
        settle(10000);
    }

    /** Destroys the service; whoever binds it next gets a new instance. */
    private void destroy(String name) throws ClassNotFoundException {
        created.remove(name);
        onlyBound.remove(name);
        services.get(name).destroy();
        offer(name);
    }

    /** Hands whoever binds the service the binder of its one instance, as Android would. */
    /**
     * The user turns the device: the screen shown gets the other orientation and is made anew,
     * unless its manifest entry says that it handles the change itself.
     */
    public void rotate() {
        ActivityController<? extends Activity> front = shown.get(shown.size() - 1);
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = activity.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        front.configurationChange(turned);
        activity = front.get();
    }

    public Service bind(Class<? extends Service> type) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        ServiceController<? extends Service> service = service(type.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
        return service.get();
    }

    /** Whoever binds the service gets the binder of a new instance, created when it is first started or bound here. */
    @SuppressWarnings("unchecked")
    private void offer(String name) throws ClassNotFoundException {
        ServiceController<? extends Service> service = Robolectric.buildService((Class<? extends Service>) Class.forName(name));
        services.put(name, service);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), service.get().getClass());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
    }

    private ServiceController<? extends Service> service(String name) throws ClassNotFoundException {
        if (!services.containsKey(name)) {
            offer(name);
        }
        ServiceController<? extends Service> service = services.get(name);
        if (created.add(name)) {
            service.create();
        }
        return service;
    }

    /** The texts of every view shown on the screen, in order. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View view : views(view -> view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The screen's rows of items (the lists with id itemsRecyclerView), in order, hidden ones too. */
    public List<View> rows() {
        return views(view -> view instanceof RecyclerView && view.getId() == R.id.itemsRecyclerView);
    }

    /** Every view of the screen that is one of these, in order, hidden ones too. */
    public List<View> views(Predicate<View> which) {
        return views(activity.getWindow().getDecorView(), which);
    }

    /** Every view from root down that is one of these, in order, hidden ones too. */
    public static List<View> views(View root, Predicate<View> which) {
        List<View> found = new ArrayList<>();
        collect(root, which, found);
        return found;
    }

    /** The texts of the latest dialog while it shows; none otherwise. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            for (View view : views(dialog.getWindow().getDecorView(), view -> view instanceof TextView)) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the view that takes clicks for the first shown text that reads so. */
    public void click(String text) {
        clickable(views(view -> view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())).get(0)).performClick();
    }

    /** The view, or the nearest of its parents, that takes clicks; null when none does. */
    public static View clickable(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) {
                return at;
            }
        }
        return null;
    }

    private static void collect(View view, Predicate<View> which, List<View> found) {
        if (which.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), which, found);
            }
        }
    }

    /** The fragments shown, nested ones indented. */
    public List<String> fragments() {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments(fragment, "", names);
            }
        }
        return names;
    }

    private static void fragments(Fragment fragment, String indent, List<String> names) {
        if (!fragment.isVisible()) {
            return;
        }
        names.add(indent + fragment.getClass().getName());
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            fragments(child, indent + "  ", names);
        }
    }

    public String describe() {
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getName()).append('\n');
        out.append("fragments:\n");
        for (String name : fragments()) {
            out.append("  ").append(name).append('\n');
        }
        out.append("texts:\n");
        for (String text : visibleTexts()) {
            out.append("  ").append(text.replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }
}

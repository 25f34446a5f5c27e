package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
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
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.prinorix.init.InitializationService;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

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
    /** The program's services, one instance each as on a device, created when first bound or started. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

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
        app.subscription.UserSessionHolder.setUser(null);
        Application app = RuntimeEnvironment.getApplication();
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
        // the device's Play Store, whose billing service the billing client binds (the billing stand-in answers it)
        ComponentName billing = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(billing);
        shadowOf(app.getPackageManager()).addIntentFilterForService(billing, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        Launcher launcher = new Launcher();
        // the playback service, which the players' cue screens bind, hands them its own binder
        launcher.bind(PlaybackServiceImpl.class);
        launcher.activity = start(intent);
        launcher.settle(20000);
        return launcher;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, and starts each activity the program asks for, until nothing happens for a while. */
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
                activity = start(next);
                busy = true;
            }
            Intent started = shadowOf(app).getNextStartedService();
            // the program's own services; another app's (the Play Store's billing service) runs there
            if (started != null && started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
                service(started.getComponent().getClassName()).withIntent(started).startCommand(0, 1);
                busy = true;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 2500) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Hands whoever binds the service the binder of its one instance, as Android would. */
    public Service bind(Class<? extends Service> type) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        ServiceController<? extends Service> service = service(type.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
        return service.get();
    }

    @SuppressWarnings("unchecked")
    private ServiceController<? extends Service> service(String name) throws ClassNotFoundException {
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            service = Robolectric.buildService((Class<? extends Service>) Class.forName(name)).create();
            services.put(name, service);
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

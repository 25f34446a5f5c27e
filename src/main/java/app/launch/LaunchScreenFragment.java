/*
 * Shows a launch screen built from the session params: a poster image, an optional list of options
 * and an optional countdown. onCreate reads posterBaseUrl, imageLoader and launchData.
 * onViewCreated uses them to start the timer, build and load the poster URL and fill the
 * OptionsAdapter, or it finishes at once when there is no launch data. The timer running out and
 * an option click both end in finishLaunch, which stops the timer and either hands back to
 * SplashActivity through controller or closes the screen and routes the link. Back leaves the
 * whole task.
 */
package app.launch;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.SplashActivity;
import com.starmedia.lava.R;

import androidx.fragment.app.FragmentManager;

import f.j.e.k_2;

import app.section.BaseFragment;
import app.ui.flow.SplashTransitionState;
import app.core.RemoteConfigManager;
import app.core.CardMetadata;
import app.config.AppConfig2;
import app.deeplink.Router;
import app.image.ImageLoader;

import h.a.t;

import h.a.k0.c2;
import h.a.k0.d0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LaunchScreenFragment extends BaseFragment implements OptionsAdapter.OptionSelectionListener {
    public static final int FLAG_NONE = 0;
    public ImageView poster;
    public RecyclerView optionsRecyclerView;
    public String posterBaseUrl;
    public HashMap<String, Object> launchData;
    public t<AppConfig2> configSource = RemoteConfigManager.observeDisplayConfig();
    public ImageLoader imageLoader;
    public OptionsAdapter optionsAdapter;
    public SplashTransitionState controller;
    /**
     * finishLaunch, onDestroyView and LaunchCountdownTimer.onFinish each cancel or clear this
     * field; null means no countdown is pending.
     */
    public CountDownTimer countdownTimer;
    
    public OptionsAdapter createAdapter() {
        return new OptionsAdapter(this);
    }
    
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }
    
    /**
     * url may be null or empty, as it is from the countdown. With a controller, the splash back
     * stack is popped unless its FragmentManager is destroyed, a non-empty url is pushed to
     * Router, and startup continues in either case. Without one, the screen closes and url goes to
     * Router.routeString as given.
     */
    public void finishLaunch(String url) {
        // Cancelling first keeps a timer that would fire later from calling finishLaunch a second
        // time after an option click.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    
        if (controller != null) {
            SplashActivity activity = controller.activity;
            FragmentManager fragmentManager = controller.fragmentManager;
            if (!fragmentManager.isDestroyed())
                fragmentManager.popBackStack();
            if (!TextUtils.isEmpty(url))
                Router.pushString(url);
            activity.continueStartup();
        }
        else {
            closeScreen();
            Router.routeString(url);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled from the start and tied to this fragment's lifecycle, so while the launch screen
        // exists, back ends the task instead of skipping the screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().finishAndRemoveTask();
            }
        };
        
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        
        posterBaseUrl = configSource.f(AppConfig2::getStaticRootPath).j(null);
        imageLoader = App.instance.component.imageLoader();
        launchData = RemoteConfigManager.getSessionParams();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launch_screen, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        poster = view.findViewById(R.id.poster);
        optionsRecyclerView = view.findViewById(R.id.optionsRecyclerView);
        
        if (launchData != null) {
            // A "countdown" entry gives seconds, so 3 starts a 3000 ms timer and 0 or less starts
            // none. Without that entry, a missing or empty options list gets 5 seconds, since
            // nothing else would finish the screen; options without a countdown get no timer. The
            // entry's text must be a plain integer, because "3.0" makes parseInt throw
            // NumberFormatException.
            int ms = 0;
            if (launchData.containsKey("countdown"))
                ms = Integer.parseInt(launchData.get("countdown").toString());
            else if (!launchData.containsKey("options") || ((ArrayList) launchData.get("options")).size() == 0)
                ms = 5;
            
            if (ms > 0) {
                // ms * 1000 is int arithmetic and overflows past about 2147483 seconds; ticks come
                // each second, but onTick does nothing.
                countdownTimer = new LaunchCountdownTimer(this, ms * 1000, 1000);
                countdownTimer.start();
            }
    
            // Poster: base path + launch_screen_<device><_language>.jpg<?version>, unless an explicit image is configured
            String posterUrl = "";
            if (launchData != null) {
                String deviceKey = App.instance.component.deviceProfile().getKey();
                String language = Locale.getDefault().getLanguage();
                // English never gets a suffix; another language gets "_" plus its code only when
                // it is listed in "languages". Example: device key "a", language "de" listed and
                // version "7" give launch_screen_a_de.jpg?7.
                String languageSuffix = !language.equals("en") && launchData.containsKey("languages")
                        && ((ArrayList) launchData.get("languages")).contains(language) ? "_" + language : "";
                String versionSuffix = "";
                // Only a non-empty String version is used; a number or an empty string adds no
                // query.
                if (launchData.containsKey("version") && launchData.get("version") instanceof String
                        && ((String) launchData.get("version")).length() > 0) {
                    versionSuffix = "?" + launchData.get("version");
                }
                String fileName = "launch_screen_" + deviceKey + languageSuffix + ".jpg" + versionSuffix;
                posterUrl = posterBaseUrl + fileName;
                // An entry for this device key in "images" replaces the built URL when its text is
                // non-empty, so the language and version suffixes no longer apply.
                if (launchData.containsKey("images") && launchData.get("images") instanceof Map
                        && ((Map) launchData.get("images")).containsKey(deviceKey)) {
                    String imageUrl = ((Map) launchData.get("images")).get(deviceKey).toString();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        posterUrl = imageUrl;
                    }
                }
            }
            // Shown through loadPlain, so the poster gets no transformation.
            imageLoader.loadPlain(posterUrl, poster);
    
            if (launchData != null && launchData.containsKey("options") && ((ArrayList) launchData.get("options")).size() > 0) {
                ArrayList options = (ArrayList) launchData.get("options");
                k_2 gson = new k_2();
                // Each raw option is passed through ItemConverter, which yields a CardMetadata,
                // and the results make up this list.
                List validItems = (List) ((c2) ((c2) f.s.a.a.i_2.k0(options)).E(new ItemConverter(gson)))
                        .f(d0.c());
        
                optionsRecyclerView.setHasFixedSize(true);
                optionsRecyclerView.setLayoutManager(createLayoutManager());
                optionsRecyclerView.setAdapter(optionsAdapter = createAdapter());
                optionsAdapter.items.addAll(validItems);
            }
        } else {
            // Without launch data (nav://launchscreen when the config gives none) the launch goes
            // on at once, as it does at the start.
            finishLaunch(null);
        }
    }
    
    @Override
    public void onDestroyView() {
        // Stops the countdown together with the view, so it cannot call finishLaunch after the
        // view is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroyView();
    }
    
    public void onOptionSelected(CardMetadata item) {
        // The chosen card's link becomes the url; in the controller path, an empty link pushes
        // nothing.
        finishLaunch(item.getLink());
    }
}

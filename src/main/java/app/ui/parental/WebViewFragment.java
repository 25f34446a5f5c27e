/*
 * Web page screen that shows progress while pages load and watches each navigation for the
 * configured checkout domain. A checkout URL containing "thank-you" shows the upgrade message,
 * forces the user session, broadcasts the login status and reloads the host's content and
 * navigation. It then refreshes the user and blanks the page. When the screen sits inside a
 * SimplePlaybackFragment, it also refreshes any offering fragment under that parent and closes.
 * onDetach blanks the page and hides progress.
 */
package app.ui.parental;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.AppConfig2;
import app.config.UiHelper;
import app.ui.helpers.ViewUtils;
import app.playback.PlayerFragmentCastFunction;
import app.playback.PlayerFragmentPredicate;
import app.playback.SimplePlaybackFragment;
import app.ads.overlay.ProductOfferingFragment;
import app.subscription.UserSessionHolder;
import app.section.SectionHost;

import h.a.t;
import timber.log.Timber;

public class WebViewFragment extends BaseWebFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (webView != null) {
            // Loading about:blank on detach replaces the current page, so its scripts and media
            // stop running once the fragment leaves.
            webView.loadUrl("about:blank");
        }

        hideProgress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs first because webView, which the base class provides, is configured right after it.
        super.onViewCreated(view, savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.d("url: %s", url);
                // A plain substring test, so the checkout domain may appear anywhere in the URL,
                // including in its path or query.
                if (appConfig.f(AppConfig2::getCheckoutDomain).f(url::contains).j(false)) {
                    view.loadUrl(url);
                    if (url.contains("thank-you")) {
                        UiHelper.showMessageDialog(getActivity(), R.string.successfully_upgraded);
                        //User successfully upgraded to premium
                        UserSessionHolder.INSTANCE.forced = true;
                        App.instance.sendLoginStatusBroadcast();
                        // The host's content and navigation are reloaded only when the activity
                        // implements SectionHost.
                        if (getActivity() instanceof SectionHost) {
                            ((SectionHost) getActivity()).reloadContent();
                            ((SectionHost) getActivity()).updateNavigation();
                        }
                        App.instance.component.getUserManager().refresh();

                        // The checkout page is swapped for a blank one once the upgrade is
                        // confirmed.
                        if (webView != null) {
                            webView.loadUrl("about:blank");
                        }

                        hideProgress();
                        // A parent is found only when the parent fragment is a
                        // SimplePlaybackFragment, checked by HasWebViewFilter and then cast by
                        // FragmentToWebViewMapper.
                        Object parent = t.h(getParentFragment())
                                .a(HasWebViewFilter.INSTANCE)
                                .f(FragmentToWebViewMapper.INSTANCE)
                                .a;
                        if (parent != null) {
                            // The parent's child fragments are filtered with
                            // PlayerFragmentPredicate and cast with PlayerFragmentCastFunction; a
                            // match is treated as the ProductOfferingFragment whose upgrade state
                            // and offering are refreshed.
                            Object fragments = t.g(((SimplePlaybackFragment) parent).getChildFragmentManager()).f(androidx.fragment.app.FragmentManager::getFragments).f(f.s.a.a.i_2::k0).a;
                            Object offering = ((h.a.k0.o2) (fragments == null ? f.s.a.a.i_2.A() : fragments)).c().a(PlayerFragmentPredicate.INSTANCE).f(PlayerFragmentCastFunction.INSTANCE).a;
                            if (offering != null) {
                                ProductOfferingFragment fragment = (ProductOfferingFragment) offering;
                                ViewUtils.refreshUpgradeState(fragment.getContext());
                                fragment.reloadOffering();
                            }
                            // Closes only when nested in a playback fragment; used on its own, the
                            // screen stays open on the blank page.
                            close();
                        }
                    } else if (url.contains("close-view")) {
                    }
                }
                // Returning false in every case lets the WebView carry on with the navigation
                // itself.
                return false;
            }
        });
    }
}

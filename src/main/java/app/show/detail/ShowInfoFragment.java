/*
 * Shows a show's detail screen with a full-width poster and an info panel that taps expand and
 * collapse. The screen starts collapsed: resetInfoLayout hides the expanded layout and blur and
 * shows the compact info view. Taps on the poster and on the compact view, and later on the
 * expanded layout itself, all route to toggleInfoLayout through small listener classes. As in the
 * other subclasses, onCreate falls back to fetchItem when no item came with the arguments.
 */
package app.show.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.starmedia.lava.R;

import app.ui.helpers.ViewUtils2;

public class ShowInfoFragment extends ShowDetailFragment {
    public View blurView;
    public View infoLayout;
    public View infoView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_assets, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.item == null) {
            fetchItem();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.infoLayout = view.findViewById(R.id.showsInfoLayout);
        applyShadowBackground(this.infoLayout);
        this.infoView = view.findViewById(com.starmedia.lava.R.id.info);
        this.blurView = view.findViewById(R.id.blurViewShow);
        // this.poster was set by super.onViewCreated, which runs first.
        this.poster.setOnClickListener(new PosterClickListener(this));
        ViewUtils2.applyRipple(this.poster);
        View view2 = this.infoView;
        InfoViewClickListener infoViewClickListener = new InfoViewClickListener(this);
        if (view2 != null) {
            view2.setOnClickListener(infoViewClickListener);
        }
        ViewUtils2.applyRipple(this.infoView);
        resetInfoLayout();
    }

    @Override
    public void bindShowLayout(View view) {
        // Height is 9/16 of the display width with integer division: 1080 px gives (1080/16)*9 =
        // 67*9 = 603.
        this.poster.getLayoutParams().height = (Resources.getSystem().getDisplayMetrics().widthPixels / 16) * 9;
    }

    public final void resetInfoLayout() {
        View view = this.infoLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        view = this.infoView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        view = this.blurView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public final void toggleInfoLayout() {
        View view = this.infoLayout;
        if (view != null) {
            // Visibility 0 is View.VISIBLE, so an expanded panel collapses; otherwise the compact
            // view is hidden and the panel and blur are shown, with a listener on the panel so a
            // tap on it collapses it again. Nothing happens when the panel view was not found.
            if (view.getVisibility() == 0) {
                resetInfoLayout();
                return;
            }
            View view2 = this.infoView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            view2 = this.infoLayout;
            ToggleInfoClickListener infoLayoutClickListener = new ToggleInfoClickListener(this);
            if (view2 != null) {
                view2.setOnClickListener(infoLayoutClickListener);
            }
            view2 = this.infoLayout;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            view2 = this.blurView;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
        }
    }
}

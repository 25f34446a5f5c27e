/*
 * Base for the show detail screens: it takes the item from the param_object argument, binds title,
 * poster and info text, and fills the listGroups container with child list fragments. onCreate
 * must have produced a non-null item before onViewCreated, which reads its name at once;
 * subclasses fall back to fetchItem. onViewCreated finds the poster before calling the subclass
 * hook bindShowLayout, which resizes it, then calls onResult to load the thumbnail and run
 * ShowDetailInfoVisitor over the item. It then adds one child fragment per group, up to
 * AdConfig.visibleCount, or a single child with no group.
 */
package app.show.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.tv.TVSectionLinearLayout;
import com.starmedia.lava.R;

import e.o.b.i0;
import androidx.fragment.app.FragmentManager;

import app.assets.detail.AssetsBaseFragment;
import app.assets.detail.AssetsCallback;
import app.config.AppConfig2;
import app.events.FooterUpdateEvent;
import app.events.UpdateRowsEvent;
import app.image.ImageLoader;
import app.model.ContentItem;
import app.model.HasGroups;
import app.model.ShowGroup;
import app.ui.group.GroupListFragment;
import app.ui.group.SuggestedListFragment;
import app.core2.AdConfig;

import h.a.t;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public abstract class ShowDetailFragment extends AssetsBaseFragment implements AssetsCallback, TVSectionLinearLayout.SectionListener {
    public static final int ZERO = 0;
    public ContentItem item;
    /**
     * Taken from the app component when the fragment is constructed, so App.instance must already
     * be set by then.
     */
    public ImageLoader imageLoader = App.instance.component.getImageLoader();
    public ImageView poster;

    @Override
    public void onSectionChanged() {
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFooterUpdate(FooterUpdateEvent footerUpdateEvent) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRowsLayout(UpdateRowsEvent updateRowsEvent) {
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindTitle(view, this.item.getName());
        // Must come before bindShowLayout, since subclasses resize this.poster there.
        this.poster = (ImageView) view.findViewById(R.id.imViewShow);
        bindShowLayout(view);
        onResult(this.item);
        // The item goes through ShowItemFilter, ShowItemCaster and HasGroups::getGroups, with null
        // given to j as the fallback.
        List groups = (List) t.h(this.item).a(ShowItemFilter.INSTANCE).f(ShowItemCaster.INSTANCE).f((h.a.j0.g_2<HasGroups, List>) HasGroups::getGroups).j(null);
        Object[] objArr = {groups};
        Timber.d("Groups: %s", objArr);
        boolean booleanValue = (Boolean) this.config.f(AppConfig2::hasSuggestedList).j(Boolean.FALSE);
        // With no groups or just one, a single child is added without a group argument, so a lone
        // group is not passed on.
        if (groups == null || groups.size() <= 1) {
            showGroupFragment(booleanValue, null);
            return;
        }
        // Caps how many group fragments are added: with a cap of 3 and 5 groups, only groups 0 to
        // 2 get a fragment.
        int visibleCount = AdConfig.visibleCount(this.hideDescription, false);
        int i = 0;
        while (i < visibleCount && i < groups.size()) {
            // An element that is not a ShowGroup is skipped but still counts toward the cap, and
            // if it sits at the last index no suggested list is added.
            try {
                ShowGroup showGroup = (ShowGroup) groups.get(i);
                // The last group shows the suggested list when enabled
                showGroupFragment(booleanValue && i == Math.min(visibleCount, groups.size()) - 1, showGroup);
            } catch (ClassCastException unused) {
            }
            i++;
        }
    }

    /**
     * Null is ignored; the widescreen thumbnail wins over the plain one whenever it is non-empty,
     * and the visitor then fills the count line and description for the item's type.
     */
    @Override
    public void onResult(ContentItem contentItem) {
        if (contentItem != null) {
            String thumbnailUrl = contentItem.getThumbnailUrl();
            if (!TextUtils.isEmpty(contentItem.getWidescreenThumbnailUrl())) {
                thumbnailUrl = contentItem.getWidescreenThumbnailUrl();
            }
            this.imageLoader.loadPlaceholder(thumbnailUrl, this.poster, R.drawable.featured_placeholder);
            contentItem.accept(new ShowDetailInfoVisitor(this, contentItem));
        }
    }

    /**
     * Builds a SuggestedListFragment when z is true, otherwise a GroupListFragment; param_group is
     * put only for a non-null group, so a null group gives an empty argument bundle.
     */
    public final void showGroupFragment(boolean z, ShowGroup showGroup) {
        Fragment suggestedListFragment;
        if (z) {
            suggestedListFragment = new SuggestedListFragment();
            Bundle bundle = new Bundle();
            if (showGroup != null) {
                bundle.putSerializable("param_group", showGroup);
            }
            suggestedListFragment.setArguments(bundle);
        } else {
            suggestedListFragment = new GroupListFragment();
            Bundle bundle2 = new Bundle();
            if (showGroup != null) {
                bundle2.putSerializable("param_group", showGroup);
            }
            suggestedListFragment.setArguments(bundle2);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        i0 i0Var = new e.o.b.a(childFragmentManager);
        i0Var.b(R.id.listGroups, suggestedListFragment);
        i0Var.f();
    }

    public final void readArguments() {
        if (getArguments() != null) {
            // Stays null when there are no arguments or no param_object entry.
            this.item = (ContentItem) getArguments().getSerializable("param_object");
            getArguments().getBoolean("param_form_route");
            getArguments().getBoolean("param_is_for_user");
        }
    }

    /**
     * Takes the show being opened (App.appSettings, set when a show is routed to) as the item, for
     * a screen restored without its arguments.
     */
    public final void fetchItem() {
        this.item = App.instance.appSettings;
    }
}

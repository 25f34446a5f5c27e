/*
 * Share sheet for any Visitable. onCreate works out a content type name, a share link, a title and
 * a body from the shared object and the session. onViewCreated themes the sheet, wires the close
 * button and lists share targets through a ShareAdapter that reports back to this fragment.
 */
package app.social.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.starmedia.lava.R;

import app.model.ContentItem;
import app.model.RadioTrack;
import app.client.model.SharedLink;
import app.model.Post;
import app.model.Visitable;
import app.config.ThemeStyle;
import app.ui.browse.ShareAdapter;
import app.section.BaseFragment;
import app.subscription.UserSessionHolder;

public class ShareFragment extends BaseFragment implements ShareAdapter.ShareSheetListener {
    /**
     * These defaults apply when nothing usable is shared: the type reads "website" and the link
     * stays empty.
     */
    public String contentType = "website";
    public String shareText = "";
    public Visitable sharedObject;
    public String shareTitle;
    public String shareBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            Object shared = h.a.t.h(bundle.getSerializable("param_shared_object"))
                    .i(new LazyPostsSupplier(this))
                    .a;
            sharedObject = (Visitable) (shared == null ? "" : shared);

        }

        if (sharedObject != null) {
            // Uses the lowercased simple class name, so a RadioTrack gives "radiotrack".
            contentType = sharedObject.getClass().getSimpleName().toLowerCase();

            // The first match wins. A RadioTrack uses its track URL, a ContentItem uses its share
            // URL only when that URL is non-empty, and a SharedLink uses its share link. Any other
            // object keeps the empty default, as does a ContentItem with an empty share URL that
            // is not a SharedLink.
            if (sharedObject instanceof RadioTrack) {
                shareText = ((RadioTrack) sharedObject).getTrackUrl();
            } else if (sharedObject instanceof ContentItem && !TextUtils.isEmpty(((ContentItem) sharedObject).getShareUrl())) {
                shareText = ((ContentItem) sharedObject).getShareUrl();
            } else if (sharedObject instanceof SharedLink) {
                shareText = ((SharedLink) sharedObject).getShareLink();
            }
        }

        // The unregistered title is the default. It is replaced only when the user is logged in
        // and d() gives a non-empty screen name.
        shareTitle = getString(R.string.sharing_title_unregister, contentType, getString(R.string.app_name));

        if (UserSessionHolder.isLoggedIn()) {
            UserSessionHolder userObservable = UserSessionHolder.INSTANCE;
            if (userObservable.d() != null && !TextUtils.isEmpty(userObservable.d().getScreenName())) {
                shareTitle = getString(R.string.sharing_title_register, userObservable.d().getScreenName(), contentType, getString(R.string.app_name));
            }
        }

        // Built after the branches above, so it carries the final contentType and shareText.
        shareBody = getString(R.string.sharing_body, contentType, shareText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShareButtonConsumer consumer = new ShareButtonConsumer(this, view);
        Object theme = themeObservable.a;
        if (theme != null) {
            // ShareButtonConsumer runs only when a theme is present; otherwise the sheet keeps its
            // layout defaults.
            consumer.accept((ThemeStyle) theme);
        }
        view.findViewById(R.id.close_button).setOnClickListener(new BackButtonListener(this));
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ShareAdapter(this));
    }

    /**
     * Closes the share sheet, returning to the screen below it.
     */
    public void goBack() {
        closeScreen();
    }
}

/*
 * Shows the add-to-playlist screen for one video passed in the "param_object" argument. onCreate
 * reads the text style plus sizes, colors and corner values from the remote screen config, and
 * onViewCreated applies them to the title, description, create button and dividers, then embeds a
 * PlaylistListFragment that receives the same video. The create button opens the name dialog
 * through CreatePlaylistClickListener, and a tap on the root closes the screen. The blur overlay
 * is hidden while paused and shown again on resume.
 */
package app.playlist;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.model.ContentItem;
import app.model.Video;
import app.model.Visitable;
import app.section.BaseFragment;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.CodesButton;
import com.starmedia.lava.R;

import e.o.b.a;

import eightbitlab.com.blurview.BlurView;

import h.a.t;

public class AddToPlaylistFragment extends BaseFragment {
    /**
     * Opaque white in ARGB, used for the title, description and button text whatever the config
     * says.
     */
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    public int padding;
    public int titleHeight;
    public int dividerHeight;
    public int textColor;
    public int backgroundColor;
    /**
     * The four corner values are passed in this order to the create button's setStyle in
     * onViewCreated.
     */
    public int cornerRadiusTopLeft;
    public int cornerRadiusTopRight;
    public int cornerRadiusBottomRight;
    public int cornerRadiusBottomLeft;

    public FontManager.TextStyle textStyle;
    /**
     * Set only from a non-null argument in onCreate; CreatePlaylistDialogListener reads its id.
     */
    public ContentItem item;
    public t<ThemeStyle> settings = RemoteConfigManager.observeScreenConfig();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textStyle = App.instance.component.fontManager().getDefaultStyle();
        padding = settings.f(ThemeStyle::getEdgeMargin).j(0);
        textColor = COLOR_WHITE;
        backgroundColor = settings.f(ThemeStyle::resolveAppColor).j(0);
        cornerRadiusTopLeft = settings.f(ThemeStyle::resolveButtonEnabledUpperGradient).j(0);
        cornerRadiusTopRight = settings.f(ThemeStyle::resolveButtonEnabledLowerGradient).j(0);
        cornerRadiusBottomRight = settings.f(ThemeStyle::resolveButtonDisabledUpperGradient).j(0);
        cornerRadiusBottomLeft = settings.f(ThemeStyle::resolveButtonDisabledLowerGradient).j(0);
        dividerHeight = settings.f(ThemeStyle::getDividerHeight).j(0);
        titleHeight = settings.f(ThemeStyle::resolveNavBackgroundHeight).j(0);

        // The argument must be a Video, since any other Visitable fails the cast below; a missing
        // argument closes the screen instead.
        Visitable item = (Visitable) getArguments().getSerializable("param_object");
        if (item != null) {
            this.item = (Video) item;
        } else {
            close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_to_play_list, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // getView is null before onCreateView and after the view is destroyed, so the lookup is
        // guarded here and in onResume.
        if (getView() != null) {
            View view = getView().findViewById(R.id.blurView);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            View view = getView().findViewById(R.id.blurView);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        if (getActivity() != null && getView() != null) {
            BlurView blurView = getView().findViewById(R.id.blurView);
            ViewUtils.isBlurSupported();
            blurView.setOverlayColor(getResources().getColor(R.color.black_non_blur_shadow));
        }

        TextView tvTitle = root.findViewById(com.starmedia.lava.R.id.title);
        tvTitle.setTypeface(textStyle.typeface);
        tvTitle.setTextSize(textStyle.size);
        tvTitle.setTextColor(textColor);
        RemoteConfigManager.applyToView(tvTitle);
        RemoteConfigManager.applyToView(tvTitle);
        // The title height is the nav background height read from the config in onCreate.
        tvTitle.getLayoutParams().height = titleHeight;
        tvTitle.setText(getString(R.string.add_to_playlist));

        TextView tvDescription = root.findViewById(R.id.tvDescription);
        tvDescription.setTypeface(textStyle.typeface);
        tvDescription.setTextSize(textStyle.size);
        tvDescription.setTextColor(textColor);
        RemoteConfigManager.applyToView(tvDescription);
        tvDescription.setPadding(padding, padding, padding, padding);
        tvDescription.setText(getString(R.string.select_playlist));

        CodesButton btnCreatePlaylist = root.findViewById(R.id.button_create);
        btnCreatePlaylist.setTypeface(textStyle.typeface);
        // The button size is given in dp, while the two TextViews use the single-argument
        // setTextSize, which takes sp.
        btnCreatePlaylist.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textStyle.size);
        btnCreatePlaylist.setTextColor(textColor);
        // Tablets get a fixed 350dp wide button; phones stretch it to the parent width.
        btnCreatePlaylist.getLayoutParams().width =
                App.instance.component.deviceConfig().isTablet() ? ViewUtils.dpToPx(350.0F) : ViewGroup.LayoutParams.MATCH_PARENT;
        // The last argument is 40dp converted to pixels for the current screen density.
        btnCreatePlaylist.setStyle(cornerRadiusTopLeft, cornerRadiusTopRight, cornerRadiusBottomRight,
                cornerRadiusBottomLeft, ViewUtils.dpToPx(40.0F));
        RemoteConfigManager.applyToView(btnCreatePlaylist);
        btnCreatePlaylist.setOnClickListener(new CreatePlaylistClickListener(this));
        btnCreatePlaylist.setText(R.string.create_new_playlist);

        // The top divider is always styled; tablets add the middle one and phones the bottom one,
        // leaving the other as the layout defines it.
        applyDividerStyle(root.findViewById(R.id.topDivider));
        if (App.instance.component.deviceConfig().isTablet()) {
            applyDividerStyle(root.findViewById(R.id.middleDivider));
        } else {
            applyDividerStyle(root.findViewById(R.id.bottomDivider));
        }

        Fragment fragment = new PlaylistListFragment();
        Bundle bundle = new Bundle();
        // The child list reads "param_object" to get the id it sends when a playlist is tapped.
        bundle.putSerializable("param_object", item);
        fragment.setArguments(bundle);
        FragmentManager fm = getChildFragmentManager();
        // Show the playlist list in its container
        a transact = new a(fm);
        transact.b(R.id.listGroups, fragment);
        transact.f();

        // Taps on the root that no child consumes close the screen.
        root.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Ignores a missing view so either divider set works; otherwise sets the height to
     * dividerHeight, the color to backgroundColor and makes the divider visible.
     */
    public final void applyDividerStyle(View divider) {
        if (divider == null) {
            return;
        }
        ViewGroup.LayoutParams params = divider.getLayoutParams();
        params.height = dividerHeight;
        divider.setBackgroundColor(backgroundColor);
        divider.setVisibility(View.VISIBLE);
    }


}

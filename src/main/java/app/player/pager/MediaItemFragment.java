/*
 * Shows a single video as a pager item and decides which footer actions apply to it. newInstance
 * stores the video in the arguments, and onCreate reads it back along with an optional parent id,
 * so the bind methods must run after onCreate. The title gets a live or duration suffix. Favorite,
 * download, playlist and share controls are each shown only when app config, theme and the video's
 * own flags allow them.
 */
package app.player.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.starmedia.lava.R;

import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.model.Video;
import app.ui.gesture.DownloadToggleBinder;
import app.ui.helpers.ViewUtils2;
import app.ui.helpers.ViewUtils;

public class MediaItemFragment extends BaseItemFragment {

	public static final int NONE = 0;
	/**
	 * Set only in onCreate from "param_object"; the bind methods dereference it without a null
	 * check.
	 */
	public Video item;
	public DownloadToggleBinder downloadHelper = new DownloadToggleBinder();

	/**
	 * Return a new instance of this class
	 * with the provided arguments.
	 *
	 * @param item the item
	 * @return a new instance
	 */
	public static MediaItemFragment newInstance(Video item) {
		MediaItemFragment fragment = new MediaItemFragment();
		Bundle arguments = new Bundle();
		// Stored under "param_object", the same key onCreate reads; a fragment built without this
		// method gets no item.
		arguments.putSerializable("param_object", item);
		fragment.setArguments(arguments);
		return fragment;
	}

	// region bind view

	@Override
	public void bindTitle(TextView titleView) {
		if (titleView == null) {
			return;
		}
		ViewUtils.applyTextStyle(titleView, fontManager.getPrimaryStyle(), textColor);
		// A "linear" item shows its bare title, a live one gets " - LIVE", and any other gets its
		// duration; "News" that is live becomes "News - LIVE".
		if (item.isType("linear")) {
			titleView.setText(item.getTitle());
		} else if (item.isLive()) {
			titleView.setText(item.getTitle() + " - LIVE");
		} else {
			// The duration is cast to int before formatting, so fractional values are dropped.
			titleView.setText(item.getTitle() + " - " + ViewUtils.formatDuration((int) item.getDuration()));
		}
	}

	@Override
	public void bindActions(View footerView) {
		CheckBox faveBtn = (CheckBox) footerView.findViewById(R.id.checkFaveBtn);

		if (faveBtn != null) {
			boolean faveEnabled = ConfigSource.f(AppConfig2::isFavoritesEnabled).j(false);

			// The favorite box is hidden when favorites are off; otherwise it shows the item's
			// current state before the listener is attached, so that initial setChecked does not
			// reach the listener.
			if (!faveEnabled) {
				faveBtn.setVisibility(View.GONE);
			} else {
				faveBtn.setChecked(item.isFavorite());
				faveBtn.setOnCheckedChangeListener(new FavoriteCheckListener(this));
				ViewUtils2.applyButtonStyle(faveBtn);
			}
		}

		// Download feature.
		boolean isDownloadEnabled = ConfigSource.f(AppConfig2::isDownloadEnabled).j(false);
		boolean isThemeForNewUsersOnly = themeMaybe
				.f(ThemeStyle::isNewUsersOnly)
				.j(false);
		CheckBox toonDownloadBtn = (CheckBox) footerView.findViewById(R.id.toonDownloadBtn);
		// Downloads are hidden when disabled, for new-users-only themes, and for live or linear
		// items; only the remaining items get bound to the toggle helper.
		if (!isDownloadEnabled || isThemeForNewUsersOnly || item.isLive() || item.isType("linear")) {
			toonDownloadBtn.setVisibility(View.GONE);
		} else {
			downloadHelper.bind(footerView.getContext(), item, toonDownloadBtn);
			ViewUtils2.applyButtonStyle(toonDownloadBtn);
		}

		ImageView playlistBtn = (ImageView) footerView.findViewById(R.id.addToPlayListBtn);
		if (playlistBtn != null) {
			boolean isPlaylistEnabled = ConfigSource.f(AppConfig2::isPlaylistEnabled).j(false);
			boolean isThemeForNewUsersOnly1 = themeMaybe
					.f(ThemeStyle::isNewUsersOnly)
					.j(false);

			// The playlist button uses the same exclusions as downloads, with the playlist switch
			// in place of the download one. Its icon shows the remove form when the item is
			// already in a playlist.
			if (!isPlaylistEnabled || isThemeForNewUsersOnly1 || item.isLive() || item.isType("linear")) {
				playlistBtn.setVisibility(View.GONE);
			} else {
				if (item.isInPlaylist()) {
					playlistBtn.setImageResource(R.drawable.button_unlist);
				} else {
					playlistBtn.setImageResource(R.drawable.button_list);
				}
				playlistBtn.setOnClickListener(new PlaylistClickListener(this));
			}
		}

		ViewUtils2.applyButtonStyle(playlistBtn);

		View shareBtn = footerView.findViewById(R.id.shareBtn);

		// Sharing needs both the global switch and the item's own shareable flag; with either off
		// the button is hidden.
		if (ConfigSource.f(AppConfig2::isShareEnabled).j(false) && item.isShareable()) {
			if (shareBtn != null) {
				shareBtn.setVisibility(View.VISIBLE);
				shareBtn.setOnClickListener(new RowOwnerClickListener(this));
			}
			ViewUtils2.applyButtonStyle(shareBtn);
		} else {
			if (shareBtn != null) {
				shareBtn.setVisibility(View.GONE);
			}
		}
	}

	// endregion

	// region lifecycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			item = (Video) this.getArguments().getSerializable("param_object");
			// Stays null when the fragment has no arguments or no "param_parent_id" entry.
			parentId = getArguments().getString("param_parent_id");
		}
	}

	public String parentId = null;

	// endregion
}

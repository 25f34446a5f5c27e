/*
 * Fills the fragment's count line (totalResultView) and description for one item, with the visit
 * method chosen by the item's type. Folder, file and show items go through setCountText, which
 * joins the count, its label and the suffix fields into one line; video items build their line
 * with UiHelper.buildInfoLine instead. Only visitSetting fills the suffixes, and it does so before
 * calling setCountText, so for other types they stay empty. Every visit method ends in
 * setSubtitle, which sets the description.
 */
package app.show.detail;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.AppConfig2;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.model.CollectionItem;
import app.model.ContentItem;
import app.model.ContentMetadata2;
import app.model.ContentType;
import app.model.OriginCountry;
import app.model.Playlist;
import app.model.ShowItem;
import app.model.Video;
import com.helpers.text.format.StringFormat;
import app.ui.helpers.ItemVisitor;
import app.ui.helpers.ViewUtils;
import app.core2.AdConfig;

import java.util.List;
import java.util.Locale;

public class ShowDetailInfoVisitor extends ItemVisitor {
    /**
     * The suffix fields start empty so that unused ones add nothing to the formatted count line.
     */
    public String castSuffix = "";
    public String countLabel = "";
    public final ShowDetailFragment fragment;
    public String genresSuffix = "";
    public final ContentItem item;
    public String networkSuffix = "";
    public String ratingSuffix = "";

    public ShowDetailInfoVisitor(ShowDetailFragment showDetailFragment, ContentItem contentItem) {
        this.fragment = showDetailFragment;
        this.item = contentItem;
    }

    @Override
    public void visitFolder(Playlist playlist) {
        setCountText(playlist.getChildCount(), R.string.item, R.string.items);
        // A zero or negative total duration clears the subtitle rather than showing a formatted
        // duration.
        if (playlist.getTotalDuration() > 0) {
            setSubtitle(ViewUtils.formatDuration((int) playlist.getTotalDuration()));
        } else {
            setSubtitle("");
        }
    }

    @Override
    public void visitFile(CollectionItem collectionItem) {
        setCountText(collectionItem.getChildCount(), R.string.item, R.string.items);
        setSubtitle(collectionItem.getDescription2());
    }

    @Override
    public void visitSetting(ShowItem showItem) {
        List<OriginCountry> items = showItem.getOriginCountries();
        // genresSuffix is filled from the origin countries, only when the list is non-null and
        // non-empty.
        if (!(items == null || items.isEmpty())) {
            this.genresSuffix = StringFormat.withSeparator(" / ").append(AdConfig.truncate(UiHelper.joinNames(items), 30)).toString();
        }
        String cast = showItem.getCast();
        String str = " / ";
        if (cast != null && cast.length() > 0) {
            this.castSuffix = StringFormat.withSeparator(str).append(AdConfig.truncate(showItem.getCast(), 30)).toString();
        }
        String title = showItem.getMpaaRating();
        // networkSuffix takes the MPAA rating when it is non-empty and falls back to the TV rating
        // otherwise; with neither it stays empty.
        if (title == null || title.length() <= 0) {
            String description = showItem.getTvRating();
            if (description != null && description.length() > 0) {
                this.networkSuffix = StringFormat.withSeparator(str).append(AdConfig.truncate(showItem.getTvRating(), 30)).toString();
            }
        } else {
            this.networkSuffix = StringFormat.withSeparator(str).append(AdConfig.truncate(showItem.getMpaaRating(), 30)).toString();
        }
        // The language suffix is added only once the fragment is ready and the metadata has a
        // non-empty language.
        if (this.fragment.ready) {
            ContentMetadata2 meta = showItem.getMeta();
            if (meta != null && meta.getLanguage() != null && meta.getLanguage().length() > 0) {
                this.ratingSuffix = StringFormat.withSeparator(str).append(meta.getLanguage()).toString();
            }
        }
        setCountText(showItem.getChildCount(), R.string.episode, R.string.episodes);
        setSubtitle(showItem.getDescription2());
    }

    @Override
    public void visitItem(Video video) {
        // Videos get no count; their whole line comes from UiHelper.buildInfoLine.
        this.fragment.totalResultView.setText(UiHelper.buildInfoLine(video, this.fragment.ready));
        setSubtitle(video.getDescription2());
    }

    public final void setSubtitle(String str) {
        str = AdConfig.truncate(str, 255);
        // Credits from the show's metadata are appended only when the settings flag is on and the
        // item matches ContentType.SHOW, which is what the ShowItem casts below rely on; an empty
        // subtitle yields the credits alone, without the blank-line gap.
        if (!App.instance.component.getSettings().isEnabled() || !ContentType.SHOW.matches(this.item)) {
            this.fragment.descriptionView.setText(str);
        } else if (str.length() > 0) {
            this.fragment.descriptionView.setText(str + "\n\n" + UiHelper.buildCreditsText(this.fragment.getContext(), ((ShowItem) this.item).getMeta()));
        } else {
            this.fragment.descriptionView.setText(UiHelper.buildCreditsText(this.fragment.getContext(), ((ShowItem) this.item).getMeta()));
        }
    }

    public final void setCountText(int i, int i2, int i3) {
        // The singular resource is used only for a count of exactly 1, so 0 and 2 both take the
        // plural; when the fragment is not attached the label keeps its previous value.
        if (this.fragment.getActivity() != null && this.fragment.isAdded()) {
            this.countLabel = i == 1 ? this.fragment.getString(i2) : this.fragment.getString(i3);
        }
        // In label-first mode the label is always the plural resource plus a colon, even for a
        // count of 1, and it precedes the number; otherwise the number comes first, followed by
        // the label and the suffixes.
        if ((Boolean) RemoteConfigManager.observeDisplayConfig().f(AppConfig2::showCountLabelFirst).j(Boolean.FALSE)) {
            this.countLabel = this.fragment.getString(i3) + ":";
            this.fragment.totalResultView.setText(String.format(Locale.getDefault(), "%s %s%s%s%s%s", this.countLabel, Integer.valueOf(i), this.genresSuffix, this.castSuffix, this.networkSuffix, this.ratingSuffix));
            return;
        }
        this.fragment.totalResultView.setText(String.format(Locale.getDefault(), "%s %s%s%s%s%s", Integer.valueOf(i), this.countLabel, this.genresSuffix, this.castSuffix, this.networkSuffix, this.ratingSuffix));
    }
}

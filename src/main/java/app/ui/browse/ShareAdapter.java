package app.ui.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import h.a.t;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for binding share menu items
 */
public class ShareAdapter extends RecyclerView.Adapter {

    /**
     * Listener for menu item clicks
     */
    public interface ShareSheetListener {
    }

    /**
     * Descriptors for possible menu items
     */
    public enum ShareTarget {
        /**
         * HEADER must stay at list index 0, because the view type is chosen by position and not by
         * target.
         */
        HEADER,
        EMAIL,
        MESSAGE,
        COPY,
        FACEBOOK,
        WHATSAPP,
        OTHER;
    }

    /**
     * Item to describe menu items
     */
    public static class ShareItem {

        public final ShareTarget target;
        @StringRes public final int labelRes;

        public ShareItem(ShareTarget target, @StringRes int labelRes) {

            //Keep value:
            this.labelRes = labelRes;
            this.target = target;
        }

    }

    /**
     * Special item to describe the sheet header
     */
    public static class ShareHeaderItem extends ShareItem {

        public int icon;

        /**
         * The label is a format string; bind fills in the app name.
         */
        public ShareHeaderItem(int icon, @StringRes int labelRes) {
            super(ShareTarget.HEADER, labelRes);

            this.icon = icon;
        }

    }

    /**
     * Simple class for holding a single share item menu
     */
    public static abstract class ShareViewHolder extends RecyclerView.ViewHolder {

        //CONTROLS
        public AppCompatTextView titleView;

        //VALUES
        public int textColor;
        public int edgeMargin;

        public t<ThemeStyle> settings;

        public ShareViewHolder(View itemView) {
            super(itemView);

            //Fetch app theming:
            settings = RemoteConfigManager.observeScreenConfig();

            this.textColor = settings.f(ThemeStyle::resolveTextColor).j(0);
            this.edgeMargin = settings.f(ThemeStyle::getEdgeMargin).j(0);

            //Fetch controls from inflated view:
            this.titleView = itemView.findViewById(R.id.titleView);
        }

        /**
         * Called to populate visual info for the item
         * @param item Item to use
         */
        public abstract void bind(ShareItem item);

    }

    /**
     * Holder for the special header
     */
    public static class ShareHeaderHolder extends ShareViewHolder {

        //CONTROLS
        public final ImageView iconView;

        //VALUES
        public final String appName;

        /**
         * Constructor
         * @param parent View used for holding controls
         */
        public ShareHeaderHolder(View parent) {
            super(parent);

            //Fetch app name:
            appName = parent.getContext().getString(R.string.app_name);

            //Get controls:
            iconView = parent.findViewById(R.id.imageView);

            //Apply theming:
            FontManager.TextStyle textStyle = App.instance.component.getFontManager().getHeaderStyle();

            ViewUtils.applyTextStyleWithColor(titleView, textStyle, textColor);

            //Apply margin to be same as edges:
            ViewUtils2.setAllMargins(titleView, edgeMargin);
        }

        @Override
        public void bind(ShareItem item) {

            ShareHeaderItem header = (ShareHeaderItem)item;

            //Set image parts:
            iconView.setImageResource(header.icon);

            //Set title parts
            titleView.setText(this.itemView.getContext().getString(header.labelRes, appName));
        }

    }

    /**
     * Holder for regular items
     */
    public static class ShareItemHolder extends ShareViewHolder {

        /**
         * Constructor
         * @param parent View used for holding controls
         */
        public ShareItemHolder(View parent) {
            super(parent);

            //Get style info:
            FontManager.TextStyle textStyle = App.instance.component.getFontManager().getBodyStyle();

            int accentColor = settings.f(ThemeStyle::resolveAppColor).j(0);

            ViewUtils.applyTextStyleWithColor(titleView, textStyle, textColor);

            //Apply theming:
            this.itemView.setBackgroundColor(accentColor);

            //Set margins:
            ViewUtils2.setMarginsRect(this.itemView, edgeMargin, edgeMargin / 2, edgeMargin, edgeMargin / 2);
        }

        @Override
        public void bind(ShareItem item) {

            //Set title from text:
            titleView.setText(item.labelRes);
        }

    }

    //VALUES
    public List<ShareItem> items;
    public t<ShareSheetListener> listener;

    /**
     * Constructor
     * @param subject Subject to fire events in for clicks on items but header
     */
    public ShareAdapter(ShareSheetListener subject) {

        //Build list of items using resource labels:
        items = new ArrayList<>();

        // Must stay first: position 0 is rendered as the header and gets no click handler.
        items.add(new ShareHeaderItem(R.drawable.share_icon, R.string.share_header_title));
        items.add(new ShareItem(ShareTarget.EMAIL, R.string.share_email));
        items.add(new ShareItem(ShareTarget.MESSAGE, R.string.share_message));
        items.add(new ShareItem(ShareTarget.COPY, R.string.copy_link));
        items.add(new ShareItem(ShareTarget.FACEBOOK, R.string.share_facebook));
        items.add(new ShareItem(ShareTarget.WHATSAPP, R.string.share_whatsapp));
        items.add(new ShareItem(ShareTarget.OTHER, R.string.share_more));

        //Keep value:
        listener = t.h(subject);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ShareViewHolder interim = (ShareViewHolder)holder;

        ShareItem item = this.items.get(position);

        interim.bind(item);

        //Apply click handlers, ignore header:
        if (getItemViewType(position) == 1) {

            interim.itemView.setOnClickListener(new ShareMenuClickListener(this, item, position));

            //Apply the material ripple:
            ViewUtils2.applyRipple(interim.itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Trigger based on type:
        return viewType == 0 ? new ShareHeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share_header, parent, false)) :
                new ShareItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_share, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Keyed on position alone, so moving the header away from index 0 breaks binding: the cast
        // to ShareHeaderItem would fail.
        return position == 0 ? 0 : 1;
    }
}

/*
 * Binds the TV menu entries to rows of an icon and a title, marking the entry at selectedIndex
 * with the configured indicator color and the selected state on its image. The fragment that owns
 * the list moves selectedIndex and asks for the affected rows to be rebound; the adapter reads it
 * only while binding and in selectedItem. Screen and display configs are read when the adapter and
 * each holder are built.
 */
package app.tvmenu;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.AppConfig2;
import app.config.MenuItem;
import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.ViewUtils;

import h.a.t;

import java.util.List;

public class TvMenuAdapter extends RecyclerView.Adapter<TvMenuAdapter.MenuViewHolder> {

    /**
     * Title color for the selected row, from the screen config's menu indicator color with white
     * passed to j.
     */
    public final int selectedColor;

    public t<ThemeStyle> settings;

    /**
     * Each row reads the screen config once, when it is built, to set its height and decide
     * whether the image shows.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public final boolean imageEnabled;
        public final int imageHeight;

        public t<ThemeStyle> settings;

        public MenuViewHolder(View itemView) {
            super(itemView);

            settings = RemoteConfigManager.observeScreenConfig();
            imageEnabled = settings.f(ThemeStyle::isLoginIconEnabled).j(Boolean.FALSE);
            imageHeight = settings.f(ThemeStyle::resolveMenuRowHeight).j(0);

            // With no configured row height this keeps the layout's own height.
            if (imageHeight > 0) {
                itemView.getLayoutParams().height = imageHeight;
            }
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);

            if (!imageEnabled) {
                imageView.setVisibility(View.GONE);
                // center the title in place of the hidden image
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleView.setLayoutParams(params);
            }

            // The menu text style comes from the app's shared text styles.
            ViewUtils.applyTextStyle(titleView, App.instance.component.getTextStyles().getMenuStyle());
        }
    }

    public t<AppConfig2> featureSettings;

    /**
     * Stays between 0 and the last index, because onLeft and onRight in the fragment check the
     * bounds before moving it.
     */
    public int selectedIndex = 0;

    public List<MenuItem> items;

    public TvMenuAdapter(List<MenuItem> items) {
        settings = RemoteConfigManager.observeScreenConfig();
        featureSettings = RemoteConfigManager.observeDisplayConfig();
        selectedColor = settings.f(ThemeStyle::resolveMenuIndicatorColor).j(Color.WHITE);

        // When age restrictions are off, only the first entry whose link contains parentalcontrols
        // is removed, from the caller's own list, which is then kept as items; for links a, b,
        // parentalcontrols, c, index 2 goes and three remain.
        if (!featureSettings.f(AppConfig2::isAgeRestrictionsEnabled).j(Boolean.FALSE)) {
            int i = 0;
            while (i < items.size()) {
                MenuItem item = items.get(i);
                if (item.getLink().contains("parentalcontrols")) {
                    items.remove(i);
                    break;
                }
                i++;
            }
        }

        this.items = items;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tv_menu, viewGroup, false);
        return new MenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        // The selected state is set on every bind, true or false, because rows are reused for
        // other positions.
        holder.imageView.setSelected(position == selectedIndex);

        t<String> icon = t.h(items.get(position).getIcon());
        // Holders without an icon have any image from an earlier bind cleared.
        if (icon.a != null) {
            new PosterLoader(holder).accept(icon.a);
        } else {
            holder.imageView.setImageDrawable(null);
        }

        // Titles are resolved through ViewUtils.getLocalizedString with the application context.
        holder.titleView.setText(
                ViewUtils.getLocalizedString(App.instance.getApplicationContext(), items.get(position).getTitle())
        );
        // Both branches are needed, so a reused row that was selected before gets white back.
        if (position == selectedIndex) {
            holder.titleView.setTextColor(selectedColor);
        }
        else {
            holder.titleView.setTextColor(Color.WHITE);
        }
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty, since selectedIndex is then 0.
     */
    public MenuItem selectedItem() {
        return items.get(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

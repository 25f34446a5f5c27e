/*
 * RecyclerView adapter over the public items list of OptionItem rows. Each row's TextView is
 * styled once when its holder is created, using the theme app colour and the primary font. Each
 * bind sets the row's text, click and long-click listeners, and right-focus target. Callers fill
 * items directly and must notify the adapter themselves.
 */
package app.assets.detail.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleView);
            // The colour is read from the theme config for every new holder, not once per adapter.
            int color = (Integer) RemoteConfigManager.getThemeConfig()
                    .f(ThemeStyle::resolveAppColor)
                    .j(0);
            FontManager.TextStyle primaryStyle = App.instance
                    .component
                    .getFontManager()
                    .getPrimaryStyle();

            ViewUtils.applyStyle(titleView, primaryStyle, color);

            ViewUtils2.applyRipple(titleView);
        }
    }

    /**
     * This may be null, and the click listeners check it before acting.
     */
    public final OptionListener listener;
    public final List<OptionItem> items = new ArrayList<>();

    public OptionsAdapter(OptionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        OptionItem option = items.get(position);
        holder.titleView.setText(option.title);
        // New listeners are made on every bind, because a recycled holder shows a different item.
        holder.titleView.setOnClickListener(new OptionClickListener(this, option));
        holder.titleView.setOnLongClickListener(new OptionLongClickListener(this, option));
        // The last row points right-focus at itself, so a D-pad right press stays on it.
        if (position == items.size() - 1) {
            holder.titleView.setNextFocusRightId(holder.titleView.getId());
        } else {
            // This is reset on other rows because a recycled holder may still carry the
            // self-target from the last position.
            holder.titleView.setNextFocusRightId(View.NO_ID);
        }
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false));
    }

    /**
     * Implemented by the fragment that handles clicks on the options.
     */
    public interface OptionListener {
    }

}

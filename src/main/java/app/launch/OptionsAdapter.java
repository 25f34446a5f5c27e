/*
 * Binds launch options to rows inflated from launchscreen_list_item. onCreateViewHolder builds
 * each row through createHolder, which by default makes a ClickableOptionViewHolder, and copies
 * the adapter's listener into it. Each holder styles its row once in its constructor from the
 * screen config. bind then sets the title and makes "dimmed" rows transparent, and the clickable
 * holder attaches a fresh ItemClickListener for the bound card.
 */
package app.launch;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import app.core.RemoteConfigManager;
import app.core.CardMetadata;

import app.config.ThemeStyle;

import h.a.t;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler View Adapter used to display
 * LaunchScreenFragment launch options.
 */
public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * LaunchScreenFragment adds to this list directly; getItemCount and getItem read it as it is.
     */
    public List<CardMetadata> items = new ArrayList<>();
    public OptionSelectionListener listener;
    
    public OptionsAdapter(OptionSelectionListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OptionViewHolder) holder).bind(getItem(position));
    }
    
    public CardMetadata getItem(int position) {
        // Out-of-range positions give null: with three items, both 3 and -1 return null.
        return position < 0 || position >= items.size() ? null : items.get(position);
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OptionViewHolder holder = createHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.launchscreen_list_item, parent, false));
        // The listener is copied at creation, so replacing the adapter's listener later does not
        // reach holders already made.
        holder.listener = listener;
        return holder;
    }
    
    public OptionViewHolder createHolder(View view) {
        return new ClickableOptionViewHolder(view);
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    /**
     * Declares no methods; ItemClickListener reaches onOptionSelected by casting to
     * LaunchScreenFragment.
     */
    public interface OptionSelectionListener {
    }
    
    public static abstract class OptionViewHolder extends RecyclerView.ViewHolder {
        public RoundRectLayout container;
        public TextView titleView;
        public t<ThemeStyle> styleStream = RemoteConfigManager.observeScreenConfig();
        public int margin;
        public int backgroundColor;
        public int textColor;
        public OptionSelectionListener listener;
    
        public OptionViewHolder(View view) {
            super(view);
            // The inflated root must be a RoundRectLayout, or this cast throws ClassCastException.
            container = (RoundRectLayout) view;
            titleView = itemView.findViewById(com.starmedia.lava.R.id.title);
            //Resolve ui  colors;
            margin = styleStream.f(ThemeStyle::getEdgeMargin).j(0);
            backgroundColor = styleStream.f(ThemeStyle::resolveProductOptionBackgroundColor).j(Color.WHITE);
            textColor = styleStream.f(ThemeStyle::resolveProductOptionTextColor).j(Color.BLACK);
            //Apply styles to this view's tree;
            applyStyle();
        }
    
        /**
         * Runs from the base constructor, so a subclass override runs before the subclass's own
         * fields are set; ClickableOptionViewHolder only calls super.
         */
        public void applyStyle() {
            // The layout params exist because the row was inflated against its parent, and the
            // cast holds because RecyclerView's params extend MarginLayoutParams; the height is 50
            // dp and margin goes on all four sides.
            itemView.getLayoutParams().height = ViewUtils.dpToPx(50f);
            ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).setMargins(margin, margin, margin, margin);
            container.setBackgroundColor(backgroundColor);
            ViewUtils.applyTextStyle(titleView, App.instance.component.fontProvider().getDefaultFont(), textColor);
        }
    
        public void bind(CardMetadata item) {
            // Matching ignores case, so "Dimmed" also clears the background; any other or empty
            // style changes no background here.
            if (!TextUtils.isEmpty(item.getStyle()) && item.getStyle().equalsIgnoreCase("dimmed")) {
                container.setBackgroundColor(Color.TRANSPARENT);
            }
            titleView.setText(ViewUtils.formatText(itemView.getContext(), item.getTitle()));
        }
    }
    
    public static class ClickableOptionViewHolder extends OptionViewHolder {
        public ClickableOptionViewHolder(View view) {
            super(view);
        }
        
        @Override
        public void applyStyle() {
            super.applyStyle();
        }
        
        @Override
        public void bind(CardMetadata item) {
            super.bind(item);
            // Each bind replaces the click listener, so a recycled row reports the card it shows
            // now.
            ViewUtils2.prepareClickable(itemView);
            itemView.setOnClickListener(new ItemClickListener(this, item));
        }
    }
}

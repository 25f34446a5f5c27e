/*
 * Feeds a RecyclerView with avatar tiles followed, while hasMore is true, by one loading footer
 * row. View type 1 is an avatar and type 2 is the footer, which sits at position avatars.size().
 * Binding the footer asks the fragment held in footerListener for the next page of avatars once,
 * then clears that reference. Avatar holders take their spacing from the screen theme when they
 * are built. The selectable variant adds rounded corners, a border, a ripple and a click listener
 * for each item.
 */
package app.form.base;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.model.AvatarItem;
import app.image.ImageLoader;
import app.ui.helpers.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static interface AvatarSelectionListener {
    }

    public static interface FragmentRef {
    }

    /**
     * While true, getItemCount adds one row for the footer.
     */
    public boolean hasMore = false;
    /**
     * It is nulled after one page request, so the footer triggers a load only once for each
     * assignment. It must be a ProfileSelectFragment, because onBindViewHolder casts it to that
     * type.
     */
    public FragmentRef footerListener;
    public AvatarSelectionListener listener;
    /**
     * Public and changed from outside: the fragment clears it on refresh and on resume, and this
     * adapter only reads it.
     */
    public List<AvatarItem> avatars = new ArrayList<>();

    public AvatarAdapter(AvatarSelectionListener listener) {
        this.listener = listener;
    }

    @Override public int getItemCount() {
        if ( hasMore ) {
            // Example: 10 avatars with hasMore true gives 11 rows, and the last row is the footer
            // at position 10.
            return avatars.size() + 1;
        }
        else {
            return avatars.size();
        }
    }

    @Override public int getItemViewType(int position) {
        // With hasMore false the count never reaches avatars.size(), so a real row never asks for
        // the footer type.
        if ( position == avatars.size() ) {
            return 2;
        }
        else {
            return 1;
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ( viewType == 1 ) { // avatar
            // Inflating against the parent without attaching gives the view RecyclerView layout
            // params, which applyMargins checks for before it sets the margins.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_list_item, parent, false);
            AvatarViewHolder viewHolder = createAvatarHolder(view);
            viewHolder.listener = listener;
            return viewHolder;
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    /**
     * Overridable factory. The default returns holders that react to clicks.
     */
    public AvatarViewHolder createAvatarHolder(View view) {
        return new SelectableAvatarViewHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if ( getItemViewType(position) == 2 ) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // Both the flag and a non-null reference are needed, so a footer shown again after the
            // request does not fire a second load.
            if ( hasMore && footerListener != null ) {
                ((ProfileSelectFragment) footerListener).requestAvatars();
                footerListener = null;
            }
            viewHolder.itemView.setVisibility(hasMore ? View.VISIBLE : View.INVISIBLE);
        }
        else if ( getItemViewType(position) == 1 ) {
            AvatarViewHolder viewHolder = (AvatarViewHolder) holder;
            AvatarItem item = getAvatar(position);
            viewHolder.bind(item);
        }
    }

    public AvatarItem getAvatar(int position) {
        // Out-of-range positions, such as the footer's, return null instead of throwing.
        if ( position >= 0 && position < avatars.size() ) {
            return avatars.get( position );
        }
        return null;
    }

    public int getAvatarCount() { return avatars.size(); }

    public static abstract class AvatarViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarImage;
        public h.a.t<ThemeStyle> settings;
        public RoundRectLayout avatarLayout;
        /**
         * Holds the value derived from ThemeStyle::getEdgeMargin. Despite its name it is used as a
         * margin, which applyMargins splits in half for each side.
         */
        public final int columns;
        public AvatarSelectionListener listener;
        public ImageLoader imageLoader;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            // settings and columns must be assigned before applyMargins runs at the end of this
            // constructor, because the subclass override reads settings.
            settings = RemoteConfigManager.observeScreenConfig();
            columns = settings.f( ThemeStyle::getEdgeMargin ).j(0);
            imageLoader = App.instance.component.getImageLoader();
            avatarLayout = ((RoundRectLayout) itemView);
            avatarImage = (ImageView) itemView.findViewById( R.id.ivAvatar );
            // Called from the constructor, so a subclass override runs before that subclass's own
            // constructor body.
            applyMargins();
        }

        public void applyMargins() {
            // Each side gets half, so two neighbouring tiles are one full margin apart. For
            // example, 16 gives 8 per side, and an odd 15 gives 7 by integer division.
            int halfMargin = columns / 2;
            if ( itemView.getLayoutParams() instanceof RecyclerView.LayoutParams ) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.setMargins( halfMargin, halfMargin, halfMargin, halfMargin );
                // An aspect ratio of 1.0 keeps each tile square. It is only set when the params
                // check passes.
                avatarLayout.setAspectRatio( 1.0 );
            }
        }

        public void bind(final AvatarItem item) {
            // A layout without ivAvatar leaves avatarImage null, and binding then loads nothing.
            if(avatarImage!=null) {
                imageLoader.loadImage(item.getImageUrl(),avatarImage,R.drawable.avatar_list_placeholder);
            }
        }

    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            ProgressBar bar = (ProgressBar) itemView.findViewById( R.id.progress );
            if ( bar != null ) {
                // Multiplying by black zeroes each colour channel and adding 0xFFFFFF fills it
                // again, so the spinner draws white whatever its theme colour.
                bar.getIndeterminateDrawable().setColorFilter( new LightingColorFilter( Color.BLACK, 0x00FFFFFF ) );
                bar.setVisibility(View.VISIBLE);
            }
        }

    }

    public static class SelectableAvatarViewHolder extends AvatarViewHolder {

        public SelectableAvatarViewHolder(View itemView) {
            super(itemView);
        }

        @Override public void applyMargins() {
            super.applyMargins();
            // Each theme value is read once, when the holder is built. The corner radius and the
            // border are applied only when their flags are true.
            boolean round = settings.f( ThemeStyle::isRoundCorners ).j(false);
            int radius = settings.f( ThemeStyle::getContentThumbRadius ).j(0);
            boolean drawBorder = settings.f( ThemeStyle::isContentBorderEnabled ).j(false);
            int borderColor = settings.f( ThemeStyle::resolveContentBorderColor ).j(0);
            int borderSize = settings.f( ThemeStyle::resolveContentBorderThickness ).j(0);
            if ( round ) {
                ((RoundRectLayout) itemView).setCornerRadius( radius );
            }
            if ( drawBorder ) {
                ((RoundRectLayout) itemView).setBorder( borderColor, borderSize );
            }
        }

        @Override public void bind(final AvatarItem item) {
            super.bind( item );
            // The ripple and click listener are set again on every bind, because holders are
            // reused for different items.
            ViewUtils2.applyRipple(itemView);
            itemView.setOnClickListener( new ItemClickListener(this, item) );
        }

    }
}

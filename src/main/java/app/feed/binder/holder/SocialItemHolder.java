/*
 * Base holder for social items. It styles the shared layout, routes links through Router, and can
 * disable an item. Hiding an item marks it disabled, disables and dims every view, collapses the
 * row's height, and posts an ItemEnabledEvent on the default EventBus. The progress bar is shown
 * or hidden only when the layout has one.
 */
package app.feed.binder.holder;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.deeplink.Router;
import app.events.ItemEnabledEvent;
import feed.item.CommentItem;
import app.ui.helpers.ComponentHandler;
import app.ui.helpers.LinkHandler;
import app.ui.helpers.ViewUtils2;

import java.util.Set;
import org.greenrobot.eventbus.EventBus;

/**
 * Base holder for social items
 */
public abstract class SocialItemHolder extends ItemViewHolder implements LinkHandler, ComponentHandler {
    public ImageView socialMoreView;
    public ProgressBar progressBar;

    public SocialItemHolder(@NonNull ItemOptions builderResult){
        super(builderResult);
        // Every layout using this holder must contain socialMoreView, because margins are set on
        // it below without a null check. The progress bar and the background view may be absent.
        socialMoreView = itemView.findViewById(R.id.socialMoreView);
        progressBar = itemView.findViewById(R.id.itemProgress);

        View backgroundLayout = itemView.findViewById(R.id.background);
        if (backgroundLayout != null){
            backgroundLayout.setBackgroundColor(detailsSize);
        }
        // A non-zero textScale becomes the poster's corner radius, and in that case the layout
        // must contain imageLayout.
        if (textScale != 0.0f) {
            RoundRectLayout poster = itemView.findViewById(R.id.imageLayout);
            poster.setCornerRadius(textScale);
            ViewUtils2.setMarginsRect(poster, basePadding, basePadding, 0, basePadding);
        }

        ViewUtils2.setAllMargins(socialMoreView, basePadding);
    }

    @Override
    public void openLink(String link) {
        Router.routeString(link);
    }

    /**
     * The view becomes VISIBLE when any of the given types is in variants, and GONE otherwise,
     * including when no types are passed.
     */
    public void setVisibleIfAny(View view, Set<String> variants, String... types) {
        view.setVisibility(containsAny(variants, types) ? View.VISIBLE : View.GONE);
    }

    private boolean containsAny (Set<String>set, String... args){
        for (String type : args) {
            if (set.contains(type)) return true;
        }
        return false;
    }

    /**
     * Walks the tree depth-first and sets each descendant, but not viewGroup itself.
     * setEnabledState sets itemView separately.
     */
    public final void setEnabledRecursive(boolean enabled, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                setEnabledRecursive(enabled, (ViewGroup) view);
            }
        }
    }

    public <T extends CommentItem> void hideItem(T from){
            from.setEnabled(Boolean.FALSE);
            setEnabledState(false);
            EventBus.getDefault().post(new ItemEnabledEvent(false, from));
    }

    public void setEnabledState(boolean enabled) {
        if(itemView instanceof ViewGroup){
            setEnabledRecursive(enabled, (ViewGroup) itemView);
        }

        View contentView = itemView.findViewById(R.id.item_layout);
        if (contentView != null) {
            // Disabled content is drawn at 25% opacity.
            contentView.setAlpha(enabled ?  1.0f : 0.25f);
        }

        itemView.setEnabled(enabled);

        if (!enabled) {
            // Disabling shrinks the row from its current height to 0 over one second. Enabling
            // restores WRAP_CONTENT (-2) at once, with no animation.
            ValueAnimator slideAnimator = ValueAnimator.ofInt(itemView.getHeight(), 0);
            slideAnimator.setDuration(1000L);
            slideAnimator.addUpdateListener(new ViewHeightAnimator(itemView));
            slideAnimator.start();
        } else {
            itemView.getLayoutParams().height = -2;
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}

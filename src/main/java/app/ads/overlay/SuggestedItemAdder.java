/*
 * Builds one tile per suggested ContentItem and appends it to the fragment's featuredLayout. Each
 * tile is a FrameLayout holding the thumbnail, an optional gradient, an optional dark backing and
 * the name label. Styling comes from the fragment's theme, font manager, text colour and spacing.
 * The items list is read only for its size, which picks the thumbnail variant, and every tile
 * shares the same layout params.
 */
package app.ads.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.model.ContentItem;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils2;

import h.a.j0.Consumer;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SuggestedItemAdder implements Consumer
{
    public final ProductOfferingFragment fragment;
    // One LayoutParams instance, set on every tile this adder builds.
    public final LinearLayout.LayoutParams layoutParams;
    public final List items;

    public SuggestedItemAdder(ProductOfferingFragment fragment,
            LinearLayout.LayoutParams layoutParams,
            List items)
    {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    @SuppressWarnings({
            "checkstyle:DeclarationOrder",
            "checkstyle:NeedBraces"})
    @Override
    public final void accept(Object item)
    {
        // Read at call time, so a list of exactly one item switches to widescreen thumbnails.
        int size = items.size();
        FrameLayout relativeLayout;
        Context context = fragment.getContext();
        // Without a context no views can be made, so the item is dropped and nothing is added.
        if (context == null)
        {
            relativeLayout = null;
        }
        else
        {
            relativeLayout = new FrameLayout(context);
            relativeLayout.setLayoutParams(layoutParams);

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final ContentItem content = (ContentItem) item;
            if (size == 1)
            {
                fragment.offeringStore.load(content.getWidescreenThumbnailUrl(), imageView);
            }
            else
            {
                fragment.offeringStore.load(content.getThumbnailUrl(), imageView);
            }

            View gradient = new View(context);
            gradient.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // Five stops running from transparent to opaque black behind the name text; a new
            // drawable is built for each tile.
            gradient.setBackground(UiHelper.createGradientDrawable(new int[]{
                    0x00000000, 0x00000000, 0x19000000, 0x99000000, 0xFF000000
            }, false));

            FontManager.TextStyle style = (FontManager.TextStyle) fragment.theme
                    .f(ThemeStyle::isItalicContentFontsEnabled)
                    .f(new HostStateMapper(fragment))
                    .j(fragment.fontManager.getPrimaryStyle());

            TextView name = new TextView(fragment.getContext());
            FrameLayout.LayoutParams nameParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);

            nameParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            name.setLayoutParams(nameParams);

            name.setMaxLines(2);
            name.setText(content.getName());
            name.setTypeface(style.typeface);
            // setTextSize with a plain float uses sp, so a style size of 20 gives 12 sp.
            name.setTextSize(style.size * 0.6f);
            name.setTextColor(this.fragment.textColor);
            name.setEllipsize(TextUtils.TruncateAt.END);

            RemoteConfigManager.applyToView(name);

            ViewUtils2.setAllMargins(name, fragment.spacing);

            View background = new View(fragment.getContext());
            background.setBackgroundColor(0x88000000);

            // FrameLayout draws later children on top, so this order keeps the name above the
            // gradient and the backing.
            relativeLayout.addView(imageView);
            // The gradient only serves the name, so it is skipped when the name is empty.
            if (!TextUtils.isEmpty(content.getName()))
                relativeLayout.addView(gradient);

            // The backing is added only when neither thumbnail URL is set, giving an empty image
            // slot a dark fill.
            if ((TextUtils.isEmpty(content.getThumbnailUrl()) && TextUtils.isEmpty(content.getWidescreenThumbnailUrl())))
                relativeLayout.addView(background);

            relativeLayout.addView(name);
        }
        if (relativeLayout != null)
        {
            fragment.featuredLayout.addView(relativeLayout);
        }
    }
}

/*
 * Card-style layout holding a title, a thumbnail and a subtitle, all created and positioned in the
 * constructor with RelativeLayout rules. Text color and padding come from the observed screen
 * config, and the subscription policy decides whether the subtitle sits beside the thumbnail or
 * alone at the bottom left. Whenever the size changes to a positive height, the thumbnail is
 * resized to a fixed fraction of that height.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinorix.app.App;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.subscription.SubscriptionPolicy;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import h.a.t;

public class ContentMetadataView extends RelativeLayout {
    public ImageView thumbnail;
    public TextView titleView;
    public TextView subtitleView;

    public float aspectRatio = 16f / 9f;

    public t<ThemeStyle> store = RemoteConfigManager.observeScreenConfig();

    public ContentMetadataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int defaultPadding = store.f(ThemeStyle::getEdgeMargin).j(0);
        // Horizontal padding is twice the edge margin; a margin of 8 px gives 16 px left and
        // right, 8 px top and bottom.
        int defaultHorizontalPadding = defaultPadding * 2;
        int foregroundColor = store.f(ThemeStyle::resolveTextColor).j(Color.WHITE);

        // When the light-style check passes, text is black whatever the resolved text color is.
        if (store.f(ThemeStyle::isLinearUseLightStyle).j(false)) {
            foregroundColor = Color.BLACK;
        }

        ImageView topShapes = new ImageView(getContext());

        topShapes.setId(RelativeLayout.generateViewId());

        // Ids are generated before any rule is added, because the title's ABOVE rule and the
        // subtitle's rules refer to ids of siblings created here.
        titleView = new TextView(getContext());
        titleView.setId(RelativeLayout.generateViewId());
        thumbnail = new ImageView(getContext());
        thumbnail.setId(RelativeLayout.generateViewId());
        subtitleView = new TextView(getContext());
        subtitleView.setId(RelativeLayout.generateViewId());

        // The title takes the full width and the height left between its BELOW and ABOVE anchors,
        // with its text centered vertically there.
        LayoutParams titleLayout = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleLayout.addRule(RelativeLayout.BELOW, topShapes.getId());
        titleLayout.addRule(RelativeLayout.ABOVE, subtitleView.getId());
        titleView.setLayoutParams(titleLayout);

        titleView.setGravity(Gravity.CENTER_VERTICAL);

        titleView.setPadding(defaultHorizontalPadding, defaultPadding, defaultHorizontalPadding, defaultPadding);

        ViewUtils.applyTextStyle(titleView, App.instance.component.getThemeProvider().getPrimaryFont(), foregroundColor);
        addView(titleView);

        LayoutParams thumbnailLayout = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        thumbnailLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        thumbnailLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        thumbnail.setLayoutParams(thumbnailLayout);
        thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewUtils2.setMarginsRect(thumbnail, defaultHorizontalPadding, defaultPadding, defaultHorizontalPadding, defaultPadding);
        addView(thumbnail);

        LayoutParams descriptionLayout = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Restricted and not flagged puts the subtitle at the bottom left with its own margins;
        // every other case places it right of the thumbnail, stretched between the thumbnail's top
        // and bottom edges.
        if (SubscriptionPolicy.INSTANCE.isRestricted() && !SubscriptionPolicy.INSTANCE.isFlagged()) {
            descriptionLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            descriptionLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            descriptionLayout.addRule(RelativeLayout.RIGHT_OF, thumbnail.getId());
            descriptionLayout.addRule(RelativeLayout.ALIGN_TOP, thumbnail.getId());
            descriptionLayout.addRule(RelativeLayout.ALIGN_BOTTOM, thumbnail.getId());
        }

        subtitleView.setLayoutParams(descriptionLayout);
        subtitleView.setGravity(Gravity.CENTER_VERTICAL);

        if (SubscriptionPolicy.INSTANCE.isRestricted() && !SubscriptionPolicy.INSTANCE.isFlagged()) {
            ViewUtils2.setMarginsRect(subtitleView, defaultHorizontalPadding, defaultPadding, defaultHorizontalPadding, defaultPadding);
        }

        ViewUtils.applyTextStyle(subtitleView, App.instance.component.getThemeProvider().getPrimaryFont(), foregroundColor);
        addView(subtitleView);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped when the height is 0. The thumbnail is 20% of the height and aspectRatio times
        // that wide; for 500 px that is 100 by 177 px after truncation.
        int maxHeight = getHeight();
        if (maxHeight > 0) {
            int calculatedHeight = (int) (maxHeight * 0.2f);
            int calculatedWidth = (int) (calculatedHeight * aspectRatio);
            thumbnail.getLayoutParams().width = calculatedWidth;
            thumbnail.getLayoutParams().height = calculatedHeight;
            // Needed because the params change after the current pass has already measured them.
            thumbnail.requestLayout();
        }
    }
}

/*
 * Adds one poll choice view to the host ProductOfferingFragment's optionsLayout for each
 * CuePollOption it is handed. Each call builds a full-width, two-line text view styled from the
 * host's theme, font and spacing. Clicks are wired to OfferOptionClickListener with the host and
 * that option, and views land in the layout in call order.
 */
package app.ads.overlay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import e.b.g.g_2;

import app.config.ThemeStyle;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import video.cue.CuePollOption;

import h.a.j0.d_2;

public final class PollChoiceViewBuilder implements d_2<CuePollOption> {

    public final ProductOfferingFragment host;

    public PollChoiceViewBuilder(ProductOfferingFragment host) {
        this.host = host;
    }

    @Override
    public final void accept(CuePollOption option) {
        LinearLayout optionsLayout = host.optionsLayout;
        // The height is fixed by the poll_choice_prompt_height dimension; the width of -1 is
        // MATCH_PARENT, so each choice spans the options column.
        int choicePromptHeight = host.getResources().getDimensionPixelSize(R.dimen.poll_choice_prompt_height);
        TextView choiceView = new g_2(host.getContext(), null);
        choiceView.setLayoutParams(new LinearLayout.LayoutParams(-1, choicePromptHeight));
        // The generated id makes each choice view's id unique.
        choiceView.setId(View.generateViewId());
        choiceView.setLines(2);
        // A theme-free fallback of -1 is the color int 0xFFFFFFFF, so the background is opaque
        // white; the text color falls back to the host's defaultColor.
        Integer optionBgColor = host.styleMaybe.f(ThemeStyle::getPollOptionBackgroundColor).j(-1);
        Integer optionTextColor = host.styleMaybe.f(ThemeStyle::getPollOptionTextColor).j(host.defaultColor);
        choiceView.setBackgroundColor(optionBgColor);
        e.i.n.g_2.l(choiceView, 6, App.instance.component.getAppConfig().getTextSizeRange().max, 2, 1);
        ViewUtils.applyFont(choiceView, host.fontManager.getPrimaryStyle(), optionTextColor);
        choiceView.setText(option.getText());
        choiceView.setAllCaps(false);
        // Each listener captures its own option, so a click reports the choice that was tapped.
        choiceView.setOnClickListener(new OfferOptionClickListener(host, option));
        ViewUtils2.applyPadding(choiceView, host.spacing);
        ViewUtils2.addFocusHighlight(choiceView);
        optionsLayout.addView(choiceView);
    }
}

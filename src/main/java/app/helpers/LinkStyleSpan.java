/*
 * Clickable text span that carries its own link, colour, size and scale. The text system calls
 * updateDrawState before drawing and onClick on a tap, and both read only the values fixed at
 * construction.
 */
package app.helpers;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.helpers.LinkHandler;
import app.ui.helpers.ViewUtils;

/**
 * Span of one {"text", "link", "style", "size"} part of styled text: drawn in the given colour and,
 * when the part has a size, at that size (dp) times the text scale; a tap on a part with a link
 * hands the link to the handler. Only parts with a link are underlined.
 */
public final class LinkStyleSpan extends ClickableSpan {
    public final String link;
    public final LinkHandler handler;
    public final String style;
    public final int color;
    public final String fontSize;
    public final float scale;

    public LinkStyleSpan(String link, LinkHandler handler, String style, int color, String fontSize, float scale) {
        this.link = link;
        this.handler = handler;
        this.style = style;
        this.color = color;
        this.fontSize = fontSize;
        this.scale = scale;
    }

    @Override
    public void onClick(View widget) {
        // An empty or null link makes the span inert, so plain styled parts can share this class
        // with links.
        if (!TextUtils.isEmpty(link) && handler != null) {
            handler.onUrlClick(link);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(!TextUtils.isEmpty(link));
        // ViewUtils.toInt is given 0 as its fallback, and any size of 0 or below leaves the
        // paint's current text size. For example, "14" at scale 1.5 draws at dpToPx(14) * 1.5
        // pixels.
        int size = ViewUtils.toInt(fontSize, 0);
        if (size > 0) {
            paint.setTextSize(ViewUtils.dpToPx(size) * scale);
        }
    }
}

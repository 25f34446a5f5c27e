/*
 * Setters over CuePollOption's protected fields; visible is never set here, so isVisible stays
 * true.
 */
package video.cue;

import app.model.ContentItem;

/**
 * Offering option built on the device, such as a product to buy or the close and OK buttons.
 */
public class ProductOption extends CuePollOption {

    public void setTitle(String title) {
        // Writes text, the field that getText returns.
        this.text = title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(ContentItem content) {
        this.content = content;
    }
}

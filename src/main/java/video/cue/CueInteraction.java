/*
 * Content item for a tappable area in a cue. It holds an action, a label giving the direction,
 * bounds from the data as text, and a RectF to draw in. Direction comes only from the label,
 * ignoring case: "back" or "left" means back, and "fwd" or "right" means forward. isLeft and
 * isRight only forward to isBack and isForward.
 */
package video.cue;

import android.graphics.RectF;

import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;
import app.ui.helpers.ViewUtils;

import java.io.Serializable;
import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class CueInteraction extends ContentItem {

    private static final String FWD = "fwd";
    private static final String BACK = "back";
    private static final String RIGHT = "right";
    private static final String LEFT = "left";
    private String action;
    private Bounds rect;
    private String label;

    /**
     * Created empty on first request, or supplied through setDrawRect. getDrawRect returns the
     * same instance each time, so callers can fill it in place.
     */
    private RectF drawRect;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getAction() {
        return action;
    }

    public RectF getDrawRect() {
        if (drawRect == null) {
            drawRect = new RectF();
        }
        return drawRect;
    }

    public Bounds getRect() {
        return rect;
    }

    public boolean isBack() {
        // A null label gives false, since equalsIgnoreCase returns false for null. A label of
        // neither kind makes both isBack and isForward false.
        return BACK.equalsIgnoreCase(label) || LEFT.equalsIgnoreCase(label);
    }

    public boolean isForward() {
        return FWD.equalsIgnoreCase(label) || RIGHT.equalsIgnoreCase(label);
    }

    public void setDrawRect(final RectF drawRect) {
        this.drawRect = drawRect;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_INTERACTION;
    }

    /**
     * Position and size kept as text. Each getter parses its value with ViewUtils.parseFloat on
     * every call, passing 0 as the second argument.
     */
    public static class Bounds implements Serializable {

        private String h;
        private String w;
        private String x;
        private String y;

        public float getHeight() {
            return ViewUtils.parseFloat(h, 0);
        }

        public float getWidth() {
            return ViewUtils.parseFloat(w, 0);
        }

        @SuppressWarnings("unused")
        public float getLeft() {
            return ViewUtils.parseFloat(x, 0);
        }

        @SuppressWarnings("unused")
        public float getTop() {
            return ViewUtils.parseFloat(y, 0);
        }
    }

    /**
     * Same as isBack: "back" or "left".
     */
    public boolean isLeft() {
        return isBack();
    }

    /**
     * Same as isForward: "fwd" or "right".
     */
    public boolean isRight() {
        return isForward();
    }
}

/*
 * A form button that carries the form field it was built from.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.screen.model.FormField;

/**
 * A flat text button of a form (a link such as "forgot password" or "register"); it carries the
 * form field it was built from, whose link a click follows.
 */
public class TextButton extends AppCompatButton {

    /**
     * Null until whoever builds the button assigns it. Nothing here sets or reads it.
     */
    public FormField formField;

    public TextButton(Context context) {
        super(context);
    }

    /**
     * The attribute constructor is the one Android uses when the button is inflated from XML.
     */
    public TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Vertical form field made of an editable text field with a right-aligned error line beneath it,
 * built by initViews from both constructors. Most setters forward straight to the inner field or
 * the error view. On top of that the layout adds a parameter value that can stand in for the typed
 * text, password masking derived from the input type, and a multi-line mode with its own padding.
 * A click listener set on the layout is redirected to the inner field.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import e.b.g.l_2;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.screen.model.FormField;

import h.a.t;

@SuppressWarnings({"unused"})
public class CodesFieldLayout extends LinearLayout {

    public static final int DEFAULT_ZERO = 0;
    public l_2 editText;
    public AppCompatTextView errorView;
    public boolean editable = true;
    public String parameterValue;
    public int strokeWidth = DEFAULT_ZERO;
    public int cornerRadius = DEFAULT_ZERO;
    public int strokeColor = DEFAULT_ZERO;
    // Background defaults: light gray fill, no stroke, square corners; getBackgroundDrawable
    // combines these into one GradientDrawable.
    public int backgroundColor = Color.LTGRAY;
    // 10 dp and 5 dp converted with the system display density; at density 2.0 these are 20 px and
    // 10 px.
    public int horizontalPadding = (int)(10* Resources.getSystem().getDisplayMetrics().density);
    public int verticalPadding = (int)(5* Resources.getSystem().getDisplayMetrics().density);
    public FormField textStyler;
    public t<ThemeStyle> store = RemoteConfigManager.observeScreenConfig();
    public Integer maxLines;

    //region Utility
    public static GradientDrawable createBackground(int adgeground, float cornerRadius, int strokeWidth, int strokeColor) {
        GradientDrawable gradient = new GradientDrawable();

        gradient.setColor(adgeground);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setCornerRadius(cornerRadius);
        gradient.setStroke(strokeWidth, strokeColor);

        return gradient;
    }

    public Drawable getBackgroundDrawable() {
        return createBackground(backgroundColor, cornerRadius, strokeWidth, strokeColor);
    }
    //endregion

    public final void initViews() {
        setOrientation(VERTICAL);

        editText = new l_2(getContext(), null);
        editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        editText.setHintTextColor(0xFFAAAAAA);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        addView(editText);

        errorView = new AppCompatTextView(getContext());
        errorView.setGravity(Gravity.END);
        // INVISIBLE keeps the error line's height reserved, so showing an error doesn't push
        // content below it.
        errorView.setVisibility(INVISIBLE);
        errorView.setFocusable(false);
        addView(errorView);
    }

    //region Constructors

    @SuppressWarnings("unused")
    public CodesFieldLayout(Context context) {
        super(context);
        initViews();
    }

    @SuppressWarnings("unused")
    public CodesFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    //endregion

    //region Public API
    public void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public final EditText getEditText() {
        return editText;
    }

    @SuppressWarnings("unused")
    public void setOnKeyListener(OnKeyListener listener) {
        super.setOnKeyListener(listener);
        // Set on both this layout and the inner field, so keys reach the listener whichever of the
        // two holds focus.
        editText.setOnKeyListener(listener);
    }

    @SuppressWarnings({"unused"})
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Doesn't call super, so the layout itself gets no listener. The inner field can no longer
        // take focus, so a tap goes to the listener instead of starting text entry.
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setOnClickListener(listener);
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public String getParameterValue() {
        // A non-null parameterValue wins even if the field shows other text: with parameterValue
        // "US" and text "United States" this returns "US"; with null it returns the typed text.
        return parameterValue != null? parameterValue : getText();
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @SuppressWarnings("unused")
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setHint(@StringRes int id) {
        editText.setHint(id);
    }
    @SuppressWarnings("unused")
    public void setError(String errorMessage) {
        errorView.setText(errorMessage);
    }

    public void setError(@StringRes int id) {
        errorView.setText(id);
    }

    @SuppressWarnings("unused")
    public void setErrorTypeFace(Typeface typeface) {
        errorView.setTypeface(typeface);
    }

    @SuppressWarnings("unused")
    public void setErrorTextSize(float size) {
        // DIP units, so sizes set here and in setTextSize don't follow the user's font scale
        // setting.
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @SuppressWarnings("unused")
    public void setErrorColor(int color) {
        errorView.setTextColor(color);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
        // Keeps only class and variation bits so flags don't break the comparison: TEXT | PASSWORD
        // | NO_SUGGESTIONS reduces to TEXT | PASSWORD and matches.
        int classAndVariation = type & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        boolean isPassword = classAndVariation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                classAndVariation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
                classAndVariation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        if (isPassword) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @SuppressWarnings("unused")
    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    @SuppressWarnings("unused")
    public void setTextSize(float size) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @SuppressWarnings("unused")
    public void setTextTypeface(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    @SuppressWarnings("unused")
    public void setImeOptions(int editorInfo) {
        editText.setImeOptions(editorInfo);
    }

    public void setMultiTextLine(int maxLines) {
        // Zero or negative means a single line; a positive count shows that many lines,
        // top-aligned with vertical padding. For 3: not single line, 3 lines; for 0: single line
        // with setLines(1).
        editText.setSingleLine(maxLines <= 0);
        editText.setLines(Math.max(maxLines, 1));
        if (maxLines > 0) {
            editText.setGravity(Gravity.START | Gravity.TOP);
            editText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resets vertical padding to 0 on attach, so padding set by setMultiTextLine before attach
        // is replaced here.
        editText.setPadding(horizontalPadding,0,horizontalPadding,0);
    }

    public void setTextViewHeight(int heightInPix) {
        // Works because initViews added the field, giving it layout params; no layout is requested
        // here, so the change shows on the next layout pass.
        editText.getLayoutParams().height = heightInPix;
    }
    //endregion
}

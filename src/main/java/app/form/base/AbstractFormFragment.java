/*
 * Builds a form screen from data and acts on its buttons. In onCreate the form's PageData is
 * looked up by name in the remote configuration, or fetched from the form_get_handler endpoint
 * when a token is asked for. buildForm then turns each row into a multi-line box, a single-line
 * field, a button, a label, a checkbox row or a spacer inside container_form_layout. Text edits
 * feed updateSubmitState, which keeps the submit button enabled only while every required field is
 * filled and every required checkbox is checked, and setFocusIndex with onEditorAction moves
 * keyboard focus through the input rows. A button click validates the fields when it is the submit
 * button, then follows the row's link to log in, register, post to the form handler, start a
 * Facebook login, pop the back stack or route elsewhere.
 */
package app.form.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.prinorix.app.App;
import com.prinorix.ui.SplashActivity;
import com.prinorix.ui.view.custom.CodesButton;
import com.prinorix.ui.view.custom.CodesFieldLayout;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.starmedia.lava.R;

import app.player.pager.RowListBaseFragment;
import app.ui.gesture.SwipeGestures;
import app.ui.widget.TextButton;
import app.ui.widget.ValueMapper;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.ui.helpers.FontManager;
import app.ui.helpers.FavoriteHelper;
import app.analytics.FacebookLoginCallback;
import app.analytics.FlurryTracker;
import app.analytics.LoginCallback;
import app.analytics.LoginHandler;
import app.model.Post;
import app.subscription.SubscriptionPolicy;
import app.subscription.UserSessionHolder;
import app.core.MapLookupMapper;
import app.core.RemoteConfigManager;
import app.config.AppConfig;
import app.config.RequestParams;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.screen.model.FormField;
import app.screen.model.PageData;
import app.deeplink.Router;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.network.request.RequestParamConsumer;
import app.api.request.call.TypedCallback;
import app.cache.FormResponse;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

public abstract class AbstractFormFragment extends RowListBaseFragment implements View.OnClickListener, SwipeGestures.Listener, DialogInterface.OnCancelListener, LoginCallback {
    /**
     * Passed to each theme lookup in onCreate.
     */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Filled from FontManager in onCreate; applyTextStyle picks among these styles by a row's font
     * and weight.
     */
    public FontManager.TextStyle primaryTypeface;
    public FontManager.TextStyle labelTypeface;
    public FontManager.TextStyle errorTypeface;
    public FontManager.TextStyle navTypeface;
    public FontManager.TextStyle boldItalicTypeface;
    public FontManager.TextStyle italicTypeface;

    public PageData formData;
    /**
     * Each checkbox row's CheckBox paired with its row. updateSubmitState requires the
     * non-optional ones to be checked, and the register action sends each one under the row's
     * parameter.
     */
    public List<Pair<TextView, FormField>> checkBoxPairs = new ArrayList<>();
    public String formName;
    /**
     * Set by submitRegistration or collectFormValues; saveFormState stores the password when a
     * user is logged in.
     */
    public String username;
    public String password;


    /**
     * From the arguments. When true, onCreate fetches the form definition and onCreateView only
     * sets up the toolbar.
     */
    public boolean useToken = false;
    /**
     * When non-null, local links with hosts other than the named actions post the filled fields to
     * form_post_handler with this token.
     */
    public String postHandlerToken = null;
    /**
     * Extra values from the arguments that the register action adds after the form values,
     * replacing any with the same key.
     */
    public HashMap<String, String> submissions;

    /**
     * Every textview and field row in form order; onClick validates these, and onStart's start
     * indices point into this list.
     */
    public ArrayList<CodesFieldLayout> fieldLayouts;
    /**
     * The non-optional subset of fieldLayouts, which updateSubmitState checks for text.
     */
    public ArrayList<CodesFieldLayout> requiredLayouts;
    public boolean submitEnabled = true;
    /**
     * The last rounded button row marked as submit. It stays null when there is none, and then
     * updateSubmitState changes nothing.
     */
    public CodesButton submitButton;
    /**
     * The last date field built; onValueSelected writes the picked value into it.
     */
    public CodesFieldLayout pickerLayout;
    public int primaryColor;
    /**
     * Read from the theme in onCreate; half of it is passed to each rounded button's setStyle.
     */
    public int textSize;
    public int fieldTextHeight;
    public int minLabelHeight;
    public int fieldHeight;
    public boolean fullWidthButton;

    /**
     * Reused for each login or register click and cleared before it is filled.
     */
    public final Map<String, String> formValues = new HashMap<>();

    /**
     * The input rows in form order; only one of them is focusable at a time.
     */
    public final List<View> focusableViews = new ArrayList<>();
    public int focusIndex = 0;
    /**
     * Set in onAttach; setFocusIndex and onEditorAction use it to hide the keyboard.
     */
    public InputMethodManager inputMethodManager;

    /**
     * Always returns a FormFragment. The three argument keys are the ones onCreate reads back, and
     * a null map leaves submissions null, which the register action skips.
     */
    public static AbstractFormFragment newInstance(String formName, HashMap<String, String> submission, boolean useToken) {
        final AbstractFormFragment fragment = new FormFragment();
        final Bundle args = new Bundle();
        args.putString("param_form_name", formName);
        args.putSerializable("param_form_submissions", submission);
        args.putBoolean("param_form_use_token", useToken);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Registers an account from the given profile data. The username is cut down to lowercase
     * letters, the name to letters and spaces, and the password is the hex MD5 of 16 random bytes
     * followed by that username, so it differs on each call. Both are kept in fields so
     * saveFormState can store the password, and the result goes to LoginRegisterCallback.
     */
    public void submitRegistration(String type, String email, String name, String username, Uri avatarUri) {
        // Example: "John_Doe 42" loses the underscore, the space and the digits and becomes
        // "johndoe"; a username with no letters becomes an empty string.
        String newUsernameStr = username.replaceAll("[^a-zA-Z]", "").trim().toLowerCase();
        // Example: "Mary-Ann O'Neil" becomes "MaryAnn ONeil"; spaces inside stay and only the ends
        // are trimmed.
        String nameStr = name.replaceAll("[^a-zA-Z ]", "").trim();
        // Stays the password only if hashing throws, because the block below replaces it once both
        // MD5 and UTF-8 are available.
        String password = newUsernameStr;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Random bytes go in before the username, so the password can't be derived from it.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            digest.update(salt);
            byte[] hashBytes = digest.digest(newUsernameStr.getBytes("UTF-8"));
            // An MD5 digest is 16 bytes, so a successful hash always gives a password of 32 hex
            // characters.
            password = okio.ByteString.of(hashBytes).hex();
        } catch (final NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.username = newUsernameStr;
        this.password = password;

        final Map<String, String> params = new HashMap<>();
        params.put("username", newUsernameStr);
        params.put("password", password);
        params.put("email", email);
        params.put("screenname", nameStr);
        if (avatarUri != null) {
            params.put("avatar_url", avatarUri.toString());
        }
        // Loading is shown before the call goes out; LoginRegisterCallback gets this fragment so
        // it can report the result.
        showLoading();
        ((ContentApi) App.instance.component.adTracker).register(params, new LoginRegisterCallback(this));
    }

    /**
     * Moves the focus to a view indicated by its index in the focusable views list.
     * NOTE: This is the index in the list of focusable views for the entire form
     * and does not correspond directly to the index in the list of fields.
     */
    public final void setFocusIndex(int newIndex) {
        // A negative index leaves focus as it is, for example -1 from indexOf in onStart when the
        // start field is not in the list.
        if (newIndex < 0) {
            return;
        }

        // The current view stops being focusable before the new index is range-checked. With 3
        // views, focusIndex 0 and newIndex 5, view 0 is made unfocusable, and the call then logs a
        // warning and returns.
        if (newIndex != focusIndex) {
            focusableViews.get(focusIndex).setFocusable(false);
        }

        if (newIndex >= 0 && newIndex < focusableViews.size()) {
            focusIndex = newIndex;
        } else {
            Timber.w("requested focus to invalid view newIndex %s", newIndex);
            return;
        }

        View focusView = focusableViews.get(focusIndex);
        focusView.setFocusable(true);
        focusView.setFocusableInTouchMode(true);
        Timber.d("setting focus to '%1$s'[%2$d]", getViewText(focusView), newIndex);
        // Input rows take focus on their inner EditText. Date and dropdown rows are not editable,
        // so the soft keyboard is hidden for them.
        if (focusView instanceof CodesFieldLayout) {
            final CodesFieldLayout focusFieldLayout = (CodesFieldLayout) focusView;
            focusFieldLayout.editText.requestFocus();
            final boolean editable = focusFieldLayout.editable;
            if (!editable) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        } else {
            focusView.requestFocus();
        }
    }

    /**
     * Needs submitButton to be set; updateSubmitState checks it before calling this.
     */
    public final void setSubmitEnabled(boolean isValid) {
        submitEnabled = isValid;
        submitButton.setEnabled(submitEnabled);
    }


    /**
     * Inflated by onCreateView. buildForm expects it to contain a LinearLayout with the id
     * container_form_layout.
     */
    public abstract int getLayoutId();

    /**
     * Only "field" rows use this factory; "textview" rows are created as plain CodesFieldLayout.
     */
    public abstract CodesFieldLayout createFieldLayout();

    /**
     * Gives a field its box look and text styles and attaches textWatcher, so every edit reruns
     * updateSubmitState. The text box height leaves headerOffset pixels for the error line: a
     * fieldHeight of 120 with a headerOffset of 36 gives 84. The stroke is black at 10% alpha and
     * 1 dp wide, and the fill is the text color at 10% alpha.
     */
    public void styleFieldLayout(CodesFieldLayout fieldLayout, FormField formField) {
        fieldLayout.setTextViewHeight(fieldHeight - headerOffset);
        int strokeColor = ViewUtils.withAlpha(Color.BLACK, 0.1f);
        int bgColor = ViewUtils.withAlpha(textColor, 0.1f);
        int strokeWidth = ViewUtils.dpToPx(1);
        int cornerRadius = fieldLayout.store.f(ThemeStyle::getElementsCornerRadiusRatio)
                .f(new ValueMapper<>(40))
                .j(0);
        fieldLayout.backgroundColor = bgColor;
        fieldLayout.strokeColor = strokeColor;
        fieldLayout.cornerRadius = cornerRadius;
        fieldLayout.strokeWidth = strokeWidth;
        fieldLayout.editText.setBackground(fieldLayout.getBackgroundDrawable());

        // text color & size
        fieldLayout.setTextColor(textColor);
        // labelTypeface is only the starting style; applyTextStyle may replace it with the row's
        // own font and weight.
        applyTextStyle(labelTypeface.typeface, labelTypeface.size, fieldLayout.getEditText(), formField);
        fieldLayout.setErrorColor(errorTypeface.color);
        fieldLayout.setErrorTypeFace(errorTypeface.typeface);
        fieldLayout.setErrorTextSize(errorTypeface.size);

        // behavior
        fieldLayout.editText.addTextChangedListener(textWatcher);
    }


    /**
     * Styles a view from a row's settings. The font picks both typeface and size from the primary,
     * error or nav style, then the weight replaces only the typeface, and the row type decides
     * which view class the view is cast to. Any other font value keeps the given face and size.
     */
    public final void applyTextStyle(Typeface face, float size, View view, FormField formField) {
        // A view without a FormField keeps whatever style it already has.
        if (formField == null) return;

        Typeface typeface = face;
        if ("primary".equalsIgnoreCase(formField.getFont())) {
            typeface = primaryTypeface.typeface;
            size = primaryTypeface.size;
        } else if ("error".equalsIgnoreCase(formField.getFont())) {
            typeface = errorTypeface.typeface;
            size = errorTypeface.size;
        } else if ("nav".equalsIgnoreCase(formField.getFont())) {
            typeface = navTypeface.typeface;
            size = navTypeface.size;
        }

        // The weight is applied after the font, so font "error" with weight "italic" gets the
        // error size with the italic typeface. "bold" maps to the primary typeface.
        if ("bold".equalsIgnoreCase(formField.getWeight())) {
            typeface = primaryTypeface.typeface;
        } else if ("italic".equalsIgnoreCase(formField.getWeight())) {
            typeface = italicTypeface.typeface;
        } else if ("bold-italic".equalsIgnoreCase(formField.getWeight())) {
            typeface = boldItalicTypeface.typeface;
        }

        // The cast must match the view buildForm made for that type; other types, such as
        // "spacer", are left unchanged.
        switch (formField.getType()) {
            case "field":
            case "textview":
                ((e.b.g.l_2) view).setTypeface(typeface);
                ((e.b.g.l_2) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                break;
            case "button":
                // Same rule as buildForm: a missing style or "rounded" means a CodesButton, and
                // any other style is handled as a Button.
                if (formField.getStyle() == null || formField.getStyle().equalsIgnoreCase("rounded")) {
                    ((CodesButton) view).setTypeface(typeface);
                    ((CodesButton) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                } else {
                    ((Button) view).setTypeface(typeface);
                    ((Button) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                }
                break;
            case "text":
                ((TextView) view).setTypeface(typeface);
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                break;
        }
    }

    /**
     * Fills container_form_layout from formData. Each typed row becomes a view in order, input
     * rows go into fieldLayouts and focusableViews, non-optional ones also go into
     * requiredLayouts, and the submit state is computed once at the end. Rows with a missing or
     * unknown type are skipped.
     */
    public void buildForm(View view) {

        // The toolbar title comes from the form, so it is set before setupToolBar runs.
        if (formData != null) {
            title = formData.getTitle();
        }
        setupToolBar(view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.container_form_layout);
        // Focus state and the field lists start empty for this build.
        focusableViews.clear();
        focusIndex = 0;
        fieldLayouts = new ArrayList<>();
        requiredLayouts = new ArrayList<>();
        if (formData != null && formData.getRows() != null) {
            for (int x = 0; x < formData.getRows().size(); x++) {
                FormField formField = formData.getRows().get(x);
                if (formField != null && formField.getType() != null) {
                    switch (formField.getType()) {
                        case "textview":
                            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            textViewParams.setMargins(5, 5, 5, 5);
                            CodesFieldLayout textViewLayout = new CodesFieldLayout(getActivity());
                            textViewLayout.setLayoutParams(textViewParams);
                            textViewLayout.setHint(formField.getPlaceholder());
                            // Multi-line text with autocorrect and sentence capitals, shown five
                            // lines tall.
                            textViewLayout.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                            textViewLayout.setMultiTextLine(5);
                            textViewLayout.setOnFocusChangeListener(new FieldFocusListener2(this, textViewLayout));
                            textViewLayout.textStyler = formField;
                            // Autofill runs first and a non-empty preset value is set after it, so
                            // the preset wins. Without a logged-in user, autofill gives an empty
                            // string.
                            if (formField.getAutoFill() != null) {
                                textViewLayout.setText(getAutofillValue(formField.getAutoFill()));
                            }
                            if (formField.getValue() != null && formField.getValue().length() > 0) {
                                textViewLayout.setText(formField.getValue());
                            }
                            styleFieldLayout(textViewLayout, formField);
                            // This height replaces the one styleFieldLayout just set from
                            // fieldHeight, so multi-line boxes use fieldTextHeight instead.
                            textViewLayout.setTextViewHeight(fieldTextHeight - headerOffset);
                            layout.addView(textViewLayout);
                            if (!formField.isOptional()) {
                                requiredLayouts.add(textViewLayout);
                            }
                            styleView(textViewLayout);
                            fieldLayouts.add(textViewLayout);
                            // maxLines is given the row's index in focusableViews before the row
                            // is added, for example 0 for the first input row.
                            textViewLayout.maxLines = focusableViews.size();
                            focusableViews.add(textViewLayout);
                            break;
                        case "field":
                            LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            fieldParams.setMargins(5, 5, 5, 5);
                            CodesFieldLayout fieldLayout = createFieldLayout();
                            fieldLayout.setLayoutParams(fieldParams);
                            fieldLayout.setHint(formField.getPlaceholder());
                            // Each later setInputType replaces the earlier value, so the last
                            // matching flag wins. A secure field with the email keyboard ends up
                            // with the email input type.
                            fieldLayout.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                            if (formField.isSecure()) {
                                fieldLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }
                            // Only one date target is kept; with several date rows, the last one
                            // receives the values from onValueSelected.
                            if (formField.isDate()) {
                                pickerLayout = fieldLayout;
                                fieldLayout.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
                                fieldLayout.setEditable(false);
                                pickerLayout.setOnClickListener(new DatePickerClickListener(this, formField));
                            }
                            if (formField.isDropdown()) {
                                fieldLayout.setEditable(false);
                                fieldLayout.setOnClickListener(new FieldOptionsClickListener(this, formField, fieldLayout));
                            }
                            if (formField.getKeyboard() != null && formField.getKeyboard().equals("email")) {
                                fieldLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            }
                            // The row's error text is resolved and set here; onClick's validation
                            // only shows or hides it.
                            if (formField.getError() != null && !TextUtils.isEmpty(formField.getError())) {
                                fieldLayout.setError(ViewUtils.resolveString(getContext(), formField.getError()));
                            }
                            // "done" ends input through FormEditorActionListener. Any other or
                            // missing return value moves to the next row through onEditorAction.
                            if (formField.getReturn() != null && formField.getReturn().equalsIgnoreCase("done")) {
                                fieldLayout.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                fieldLayout.setOnEditorActionListener(new FormEditorActionListener(this));
                            } else {
                                fieldLayout.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                fieldLayout.setOnEditorActionListener(this::onEditorAction);
                            }

                            fieldLayout.setOnFocusChangeListener(new FieldFocusListener(this, fieldLayout));
                            fieldLayout.textStyler = formField;
                            if (formField.getAutoFill() != null) {
                                fieldLayout.setText(getAutofillValue(formField.getAutoFill()));
                            }
                            if (!TextUtils.isEmpty(formField.getValue())) {
                                fieldLayout.setText(formField.getValue());
                            }
                            styleFieldLayout(fieldLayout, formField);
                            layout.addView(fieldLayout);
                            styleView(fieldLayout);
                            if (!formField.isOptional()) {
                                requiredLayouts.add(fieldLayout);
                            }
                            fieldLayouts.add(fieldLayout);
                            fieldLayout.maxLines = focusableViews.size();
                            focusableViews.add(fieldLayout);
                            break;
                        case "button":
                            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            buttonParams.setMargins(10, 10, 10, 10);
                            // A missing style or "rounded" gives a filled CodesButton; any other
                            // style gives a transparent TextButton.
                            if (formField.getStyle() == null || formField.getStyle().equalsIgnoreCase("rounded")) {
                                CodesButton button = new CodesButton(getActivity());
                                button.setLayoutParams(buttonParams);
                                button.setText(UiHelper.capitalize(formField.getText()));
                                applyTextStyle(primaryTypeface.typeface, primaryTypeface.size, button, formField);
                                button.setTextColor(textColor);
                                // The last value is textSize scaled by half, for example 40 gives
                                // 20f.
                                button.setStyle(cardWidth, cardHeight, gapWidth, gapHeight, textSize * 0.5f);
                                if (fullWidthButton) {
                                    RemoteConfigManager.applyToView(button);
                                }
                                button.setOnClickListener(this);
                                layout.addView(button);
                                // A later submit row replaces an earlier one as submitButton;
                                // other buttons stay enabled whatever the form's state.
                                if (formField.isSubmit()) {
                                    submitButton = button;
                                } else {
                                    button.setEnabled(true);
                                }

                                // onClick reads the row back from styleHolder here, or from
                                // formField on a TextButton, to find the link.
                                button.styleHolder = formField;
                                checkLinkTarget(formField);
                                styleView(button);
                            } else {
                                TextButton button = new TextButton(getActivity());
                                button.setLayoutParams(buttonParams);
                                button.setText(formField.getText());
                                applyTextStyle(labelTypeface.typeface, labelTypeface.size, button, formField);
                                // The text is primaryColor while focused and textColor otherwise.
                                button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_focused}, new int[0]}, new int[]{primaryColor, textColor}));
                                button.setBackgroundColor(Color.TRANSPARENT);
                                button.setAllCaps(false);
                                button.setOnClickListener(this);
                                ViewUtils2.applyRipple(button);
                                layout.addView(button);

                                button.formField = formField;
                                checkLinkTarget(formField);
                                styleView(button);
                            }
                            break;
                        case "text":
                            // A checkbox row is one horizontal line: the label takes 0.9 of the
                            // weight sum of 1 and the box takes 0.1, aligned to the end.
                            if (formField.isCheckbox()) {
                                LinearLayout checkBoxLayout = new LinearLayout(getContext());
                                checkBoxLayout.setWeightSum(1);
                                checkBoxLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                                TextView text = createLabel(formField, true);
                                checkBoxLayout.addView(text);
                                CheckBox checkBox = new CheckBox(getContext());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(10, 10, 10, 10);
                                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                                params.weight = 0.1f;
                                checkBox.setLayoutParams(params);

                                int color = primaryColor;
                                int textColor = AbstractFormFragment.this.textColor;
                                int unselectedColor = ViewUtils.withAlpha(ViewUtils.isDarkColor(textColor) ? Color.BLACK : Color.WHITE, 0.3f);
                                // An unchecked focused box uses the text color, an unchecked
                                // unfocused box the text color at 70% alpha, and a checked box
                                // primaryColor. Disabled states match no entry.
                                ColorStateList checkedColors = new ColorStateList(
                                        new int[][]{
                                                new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked, android.R.attr.state_focused}, // unchecked
                                                new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked, -android.R.attr.state_focused}, // unchecked
                                                new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},  // checked
                                        },
                                        new int[]{
                                                textColor,
                                                ViewUtils.withAlpha(textColor, 0.7f),
                                                color
                                        });
                                checkBox.setButtonTintList(checkedColors);

                                // Only the value "1" starts the box checked; any other value, or
                                // null, leaves it unchecked.
                                checkBox.setChecked("1".equals(formField.getValue()));
                                checkBox.setOnClickListener(new SubmitClickListener(this));
                                // The pair holds the CheckBox as a TextView, so its users test
                                // with instanceof before reading isChecked.
                                checkBoxPairs.add(new Pair<>(checkBox, formField));

                                checkBoxLayout.addView(checkBox);
                                layout.addView(checkBoxLayout);
                            } else {
                                TextView textViewl = createLabel(formField, false);
                                layout.addView(textViewl);
                            }
                            break;
                        case "spacer":
                            View spacerView = new View(getActivity());
                            LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            spacerParams.setMargins(0, 0, 0, 0);
                            spacerView.setLayoutParams(spacerParams);
                            // Spacing is a whole number of dp, so "20" gives dpToPx(20); without a
                            // spacing the spacer is 44 dp tall.
                            if (formField.getSpacing() != null) {
                                spacerView.getLayoutParams().height = ViewUtils.dpToPx(Integer.parseInt(formField.getSpacing()));
                            } else {
                                spacerView.getLayoutParams().height = ViewUtils.dpToPx(44);
                            }
                            styleView(spacerView);
                            layout.addView(spacerView);
                            break;
                    }
                }
            }
            // Runs after all rows exist, so the submit button starts disabled when any required
            // input is empty.
            updateSubmitState();
        }
    }


    /**
     * Makes a text row's label. A checkbox label takes 0.9 of its row's weight so the box fits
     * beside it. The gravity combines the row's own gravity with vertical centering, and the
     * height is at least minLabelHeight.
     */
    public final TextView createLabel(FormField formField, boolean isCheckbox) {
        TextView textViewl = new TextView(getActivity());
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(10, 10, 10, 10);
        if (isCheckbox)
            textViewParams.weight = 0.9f;
        textViewl.setLayoutParams(textViewParams);
        textViewl.setText(formField.getText());
        textViewl.setGravity(formField.getGravity() | Gravity.CENTER_VERTICAL);
        applyTextStyle(labelTypeface.typeface, labelTypeface.size, textViewl, formField);
        textViewl.setTextColor(textColor);
        textViewl.setMinHeight(minLabelHeight);
        styleView(textViewl);
        return textViewl;
    }

    /**
     * Enables submit only if every required field layout has text and every non-optional checkbox
     * is checked. The first input that fails disables submit and ends the scan.
     */
    public final void updateSubmitState() {
        if (submitButton != null) {
            for (CodesFieldLayout fieldLayout : requiredLayouts) {
                if ((fieldLayout == null) || (fieldLayout.editText.getText().length() <= 0)) {
                    setSubmitEnabled(false);
                    return;
                }
            }

            for (Pair<TextView, FormField> pair : checkBoxPairs) {
                if (pair.first != null && pair.first instanceof CheckBox && pair.second != null && !pair.second.isOptional() && !((CheckBox) pair.first).isChecked()) {
                    setSubmitEnabled(false);
                    return;
                }
            }


            setSubmitEnabled(true);
        }
    }

    // Receives the value picked for the date field
    @Override
    public void onValueSelected(String value) {
        // Writes the chosen value into the last date field built; before any date row exists, the
        // value is dropped.
        if (pickerLayout != null) {
            pickerLayout.setText(value);
        }
    }

    /**
     * Passes activity results to the Facebook CallbackManager created by the facebook link, so the
     * login started there reaches FacebookLoginCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginHandler handler = (LoginHandler) App.instance.component.getLoginHandler();
        if (handler.callbackManager != null) {
            handler.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken at attach time, before any view or focus handling needs it.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Handles every button that buildForm created. For the submit button the input rows are
     * validated first, and the click goes on only when none failed; then the link of the button's
     * row is followed.
     */
    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            Timber.d("checkValidData");
            boolean fail = false;
            if (fieldLayouts != null) {
                int index = 0;
                int failCount = 0;
                // For each row with a FormField, the required, match and email checks each
                // overwrite fail in turn, and failCount then adds fail once.
                for (CodesFieldLayout layout : fieldLayouts) {
                    FormField textStylerRef = layout.textStyler;
                    if (textStylerRef != null) {
                        if (!textStylerRef.isOptional()) {
                            fail = layout.editText.getText().length() <= 0;
                            layout.setErrorVisible(fail);
                        }


                        // "match" compares this row's text with the previous input row's, such as
                        // a confirm-password row placed right after the password row. The first
                        // row has nothing to compare with.
                        if (layout.textStyler.getValidation() != null && layout.textStyler.getValidation().equalsIgnoreCase("match")) {
                            if (index > 0) {
                                fail = !layout.getText().equals(fieldLayouts.get(index - 1).getText());
                                layout.setErrorVisible(fail);
                            }
                        }

                        // "email" uses Android's EMAIL_ADDRESS pattern and, like "match", is
                        // checked only from the second input row on.
                        if (layout.textStyler.getValidation() != null && layout.textStyler.getValidation().equalsIgnoreCase("email")) {
                            if (index > 0) {
                                fail = !Patterns.EMAIL_ADDRESS.matcher(layout.getText()).matches();
                                layout.setErrorVisible(fail);
                            }
                        }

                        failCount += (fail ? 1 : 0);
                    }

                    index++;
                }

                // From here on, fail is true exactly when failCount is 0, so the return below
                // stops the click whenever at least one row failed.
                fail = failCount == 0;
            }

            if (!fail) {
                return;
            }
        }

        FormField formField = null;
        if (v instanceof CodesButton) {
            formField = ((CodesButton) v).styleHolder;
        } else if (v instanceof TextButton) {
            formField = ((TextButton) v).formField;
        }
        // Only rows with a link do anything. A link with the scheme "local" names an in-app action
        // by its host, and any other link goes to Router.routeString.
        if (formField != null && formField.getLink() != null) {
            Uri uri = Uri.parse(formField.getLink());
            String scheme = uri.getScheme();
            if ("local".equals(scheme)) {
                String host = uri.getAuthority();
                if ("login".equalsIgnoreCase(host)) {
                    // formValues is reused across clicks, so it is cleared before this form's
                    // values are collected.
                    formValues.clear();
                    collectFormValues(formValues);
                    showLoading();
                    ContentApi tracker = (ContentApi) App.instance.component.adTracker;
                    LoginRegisterCallback callback = new LoginRegisterCallback(this);
                    RequestParams requestParams = tracker.endpointConfig.getRequestParams("login");
                    RequestBuilder builder = tracker.requestQueue.newRequest(requestParams);
                    // Each collected entry is passed to RequestParamConsumer for the builder, the
                    // active session is attached, and the reply is parsed as a Post for
                    // LoginRegisterCallback.
                    formValues.entrySet().stream().forEach(new RequestParamConsumer(builder));
                    tracker.addSession(builder, App.instance.component.getSessionManager().getActiveSession());
                    TypedCallback responseHandler = new TypedCallback<>(Post.class, callback);
                    tracker.prepareRequest("login", builder);
                    tracker.requestQueue.enqueue(builder, responseHandler);


                    ((FlurryTracker) App.instance.component.getTracker()).logEvent(R.string.event_login_attempt);
                } else if ("register".equalsIgnoreCase(host)) {

                    formValues.clear();
                    collectFormValues(formValues);
                    // Checkbox rows are sent as "1" or "0" under their parameter name; an entry
                    // that is not a CheckBox sends its text.
                    for (Pair<TextView, FormField> pair : checkBoxPairs) {
                        if (pair.first != null && pair.second != null) {
                            String key = pair.second.getParameter();
                            String value = pair.first instanceof CheckBox ? (((CheckBox) pair.first).isChecked() ? "1" : "0") : pair.first.getText().toString();
                            formValues.put(key, value);
                        }
                    }

                    // Argument values are encoded like form values and put last, so they replace
                    // form values with the same key; null values are skipped.
                    if (submissions != null) {
                        for (Map.Entry<String, String> submitmap : submissions.entrySet()) {
                            String val = submitmap.getValue();
                            if (val != null) {
                                val = val.replaceAll(" ", "%20").replaceAll(",", "%2C").replaceAll("\\+", "%2B");
                                formValues.put(submitmap.getKey(), val);
                            }
                        }
                    }
                    showLoading();
                    ((ContentApi) App.instance.component.adTracker).register(formValues, new LoginRegisterCallback(this));
                    ((FlurryTracker) App.instance.component.getTracker()).logEvent(R.string.event_registration_requested);
                } else if ("returntologin".equalsIgnoreCase(host)) {
                    // close this fragment
                    Object fragment = getFragmentRef().fragment;
                    if (fragment != null) {
                        final androidx.fragment.app.FragmentManager manager = (androidx.fragment.app.FragmentManager) fragment;
                        if (manager.getBackStackEntryCount() > 0) {
                            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the top entry itself is
                            // popped.
                            manager.popBackStack(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getId(), 1);
                        }
                        // Then everything from entry startIndex upward is popped. This keeps entry
                        // 0, or entries 0 and 1 when a BaseAssetsFragment or TVMenuFragment is
                        // present; with 4 entries and startIndex 1, entries 1 to 3 go.
                        int startIndex = 1;
                        if ((manager.findFragmentByTag("BaseAssetsFragment") != null) || (manager.findFragmentByTag("TVMenuFragment") != null)) {
                            startIndex = 2;
                        }
                        if (startIndex < manager.getBackStackEntryCount()) {
                            manager.popBackStack(manager.getBackStackEntryAt(startIndex).getId(), 1);
                        }

                    }

                } else if ("facebook".equalsIgnoreCase(host)) {
                    LoginHandler loginHandler = (LoginHandler) App.instance.component.getLoginHandler();
                    Timber.d("Login with facebook");
                    // A new CallbackManager is stored on the login handler at each click, so
                    // onActivityResult forwards the result to this registration.
                    loginHandler.callbackManager = CallbackManager.Factory.create();
                    LoginManager.getInstance().registerCallback(loginHandler.callbackManager, new FacebookLoginCallback(loginHandler, this));
                    AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                    // An existing unexpired token logs in directly. Otherwise the Facebook login
                    // asks for public_profile and email, and its result comes back through
                    // onActivityResult.
                    if (currentAccessToken != null && !currentAccessToken.isExpired()) {
                        Timber.d("Facebook: token exist");
                        loginHandler.loginWithToken(currentAccessToken, this);
                    } else {
                        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                    }
                } else if (postHandlerToken != null) {
                    showLoading();
                    final Map<String, String> params = new HashMap<>();
                    // Only rows with text and a parameter name are sent, and their values are not
                    // percent-encoded here, unlike in collectFormValues.
                    for (CodesFieldLayout fieldLayout : fieldLayouts) {
                        if (!TextUtils.isEmpty(fieldLayout.getText())) {
                            if (fieldLayout.textStyler.getParameter() != null) {
                                params.put(fieldLayout.textStyler.getParameter(), fieldLayout.getText());
                            }
                        }
                    }
                    if (formName != null) {
                        params.put("form", formName);
                    }
                    // profile_edit expects a Post back and uses SessionSaveCallback; every other
                    // host expects a FormResponse and uses FeedbackSubmitCallback. Both send the
                    // token as a query value and the fields as request parameters.
                    if ("profile_edit".equalsIgnoreCase(host)) {
                        ContentApi tracker = (ContentApi) App.instance.component.adTracker;
                        SessionSaveCallback callback = new SessionSaveCallback(this);
                        RequestParams requestParams = tracker.endpointConfig.getRequestParams("form_post_handler");
                        RequestBuilder builder = tracker.requestQueue.newRequest(requestParams);
                        builder.query.put("token", String.valueOf(postHandlerToken));
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            builder.addParam(entry.getKey(), entry.getValue());
                        }
                        TypedCallback responseHandler = new TypedCallback<>(Post.class, callback);
                        tracker.prepareRequest("form_post_handler", builder);
                        tracker.requestQueue.enqueue(builder, responseHandler);
                    } else {
                        ContentApi tracker = (ContentApi) App.instance.component.adTracker;
                        FeedbackSubmitCallback callback = new FeedbackSubmitCallback(this);
                        RequestParams requestParams = tracker.endpointConfig.getRequestParams("form_post_handler");
                        RequestBuilder builder = tracker.requestQueue.newRequest(requestParams);
                        builder.query.put("token", String.valueOf(postHandlerToken));
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            builder.addParam(entry.getKey(), entry.getValue());
                        }
                        TypedCallback responseHandler = new TypedCallback<>(FormResponse.class, callback);
                        tracker.prepareRequest("form_post_handler", builder);
                        tracker.requestQueue.enqueue(builder, responseHandler);
                    }
                }
            } else {
                Router.routeString(formField.getLink());
            }
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Reads theme metrics, arguments, the form definition and fonts in that order. The form lookup
     * needs formName from the arguments, and buildForm later needs all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        primaryColor = themeStyle.f(ThemeStyle::resolveAppColor).j(DEFAULT_ZERO);
        fieldTextHeight = themeStyle.f(ThemeStyle::resolveFormRowTextViewHeight).j(DEFAULT_ZERO);
        minLabelHeight = themeStyle.f(ThemeStyle::resolveFormRowTextHeight).j(DEFAULT_ZERO);
        fieldHeight = themeStyle.f(ThemeStyle::resolveFormRowFieldHeight).j(DEFAULT_ZERO);
        // textSize and fullWidthButton come from these theme entries as named; buildForm uses them
        // for the button style and the applyToView call.
        textSize = themeStyle.f(ThemeStyle::resolveFormRowButtonHeight).j(DEFAULT_ZERO);
        fullWidthButton = themeStyle.f(ThemeStyle::isButtonTextShadowEnabled).j(Boolean.FALSE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            formName = arguments.getString("param_form_name");
            submissions = (HashMap<String, String>) getArguments().getSerializable("param_form_submissions");
            useToken = arguments.getBoolean("param_form_use_token");
        }

        // An empty name gives an empty PageData without reading the configuration. Otherwise the
        // form is looked up by name in AppConfig's forms through MapLookupMapper.
        formData = TextUtils.isEmpty(formName)
                ? new PageData()
                : (PageData) RemoteConfigManager.observeConfiguration()
                .f(AppConfig::getForms)
                .f(new MapLookupMapper(formName))
                .j(new PageData());

        primaryTypeface = App.instance.component.getFontManager().getPrimaryStyle();
        labelTypeface = App.instance.component.getFontManager().getSecondaryStyle();
        errorTypeface = App.instance.component.getFontManager().getErrorStyle();
        boldItalicTypeface = App.instance.component.getFontManager().getPrimaryItalicStyle();
        italicTypeface = App.instance.component.getFontManager().getSecondaryItalicStyle();
        navTypeface = App.instance.component.getFontManager().getNavTitleStyle();

        // With useToken, the form definition is requested from form_get_handler by name, and
        // ProductLoadCallback receives the FormResponse; onCreateView then does not build the
        // form.
        if (useToken) {
            showLoading();
            ContentApi tracker = (ContentApi) App.instance.component.adTracker;
            ProductLoadCallback callback = new ProductLoadCallback(this);
            RequestParams requestParams = tracker.endpointConfig.getRequestParams("form_get_handler");
            RequestBuilder builder = tracker.requestQueue.newRequest(requestParams);
            builder.query.put("form", String.valueOf(formName));
            TypedCallback responseHandler = new TypedCallback<>(FormResponse.class, callback);
            tracker.prepareRequest("form_get_handler", builder);
            tracker.requestQueue.enqueue(builder, responseHandler);
        }
    }

    /**
     * Clears the title, which buildForm fills from formData; with useToken, only the toolbar is
     * set up here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(getLayoutId(), container, false);
        title = "";
        if (!useToken) {
            buildForm(root);
        } else {
            setupToolBar(root);
        }

        return root;
    }

    public abstract void styleView(View view);

    /**
     * Shared by every field styled through styleFieldLayout; only afterTextChanged acts, and it
     * reruns the submit check.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    /**
     * The password is saved each time the screen pauses, so it is kept when the user leaves.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveFormState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Picks the first field to focus: startAuthenticated if it is a valid index into fieldLayouts,
     * otherwise start. For example, start 1 with three input rows focuses the second one. The
     * index is converted with indexOf into focusableViews, and the keyboard opens for editable
     * rows.
     */
    @Override
    public void onStart() {
        super.onStart();
        // fieldLayouts is null until buildForm has run, for example while a token form is still
        // loading.
        if (fieldLayouts != null) {
            CodesFieldLayout fieldLayout = null;
            if (formData != null) {
                if (formData.getStartAuthenticated() != null && fieldLayouts.size() > formData.getStartAuthenticated() && formData.getStartAuthenticated() >= 0) {
                    fieldLayout = fieldLayouts.get(formData.getStartAuthenticated());
                } else if (formData.getStart() != null && fieldLayouts.size() > formData.getStart() && formData.getStart() >= 0) {
                    fieldLayout = fieldLayouts.get(formData.getStart());
                }
                if (fieldLayout != null) {
                    setFocusIndex(focusableViews.indexOf(fieldLayout));
                    fieldLayout.getEditText();
                    updateFocus();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View container = view.findViewById(R.id.container_form_layout);
        if (container != null) {
            // On tablets the form column is fixed at 350 dp wide; on phones it fills the width.
            container.getLayoutParams().width = App.instance.component.getDeviceInfo().isTablet() ? ViewUtils.dpToPx(350) : LinearLayout.LayoutParams.MATCH_PARENT;
        }

    }

    /**
     * Puts each input row's parameter value into map under the row's parameter name. It skips rows
     * with an empty parameter value or no parameter name. Spaces, commas and plus signs are
     * percent-encoded, so "a b,c+d" becomes "a%20b%2Cc%2Bd".
     */
    public final void collectFormValues(Map<String, String> map) {
        for (CodesFieldLayout fieldLayout : fieldLayouts) {
            if (!TextUtils.isEmpty(fieldLayout.getParameterValue())) {
                // username and password take the encoded display text, not the parameter value
                // that goes into map.
                String val = fieldLayout.getText();
                if (val != null)
                    val = val.replaceAll(" ", "%20").replaceAll(",", "%2C").replaceAll("\\+", "%2B");
                if ("username".equalsIgnoreCase(fieldLayout.textStyler.getParameter())) {
                    username = val;
                }

                if ("password".equalsIgnoreCase(fieldLayout.textStyler.getParameter())) {
                    password = val;
                }

                if (fieldLayout.textStyler.getParameter() != null) {
                    val = fieldLayout.getParameterValue();
                    if (val != null)
                        val = val.replaceAll(" ", "%20").replaceAll(",", "%2C").replaceAll("\\+", "%2B");
                    map.put(fieldLayout.textStyler.getParameter(), val);
                }
            }

        }
    }

    public final void checkLinkTarget(FormField formField) {
        if (formField.getLink() != null) {
            if (!formField.getLink().contains("http://") && !formField.getLink().contains("https://") && !formField.getLink().contains("web://")) {
                if (formField.getLink().contains("forgotpassword")) {

                }
            }
        }
    }

    /**
     * Resolves an autofill key to the signed-in user's username, screen name or email, or to the
     * password that saveFormState stored. Unknown keys, a missing user or no login give an empty
     * string.
     */
    public final String getAutofillValue(String value) {
        if (UserSessionHolder.isLoggedIn()) {
            Post user = UserSessionHolder.instance.getUser();
            if ("username".equalsIgnoreCase(value)) {
                return user != null ? user.getUsername() : "";
            }
            if ("screen_name".equalsIgnoreCase(value)) {
                return user != null ? user.getScreenName() : "";
            }
            if ("email".equalsIgnoreCase(value)) {
                return user != null ? user.getEmail() : "";
            }
            if ("password".equalsIgnoreCase(value)) {
                return FavoriteHelper.getStoredValue("password");
            }
        }
        return "";
    }

    /**
     * Describes a view for the focus log: a TextView's text, a field layout's hint, or otherwise
     * the class name.
     */
    public String getViewText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() != null ? ((TextView) view).getText().toString() : "";
        } else if (view instanceof CodesFieldLayout) {
            return ((CodesFieldLayout) view).getEditText().getHint() != null ? ((CodesFieldLayout) view).getEditText().getHint().toString() : "";
        }

        return view.getClass().getSimpleName();
    }

    /**
     * Resets the subscription policy. Then, only while the splash screen is showing, it pops the
     * back stack inclusively from entry 0, or from entry 1 when a BaseAssetsFragment or
     * TVMenuFragment is present. A missing entry or a manager that cannot pop is logged and
     * ignored.
     */
    public void closeMenuForSplash() {
        SubscriptionPolicy.INSTANCE.reset(null);
        if (SplashActivity.isShowing(getActivity())) {
            try {
                final Object fragment = getFragmentRef().fragment;
                if (fragment != null) {
                    final androidx.fragment.app.FragmentManager manager = (androidx.fragment.app.FragmentManager) fragment;
                    int idx = 0;
                    if ((manager.findFragmentByTag("BaseAssetsFragment") != null) || (manager.findFragmentByTag("TVMenuFragment") != null)) {
                        idx = 1;
                    }
                    manager.popBackStack(manager.getBackStackEntryAt(idx).getId(), 1);
                }
            } catch (IndexOutOfBoundsException e) {
                Timber.d("AbstractFormFramgnet Can't close menu when going to Splash - IndexOutOfBoundsException");
            } catch (IllegalStateException e) {
                Timber.d("AbstractFormFramgnet Can't close menu when going to Splash - IllegalStateException");
            }
        }
    }

    /**
     * Puts the message into the error_facebook_login string, logs it, and shows it in a dialog
     * titled whoops with no callback.
     */
    public void showFacebookError(String message) {
        String finalMessage = getString(R.string.error_facebook_login, message);
        Timber.e(finalMessage);
        UiHelper.showDialogWithCallback(getActivity(), R.string.whoops, finalMessage, null);
    }

    /**
     * Moves focus to the next input row on the keyboard's next action; at the last row it hides
     * the keyboard instead. It returns true only for the next action, so other actions keep their
     * default handling.
     */
    public boolean onEditorAction(TextView field, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Example: with three input rows and focusIndex 2, newIndex is 3, which is not below
            // the size, so the keyboard is hidden.
            Integer newIndex = focusIndex + 1;
            if (newIndex < focusableViews.size()) {
                focusIndex = newIndex;
                setFocusIndex(newIndex);
            } else {
                // hide screen keyboard
                inputMethodManager.hideSoftInputFromWindow(field.getWindowToken(), 0);
            }

            return true;
        }
        return false;
    }


    /**
     * The space kept under each field's text box for its error line: the error style's text
     * size, in pixels.
     */
    public int headerOffset = ViewUtils.toPixels(App.instance.component.getFontManager().getErrorStyle().size);

    /**
     * The fragment manager this form was pushed on; "return to login" and the close after a
     * login pop its back stack.
     */
    public static final class ManagerRef {
        public final androidx.fragment.app.FragmentManager fragment;

        public ManagerRef(androidx.fragment.app.FragmentManager fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * The manager holding this form; its manager is null when the form is not added.
     */
    public ManagerRef getFragmentRef() {
        // A new wrapper on each call; callers test its manager for null, since a form that is not
        // added has none.
        return new ManagerRef(isAdded() ? getParentFragmentManager() : null);
    }

    /**
     * Keeps the signed-in user's password typed in this form, which the "password" autofill of
     * later forms (profile edit) reads; a logout clears it.
     */
    public void saveFormState() {
        // password holds whatever collectFormValues or submitRegistration last set. Nothing is
        // saved when logged out or when it is empty.
        if (UserSessionHolder.isLoggedIn() && !TextUtils.isEmpty(password)) {
            FavoriteHelper.putString("password", password);
        }
    }

    /**
     * Opens the soft keyboard on the focused field when the field takes typing.
     */
    public void updateFocus() {
        // The bounds check covers an empty form, where focusIndex 0 points past the list.
        if (focusIndex >= 0 && focusIndex < focusableViews.size()) {
            View focusView = focusableViews.get(focusIndex);
            if (focusView instanceof CodesFieldLayout && ((CodesFieldLayout) focusView).editable) {
                ViewUtils.showKeyboard(((CodesFieldLayout) focusView).editText);
            }
        }
    }

    /**
     * Hides the soft keyboard opened for the form's fields.
     */
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(getView());
    }

    /**
     * Closes the form once it was sent, returning to the screen below it.
     */
    public void closeForm() {
        hideKeyboard();
        closeScreen();
    }
}

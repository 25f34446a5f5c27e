/*
 * Shows one Section2 as a screen. onCreate takes the section from the fragment arguments, may
 * append a cast badge, filters its nav badges and derives the toolbar button size and margin from
 * the theme. onViewCreated then calls updateToolBar, which draws the left and right badges as
 * BadgeViews and turns a right-side cast badge into a separate cast button, creating the cast
 * dialogs first. updateRows adds one child fragment per section entry, with createRowFragment
 * picking its type from the entry's style. While started and with casting available, the fragment
 * listens to the shared cast controller, whose callbacks show or dismiss the dialogs and switch
 * the cast button's background.
 */
package app.section;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import app.player.pager.FeaturedSliderFragment;
import app.player.pager.LoopingSliderFragment;
import app.player.pager.RowItemFragment;
import app.player.pager.SectionListFragment;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.subscription.UserSessionHolder;
import app.core.RemoteConfigManager;
import app.cast.CastController;
import app.core2.AdConfig;
import app.config.AppConfig2;
import app.config.Badge;
import app.config.BorderStyle;
import app.config.EmptyModel;
import app.config.ImageFrame;
import app.config.MaskStyle;
import app.config.NotificationStyle;
import app.config.Section;
import app.config.Section2;
import app.config.SplitColumns;
import app.events.RadioToggleEvent;
import app.ui.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Row container fragment that shows a section's toolbar buttons and rows.
 */
public class SectionFragment extends ToolBarFragment implements ToolBarOwner, CastController.CastListener {

    // Section rendered here
    public Section2 section = null;

    /**
     * Made by the cast manager in initCastDialogs and dismissed through PairingDismissListener; it
     * stays null when casting is unavailable or createDialog returns null, so onCastButtonClicked
     * rebuilds it on demand and checks it before showing.
     */
    public Dialog connectingDialog;
    /**
     * Shown on onConnected and dismissed on onReady or onDisconnected; only initCastDialogs
     * assigns it, so those callbacks rely on it having run first.
     */
    public AlertDialog pairingDialog;
    /**
     * Asks for a numeric code in its own EditText; onDismiss shows it and its OK button hands the
     * input to SearchDialogListener.
     */
    public AlertDialog pairingCodeDialog;
    /**
     * Set only when updateToolBar inflates the cast layout for a cast badge; it stays null for
     * sections without one, which is why each use checks it first.
     */
    public ImageView castButton;
    /**
     * Width and height of each toolbar badge; stays WRAP_CONTENT unless onCreate finds both a
     * non-zero width ratio and a non-zero toolbar height.
     */
    public int buttonSize = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Half of titleStyle; used as each badge's start margin and as both side margins of the button
     * row.
     */
    public int buttonMargin = 0;
    public float widthRatio;
    /**
     * Read from the theme's isRoundCorners flag; its only use here is as the first argument to
     * AdConfig.getMaxRows when counting the rows to add.
     */
    public boolean castAllowed;
    /**
     * True when the host main activity has a back stack depth above zero; the toolbar then shows a
     * back button in place of the left badges.
     */
    public boolean useLeftToolbar = false;
    /**
     * Read from a config flag; when true, isCastAvailable returns false and updateToolBar hands a
     * cast badge to the component's other manager instead of drawing a button.
     */
    public boolean castHidden;
    /**
     * Taken from the app component when the fragment is constructed and shared by all the cast
     * code here.
     */
    public final CastController castManager = App.instance.component.castManager();

    public SectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        castAllowed = themeSource.f(theme -> theme.isRoundCorners()).j(false);
        castHidden = configSource.f(config -> config.isVizbeeIdSet()).j(false);
        // A ratio of 0 leaves buttonSize at WRAP_CONTENT, as the size check further down shows.
        widthRatio = themeSource.f(theme -> theme.getFeatureButtonRatio()).j(0f);
        if (getArguments() != null) {
            // The argument is read only while the field is still null, so a section assigned
            // before onCreate is kept and its nav gets no second cast badge and no second
            // filtering.
            if (section == null) {
                section = (Section2) getArguments().getSerializable("section");
                if(section != null && section.getNav() != null)
                {
                    // Add Cast Badge
                    if(AdConfig.castType > 0){
                        List<Badge> rightBadges = section.getNav().getRight();
                        if (rightBadges == null) {
                            rightBadges = new ArrayList<>();
                        }
                        Badge castBadge = new Badge();
                        castBadge.setIcon("cast_off");
                        castBadge.setLink("nav://cast");
                        rightBadges.add(castBadge);
                        section.getNav().setRight(rightBadges);
                    }
                    // filterRows returns null for a null or empty list; the setters below are then
                    // skipped and the nav keeps what it had.
                    List<Badge> filterLeft = filterRows(section.getNav().getLeft());
                    List<Badge> filterRight = filterRows(section.getNav().getRight());
                    if(filterLeft != null) {
                        section.getNav().setLeft(filterLeft);
                    }
                    if(filterRight != null) {
                        section.getNav().setRight(filterRight);
                    }
                }
            }
            if (section != null) {
                title = ViewUtils.resolveString(getContext(), section.getTitle());
                titleIconResource = ViewUtils.getDrawableId(getContext(), section.getLogo());
            }
        }
        // The badge side is the toolbar height minus 20 dp, scaled by the ratio and truncated to
        // an int: with toolBarHeight 150 px, dpToPx(20) giving 60 px and a ratio of 0.5,
        // buttonSize becomes (150 - 60) * 0.5 = 45.
        if (widthRatio != 0 && toolBarHeight != 0) {
            buttonSize = (int) ((toolBarHeight -  ViewUtils.dpToPx(20)) * widthRatio);
        }
        // Integer division, so an odd titleStyle rounds down: 15 gives a margin of 7.
        buttonMargin = titleStyle / 2;

        // Only the main activity reports a back stack depth; under any other host useLeftToolbar
        // stays false and the left badges are drawn.
        if(getActivity() instanceof CODESMainActivity)
        {
            useLeftToolbar = ((CODESMainActivity)getActivity()).getBackStackDepth() > 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The host held by activityObservable() is passed to RefreshObserver only when present;
        // onResume does the matching step with ActionConsumer.
        Object host = activityObservable().a;
        if (host != null) {
            RefreshObserver.INSTANCE.accept((SectionHost) host);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ActionConsumer is applied only when the activity has fragment back stack entries, so a
        // root section screen leaves the host as it is.
        if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Object host = activityObservable().a;
            if (host != null) {
                ActionConsumer.INSTANCE.accept((SectionHost) host);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // castButton is non-null here only if updateToolBar, which onViewCreated runs before
        // onStart, inflated it. The listener is added only with casting available and a button
        // present, and onStop removes it under the availability check, so cast callbacks reach
        // this fragment while it is started.
        if(isCastAvailable() && castButton !=null) {
            // The button background is brought in line with whether the controller reports an
            // active session.
            if (castManager.isActive()) {
                castButton.setBackgroundResource(R.drawable.cast_on);
            } else {
                castButton.setBackgroundResource(R.drawable.cast_off);
            }
            castManager.addListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(isCastAvailable()) {
            castManager.removeListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateToolBar();
    }

    @Override
    public void updateToolBar() {
        // Does nothing until the fragment has both a view and a section; onViewCreated calls it
        // once the view exists, and as a public override it can be called again to rebuild the
        // buttons.
        if (getView() != null && section != null) {
            final View view = getView();
            final SplitColumns nav = section.getNav();

            setupToolBar(view);

            if (nav != null) {
                // At the top level the left badges are drawn and the back button is hidden. In a
                // nested screen no left badges are drawn; the host, when present, gets showError,
                // and the back button is shown with a BackClickListener and a ripple.
                View leftButton = view.findViewById(R.id.ivLeft);

                // Add Nav left buttons.
                // Check & display left back button
                if(!useLeftToolbar)
                {
                    // Update left toolbar
                    if(nav.getLeft() != null) {
                        LinearLayout leftButtons = view.findViewById(R.id.leftToolBarButtons);
                        addToolbarButtons(leftButtons, nav.getLeft());
                    }

                    //Hide left back button
                    if(leftButton !=null)
                        leftButton.setVisibility(View.GONE);
                }else {
                    Object host = activityObservable().a;
                    if (host != null) {
                        ((SectionHost) host).showError();
                    }
                    if(leftButton !=null) {
                        leftButton.setVisibility(View.VISIBLE);
                        leftButton.setOnClickListener(new BackClickListener(this));
                        ViewUtils2.applyRipple(leftButton);
                    }
                }

                if (nav.getRight() != null) {
                    final LinearLayout rightButtons = view.findViewById(R.id.rightToolBarButtons);
                    // A copy: the section's own list keeps its cast badge for the next screen of it
                    // (the sections are built again after a sign-in).
                    List<Badge> rights = new ArrayList<>(nav.getRight());
                    // The cast badge is found and taken out of the list that is drawn, so it is
                    // never shown as a plain badge.
                    int castIndex = -1;
                    for (int i = 0; i < rights.size(); i++) {
                        Badge curBadge = rights.get(i);
                        if (curBadge != null && curBadge.getLink() != null && curBadge.getLink().equalsIgnoreCase("nav://cast")) {
                            castIndex = i;
                            break;
                        }
                    }
                    if (castIndex > -1) {
                        rights.remove(castIndex);
                    }

                    // The right badges are drawn before the cast check, so an inflated cast button
                    // ends up after them in the row.
                    addToolbarButtons(rightButtons, rights);

                    // A separate cast button is built only when a cast badge was present,
                    // castHidden is false and AdConfig.castType is not positive. When castType is
                    // positive, onCreate appended the badge and this else path only fetches the
                    // component's other manager. initCastDialogs runs first so the dialogs exist
                    // before any click or cast callback.
                    if (castIndex > -1) {
                        if (!castHidden && AdConfig.castType <= 0) {
                            initCastDialogs();
                            // View.inflate with a root attaches the layout to rightButtons and
                            // returns that root, so the button is looked up inside the whole right
                            // row.
                            final ViewGroup chromeCastLayout = (ViewGroup) View.inflate(rightButtons.getContext(), R.layout.chromecast_btn, rightButtons);
                            castButton = chromeCastLayout.findViewById(R.id.chromeCastButton);
                            // castHidden is already false here, so the button is hidden only when
                            // the remote config has casting disabled.
                            if(!isCastAvailable()){
                                castButton.setVisibility(View.GONE);
                            }
                            castButton.setOnClickListener(new FragmentClickListener(this));
                            ViewUtils2.applyRipple(castButton);
                        } else {
                            App.instance.component.vizbeeManager();
                        }
                    }
                }
            }
        }
    }

    public List<Badge> filterRows(List<Badge> currentRows){
        List<Badge> healthyRows = null;
        if (currentRows != null && !currentRows.isEmpty()) {
            healthyRows = new ArrayList<>();
            for (Badge currentRow : currentRows) {
                // Remove Cast Row if the cast is disabled
                if (!Boolean.TRUE.equals(RemoteConfigManager.observeDisplayConfig().f(AppConfig2::isCastEnabled).j(false)) && !TextUtils.isEmpty(currentRow.getLink()) && currentRow.getLink().equalsIgnoreCase("nav://cast")) {
                    continue;
                }
                else if(UserSessionHolder.isLoggedIn() && !TextUtils.isEmpty(currentRow.getLink()) && (currentRow.getLink().equalsIgnoreCase("nav://login") || currentRow.getLink().equalsIgnoreCase("nav://register") || currentRow.getLink().equalsIgnoreCase("nav://loginRegister"))) {
                    continue;
                }
                // Remove Premium Row if the Premium is disabled
                else if (!Boolean.TRUE.equals(RemoteConfigManager.observeDisplayConfig().f(AppConfig2::isPremiumEnabled).j(false)) && !TextUtils.isEmpty(currentRow.getLink()) && currentRow.getLink().equalsIgnoreCase("nav://premium")) {
                    continue;
                }
                healthyRows.add(currentRow);
            }
        }
        return healthyRows;
    }

    /**
     * Clears parent and fills it with one BadgeView per non-null badge, so calling it again does
     * not duplicate buttons; badges itself must not be null. The parent gets new FrameLayout
     * params with buttonMargin on both sides, vertically centred. Each badge view is a buttonSize
     * square with buttonMargin at its start and opens the badge's link on click through
     * OpenLinkClickListener.
     */
    public final void addToolbarButtons(LinearLayout parent, List<Badge> badges) {
        parent.removeAllViews();

        //enable view overflow
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginEnd(buttonMargin);
        params.setMarginStart(buttonMargin);
        params.gravity = Gravity.CENTER_VERTICAL;
        parent.setLayoutParams(params);

        for (final Badge badge : badges) {
            if (badge != null) {
                BadgeView badgeView = new BadgeView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
                layoutParams.setMarginStart(buttonMargin);
                badgeView.setLayoutParams(layoutParams);

                // A titled badge shows its label in the toolbar text style from the FontManager,
                // centred vertically.
                if (badge.getTitle() != null) {
                    String text = badge.getTitle();
                    FontManager.TextStyle textStyle = App.instance.component.fontManager().getToolbarStyle();
                    badgeView.label.setText(text);
                    badgeView.label.setTypeface(textStyle.typeface);
                    badgeView.label.setTextColor(textStyle.color);
                    badgeView.label.setTextSize(textStyle.size);
                    badgeView.label.setGravity(Gravity.CENTER_VERTICAL);
                    badgeView.label.setVisibility(View.VISIBLE);
                }

                // With a signed-in user and an authenticated style, the badge is drawn from that
                // style instead of its own fields: corner radius, border, icon, avatar, indicator,
                // notification and text, with no colour filter or progress mask. Otherwise the
                // badge's own icon, colour filter, indicator, notification, icon text and progress
                // mask are used.
                BorderStyle border = badge.getAuthenticated();
                if(UserSessionHolder.isLoggedIn() && border != null){
                    Integer cornerRadius = border.getCornerRadius();
                    String borderColor = border.getBorderColor();
                    Float borderWidth = border.getBorderWidth();
                    if(cornerRadius != null){
                        badgeView.border.setCornerRadius(cornerRadius);
                    }
                    // The border is applied only when a colour is given; a missing width then
                    // means 0, and the width is truncated to whole pixels, so 2.7 becomes 2.
                    if(borderColor != null){
                        badgeView.borderColor = ViewUtils.parseColor(borderColor);
                        if (borderWidth != null)
                            badgeView.borderWidth = borderWidth;
                        else
                            badgeView.borderWidth = 0;

                        badgeView.border.setBorder(badgeView.borderColor, (int) badgeView.borderWidth);
                    }
                    // Check Border Avatar
                    Context context = getContext();
                    badgeView.setIcon(border.getIcon());
                    // The avatar observer is registered whenever isAvatar is set, whatever its
                    // value, and the context is a LifecycleOwner; it follows that owner's
                    // lifecycle.
                    if(context instanceof LifecycleOwner && border.getIsAvatar() != null){
                        UserSessionHolder.INSTANCE.observe((LifecycleOwner) getContext(), new RowIconObserver(this, badgeView, border));
                    }
                    // Each optional part is applied only when the value held by its getter is
                    // non-null; the indicator is also sized with buttonSize and buttonMargin.
                    Object indicator = border.getIndicator().a;
                    if (indicator != null) {
                        badgeView.setIndicator((ImageFrame) indicator, buttonSize, buttonMargin);
                    }
                    Object notification = border.getNotification().a;
                    if (notification != null) {
                        badgeView.setNotification((NotificationStyle) notification);
                    }
                    Object iconText = border.getText().a;
                    if (iconText != null) {
                        badgeView.setIconText((EmptyModel) iconText);
                    }
                }else {
                    badgeView.setIcon(badge.getIcon());
                    badgeView.setIconColorFilter(badge.getColorValue());
                    Object indicator = badge.getIndicator().a;
                    if (indicator != null) {
                        badgeView.setIndicator((ImageFrame) indicator, buttonSize, buttonMargin);
                    }
                    Object notification = badge.getNotification().a;
                    if (notification != null) {
                        badgeView.setNotification((NotificationStyle) notification);
                    }

                    Object iconText = badge.getIconText().a;
                    if (iconText != null) {
                        badgeView.setIconText((EmptyModel) iconText);
                    }
                    Object progress = badge.getProgress().a;
                    if (progress != null) {
                        badgeView.setProgressMask((MaskStyle) progress);
                    }
                }
                badgeView.setOnClickListener(new OpenLinkClickListener(badge));
                parent.addView(badgeView);
            }
        }
    }

    /**
     * Adds row fragments for the section's entries, giving each entry a SectionInfo built from the
     * parent section's id, item style and showcase start index. A fragment is added to R.id.rows
     * only when none exists under the tag row.getParameters().toString(), so a repeated call, as
     * VideoSectionFragment makes on each resume, adds only missing rows, and two entries with
     * equal parameter strings share one fragment.
     */
    public void updateRows() {
        Timber.d("updateRows", new Object[0]);

        if (getView() != null && section != null && section.getEntries() != null) {
            int maxRows = AdConfig.getMaxRows(castAllowed, true);
            // The loop stops at the smaller of the limit and the entry count: with a limit of 5
            // and 3 entries, only 3 rows are added.
            for (int i = 0; i < maxRows; i++) {
                if (i >= section.getEntries().size()) {
                    break;
                }

                Section row = (Section) section.getEntries().get(i);
                Section.SectionInfo sectionInfo = new Section.SectionInfo(section.getSection(), section.getItemsStyle(), section.getShowcaseStartIndex());
                row.setSectionInfo(sectionInfo);

                if (getChildFragmentManager().findFragmentByTag(row.getParameters().toString()) == null)
                {
                    try {
                        FragmentManager childFragmentManager = getChildFragmentManager();
                        final Fragment fragment = createRowFragment(i, row);
                        childFragmentManager.beginTransaction()
                                .add(R.id.rows, fragment, row.getParameters().toString())
                                .commit();
                    } catch (IllegalStateException ex) {
                        // commit throws IllegalStateException once the fragment manager has saved
                        // its state; the row is then skipped with a printed trace, and a later
                        // call may add it.
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Picks the row fragment by the row's style string: an empty style gives a blank Fragment,
     * grid a SectionListFragment with the section's enable-title flag, table a RowItemFragment
     * built with the row's position, and every other style a slider that takes only the row,
     * looping when the app's slider config says so and featured otherwise.
     */
    public final Fragment createRowFragment(int i, Section row) {
        switch (row.getStyle()) {
            case "":
                return new Fragment();
            case "grid": {
                if (i == 0) {
                    Integer buildFlavorMode = AdConfig.buildFlavor;
                }
                boolean isEnableTitle = section.isEnableTitle();
                Fragment fragment = new SectionListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("param_row", row);
                bundle.putBoolean("param_isEnableTitle", isEnableTitle);
                fragment.setArguments(bundle);
                return fragment;
            }
            case "table": {
                if (i == 0) {
                    Integer buildFlavorMode = AdConfig.buildFlavor;
                }
                return RowItemFragment.newInstance(row, section.isEnableTitle(), i);
            }
            default: {
                if (App.instance.component.sliderConfig().isLooping()) {
                    Fragment fragment = new LoopingSliderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("param_row", row);
                    fragment.setArguments(bundle);
                    return fragment;
                }
                Fragment fragment = new FeaturedSliderFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("param_row", row);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    /**
     * Starts the opening animation on the cast button; casting the background to AnimationDrawable
     * relies on cast_openning being an animation drawable, as onCastButtonClicked does too.
     */
    @Override
    public void onSelected() {
        if(castButton !=null) {
            castButton.setBackgroundResource(R.drawable.cast_openning);
            AnimationDrawable drawable = (AnimationDrawable) castButton.getBackground();
            drawable.start();
        }
    }

    /**
     * True only when the remote display config enables casting and castHidden is false; onStart,
     * onStop, updateToolBar and initCastDialogs all depend on it.
     */
    public final boolean isCastAvailable() {
        return (Boolean) RemoteConfigManager.observeDisplayConfig().f(AppConfig2::isCastEnabled).j(false) && !castHidden;
    }

    /**
     * With a session already available, asks before stopping: Yes resets the controller and cast
     * state through CastStopClickListener, No cancels, and the dialog cannot be dismissed any
     * other way. Otherwise discovery is paused, the connecting dialog is built if needed and
     * shown, and the button starts its opening animation.
     */
    public void onCastButtonClicked() {
        Timber.d("onChromeCastButtonClicked", new Object[0]);
        if (castManager.isAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.confirm_stop_casting);
            builder.setPositiveButton(R.string.yes, new CastStopClickListener(this));
            builder.setNegativeButton("No", CancelClickListener.INSTANCE);
            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Timber.d("opening connection");
            castManager.pauseDiscovery();
            if(connectingDialog == null){
                initCastDialogs();
            }
            if (connectingDialog != null) {
                connectingDialog.show();
            }
            if(castButton !=null) {
                castButton.setBackgroundResource(R.drawable.cast_openning);
                AnimationDrawable drawable = (AnimationDrawable) castButton.getBackground();
                drawable.start();
            }
        }
    }

    /**
     * The controller callbacks drive pairing: onConnected opens the pairing dialog, onReady closes
     * it and marks the button on, onDismiss asks for the pairing code, and onDisconnected and
     * onError reset the cast state.
     */
    @Override
    public void onConnected() {
        pairingDialog.show();
    }

    @Override
    public void onReady() {
        Timber.d("onRegisterSuccess", new Object[0]);
        if (pairingDialog.isShowing()) {
            pairingDialog.dismiss();
        }

        if(castButton !=null) castButton.setBackgroundResource(R.drawable.cast_on);
    }

    @Override
    public void onDismiss() {
        pairingCodeDialog.show();
    }

    @Override
    public void onDisconnected() {
        Timber.d("onConnectionEnded", new Object[0]);
        if (pairingDialog.isShowing()) {
            pairingDialog.dismiss();
        }
        resetCastState(false);
    }

    @Override
    public void onError() {
        Timber.d("onConnectionFailed", new Object[0]);
        // Only a failure shows the toast; a plain disconnect resets without one.
        resetCastState(true);
    }

    /**
     * Returns the cast button to its off icon and posts RadioToggleEvent(false) on the default
     * EventBus, then shows a short toast when asked; CastStopClickListener, onDisconnected and
     * onError all end here.
     */
    public void resetCastState(boolean displayError) {
        if(castButton !=null) castButton.setBackgroundResource(R.drawable.cast_off);
        EventBus.getDefault().post(new RadioToggleEvent(false));
        if (displayError) {
            Toast.makeText(getContext(), "Connection failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String toString() {
        // Gives for example "Home @123456", or "? @123456" before a section is set.
        String path = section != null ? section.getTitle() : "?";

        return path + " @" + hashCode();
    }

    /**
     * Returns at once, leaving the dialogs as they were, when casting is unavailable; otherwise it
     * refreshes the component's cast manager and builds all three dialogs again, replacing older
     * ones. The connecting dialog comes from the cast manager; the pairing dialog's OK only closes
     * it and its Cancel goes to DialogDismissListener; the code dialog's OK passes its numeric
     * input to SearchDialogListener and its Cancel goes to DialogConfirmListener.
     */
    public void initCastDialogs() {
        if(!isCastAvailable()) {
            Timber.w("casting disabled", new Object[0]);
            return;
        }
        App.instance.component.castManager().refresh();
        connectingDialog = castManager.createDialog(getActivity(), R.string.connect_message);
        if(connectingDialog != null)
        connectingDialog.setOnDismissListener(new PairingDismissListener(this));
        pairingDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.pairing_tv_dialog_title).setMessage(R.string.pairing_tv_dialog_description).setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, new DialogDismissListener(this)).create();
        EditText pairingCodeInput = new EditText(getActivity());
        pairingCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pairingCodeDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.pairing_code_dialog_title).setView(pairingCodeInput).setPositiveButton(R.string.ok, new SearchDialogListener(this, pairingCodeInput)).setNegativeButton(R.string.cancel, new DialogConfirmListener(this)).create();
    }
}

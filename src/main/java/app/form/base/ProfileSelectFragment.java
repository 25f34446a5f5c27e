/*
 * Lets the user build a screen name from three word slots and pick an avatar. A new profile passes
 * both to the register form, and an existing profile sends them as a profile update. onResume
 * loads the word lists and the first page of avatars every time the screen shows. Subclasses
 * supply the layout, avatar grid, adapter and pickers through the abstract methods, and report
 * picks back through setOption. The view must exist before onResume, since that method uses
 * bottomButton, avatarAdapter and swipeLayout.
 */
package app.form.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.CodesButton;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import e.o.b.a;
import androidx.fragment.app.FragmentManager;

import app.analytics.FlurryTracker;
import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.ModelCallback;
import app.api.request.call.TypedCallback;
import app.cache.NameResponse;
import app.core.RemoteConfigManager;
import app.config.RequestParams;
import app.config.UiHelper;
import app.model.Post;
import app.subscription.UserSessionHolder;
import app.image.ImageLoader;
import app.player.pager.RowListBaseFragment;
import app.section.SectionHost;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;
import h.a.j0.n_2;
import h.a.k0.c2;
import h.a.k0.d_2;
import h.a.k0.o2;
import h.a.k0.q2;
import h.a.k0.w0;
import h.a.k0.y0;
import h.a.k0.z0;
import h.a.t;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import timber.log.Timber;

abstract public class ProfileSelectFragment extends RowListBaseFragment implements DialogInterface.OnCancelListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AvatarAdapter.FragmentRef, AvatarAdapter.AvatarSelectionListener {

    public static final int DEFAULT_INDEX=0;

    public CodesButton bottomButton, randomButton;
    public ImageView currentAvatar;
    public RoundRectLayout currentAvatarLayout;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout swipeLayout;
    public TextView avatarText;
    /**
     * Always three slots, one per word list. An empty string marks a slot not yet chosen, which
     * blocks a new profile on submit.
     */
    public String selectedOptions[]={"","",""};
    public String screenName="";
    /**
     * Id of the chosen avatar. onResume resets it from the saved user when a user exists.
     */
    public String avatar="";
    /**
     * Null until assigned. The random button skips any list that is still null and assumes index 0
     * holds the empty entry.
     */
    public String[] optionsFirst;
    public String[] optionsSecond;
    public String[] optionsThird;
    public RecyclerView avatarList;
    public AvatarAdapter avatarAdapter;
    public ImageLoader imageLoader;
    public FontManager.TextStyle titleStyle2,bodyStyle;
    /**
     * Chooses between creating a profile and editing the saved one.
     */
    public boolean isNewProfile;

    public void setOption(int index,final String value){
        // Indexes past the last slot are ignored. Every accepted change rebuilds the displayed
        // name.
        if(index<selectedOptions.length){
            selectedOptions[index]=value;
            updateScreenName();
        }
    }

    public ProfileSelectFragment() {
        // Default used when no arguments are given; onCreate may override it.
        isNewProfile=true;
        imageLoader= App.instance.component.getImageLoader();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false for a missing key, so arguments without param_is_new
            // switch the screen to edit mode.
            isNewProfile=getArguments().getBoolean("param_is_new");
        }
        titleStyle2 = App.instance.component.getFontManager().getTitleStyle2();
        bodyStyle = App.instance.component.getFontManager().getBodyStyle();
    }

    @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(inflater,container,savedInstanceState);
        // onCreate has already run, so isNewProfile reflects the arguments.
        title = getString( isNewProfile ? R.string.choose_profile:R.string.my_profile );
        setupToolBar(view);
        return view;
    }

    @Override public void onDestroyView() {
        if(avatarList!=null){
            // Detaching lets the list's item views go with the destroyed view. onViewCreated
            // builds a fresh adapter next time.
            avatarList.setAdapter(null);
        }
        super.onDestroyView();
    }

    public final void styleButton(CodesButton button) {
        if (!App.instance.component.getDeviceInfo().isTablet()) {
            // -1 is MATCH_PARENT, so on phones the button spans its parent and on tablets it keeps
            // its layout width.
            button.getLayoutParams().width = -1;
        }
        button.setTypeface(titleStyle2.typeface);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleStyle2.size);
        button.setTextColor(textColor);
        button.setStyle(cardWidth, cardHeight, gapWidth, gapHeight,
                ViewUtils.dpToPx(40.0F));
        RemoteConfigManager.applyToView(button);
        // The fragment handles both buttons in onClick and tells them apart by view id.
        button.setOnClickListener(this);
    }

    public final void showProgress(int title) {
        // Returns early when detached, since the dialog needs the activity and getString needs an
        // attached fragment.
        if ( !isAdded() ) {
            return;
        }

        // One dialog is reused across calls, and only its title changes, for example loading names
        // versus updating the profile.
        if ( progressDialog == null ) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(getString(R.string.account_request_description));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override public void onClick(View view)  {
        switch (view.getId()) {
            case R.id.btnBottom:
                // The avatar must be non-null. A new profile also needs a non-empty avatar and no
                // empty slot, while an edit accepts any non-null avatar. For example,
                // {"Brave","","Fox"} fails for a new profile but passes for an edit.
                boolean valid = true;
                if (avatar != null) {
                    if (isNewProfile) {
                        if (!avatar.equals("")) {
                            // a new profile is only valid when no name part is left empty
                            o2 options = f.s.a.a.i_2.Y(selectedOptions);
                            n_2 isEmpty = EmptyStringPredicate.INSTANCE;
                            d_2 pipeline = (c2) options;
                            y0 matchKind = y0.ANY;
                            if ((Boolean) pipeline.p(new z0<>(q2.REFERENCE, matchKind, () -> new w0(matchKind, isEmpty)))) {
                                valid = false;
                            }
                        } else {
                            valid = false;
                        }
                    }
                } else {
                    valid = false;
                }
                if (valid) {
                    if (isNewProfile) {
                        if (isAdded()) {
                            HashMap<String, String> arguments = new HashMap<>();
                            // The name is lowercased with the default locale before it leaves the
                            // screen. The register form receives screenname and avatar as its
                            // arguments.
                            arguments.put("screenname", screenName.toLowerCase(Locale.getDefault()));
                            arguments.put("avatar", avatar);
                            FragmentManager fm = getParentFragmentManager();
                            a ft = new a(fm);
                            ft.j(R.id.rootLayout, AbstractFormFragment.newInstance("register", arguments,false), null);
                            ft.d(null);
                            ft.e();
                        }
                    } else{
                        // Edit path: shows the spinner dialog and sends profile_update with avatar
                        // and screenname as query parameters. ProfileUpdateListener receives the
                        // result typed as a Post.
                        showProgress(R.string.updating_profile_names);
                        Timber.d("updateProfile", new Object[0]);
                        ContentApi contentApi = App.instance.component.contentApi;
                        String name = screenName.toLowerCase(Locale.getDefault());
                        String avatarId = avatar;
                        ProfileUpdateListener listener=new ProfileUpdateListener(this);
                        ContentApi client = (ContentApi) contentApi;
                        RequestParams params = client.requestConfig.getParams("profile_update");
                        RequestBuilder request = client.requestManager.createRequest(params);
                        // avatar cannot be null here because validation rejected that case, so
                        // String.valueOf never yields the text "null".
                        request.queryParams.put("avatar", String.valueOf(avatarId));
                        request.queryParams.put("screenname", String.valueOf(name));
                        TypedCallback callback = new TypedCallback<>(Post.class, listener);
                        client.prepareRequest("profile_update", request);
                        client.requestManager.execute(request, callback);
                        ((FlurryTracker) App.instance.component.getTracker()).logEvent(R.string.event_registration_attempt);
                        ((FlurryTracker) App.instance.component.getTracker()).logEvent(R.string.event_login_register_successful);
                        ((FlurryTracker) App.instance.component.getTracker()).logEvent(R.string.event_update_requested);
                    }
                } else{
                    // Every failed check ends here with the same generic error dialog.
                    UiHelper.showAlertDialog( getActivity(),R.string.data_error_title,R.string.profile_select_error);
                }
                break;
            case R.id.btnRandom:
                // index 0 holds the empty entry, so picks start at 1
                Random random = new Random();
                if(optionsFirst!=null && optionsFirst.length>0){
                    // nextInt(length-1) gives 0 to length-2, so adding 1 yields 1 to length-1 and
                    // never the empty entry. For example, length 5 picks from 1 to 4.
                    int index = random.nextInt(optionsFirst.length-1)+1;
                    String option = optionsFirst[index];
                    // Slots are written directly rather than through setOption, so the name is
                    // rebuilt once at the end instead of three times.
                    selectedOptions[0] = option;
                    // Moves the subclass's picker for this slot to the randomly chosen position.
                    selectIndex(0,index);
                }
                if(optionsSecond!=null && optionsSecond.length>0){
                    int index = random.nextInt(optionsSecond.length-1)+1;
                    String option = optionsSecond[index];
                    selectedOptions[1] = option;
                    selectIndex(1,index);
                }
                if(optionsThird!=null && optionsThird.length>0){
                    int index = random.nextInt(optionsThird.length-1)+1;
                    String option = optionsThird[index];
                    selectedOptions[2] = option;
                    selectIndex(2,index);
                }
                updateScreenName();
                break;
        }
    }

    @Override public void onRefresh() {
        // Clearing first makes requestAvatars send start 0, so the list reloads from the
        // beginning.
        avatarAdapter.avatars.clear();
        requestAvatars();
        // The pull spinner is hidden at once and does not wait for the response.
        swipeLayout.setRefreshing(false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RelativeLayout progressLayout = view.findViewById(R.id.load_progres_layout);
        avatarText = (TextView) view.findViewById(R.id.textAvatar);
        avatarText.setTypeface(bodyStyle.typeface);
        avatarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyStyle.size);
        avatarText.setTextColor(textColor);
        avatarText.setText(getString(R.string.profile_select,getString(R.string._continue)));
        currentAvatar = (ImageView) view.findViewById(R.id.iv_current_avatar);
        // Must be found before the consumer runs, because the consumer styles this frame.
        currentAvatarLayout = (RoundRectLayout) view.findViewById(R.id.layout_current_avatar);
        // style the current avatar when a theme is present
        t style = themeStyle;
        AvatarLayoutConsumer consumer = new AvatarLayoutConsumer(this);
        Object value = style.a;
        if (value != null) {
            consumer.accept(value);
        }
        randomButton = (CodesButton) view.findViewById(R.id.btnRandom);
        styleButton(randomButton);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);
        avatarList = (RecyclerView) view.findViewById(R.id.rvAvatars);
        avatarList.setHasFixedSize(true);
        // The layout manager and adapter come from the subclass, and a new adapter is made each
        // time the view is created.
        avatarList.setLayoutManager( createLayoutManager() );
        avatarAdapter = createAdapter();
        avatarList.setAdapter(avatarAdapter);
        bottomButton = (CodesButton) view.findViewById(R.id.btnBottom);
        styleButton(bottomButton);
        // Called last, so subclasses find the buttons, list and adapter already set up.
        setupViews(view,savedInstanceState);
    }

    public abstract AvatarAdapter createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract View inflateLayout(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState);

    public abstract void setupViews(View view, Bundle savedInstanceState);

    /**
     * Gives slot index its word list.
     */
    public abstract void setOptions(int index,String[] values);

    /**
     * Moves slot index's picker to value, looking the value up in values.
     */
    public abstract void selectOption(int index, String value, String[] values);

    /**
     * Moves slot index's picker to a position in its list.
     */
    public abstract void selectIndex(int index, int position);

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the word lists are fetched again.
        // TabsLoadListener handles the names response.
        showProgress(R.string.getting_profile_names);
        ContentApi contentApi = App.instance.component.contentApi;
        TabsLoadListener listener = new TabsLoadListener(this);
        ContentApi client = (ContentApi) contentApi;
        RequestParams params = client.requestConfig.getParams("profile_names");
        RequestBuilder request = client.requestManager.createRequest(params);
        TypedCallback callback = new TypedCallback<>(NameResponse.class, listener);
        client.prepareRequest("profile_names", request);
        client.requestManager.execute(request, callback);
        // Edit mode shows the saved avatar image and a Save label. A new profile shows a
        // placeholder and a Continue label.
        if(!isNewProfile){
            bottomButton.setText(R.string.save);
            Post userProfile = UserSessionHolder.INSTANCE.getUser();
            if(userProfile!=null){
                imageLoader.loadImage(userProfile.getAvatar(), currentAvatar,R.drawable.avatar_list_placeholder);
            }
        }
        else{
            bottomButton.setText(R.string._continue);
            imageLoader.loadResource( R.drawable.profile_placeholder, currentAvatar );
        }
        Post userProfile = UserSessionHolder.INSTANCE.getUser();
        if ( userProfile != null ) {
            // A saved user's avatar id replaces the current choice here, so a pick made before the
            // screen was left is reset on return.
            avatar = userProfile.getAvatarId();
        }
        // Same reset as onRefresh: the avatar list restarts at start 0.
        avatarAdapter.avatars.clear();
        requestAvatars();
        swipeLayout.setRefreshing(false);
    }

    public void requestAvatars() {
        Timber.w("requesting avatars, start %s", new Object[]{avatarAdapter.getAvatarCount()});
        ContentApi contentApi = App.instance.component.contentApi;
        // start is the number of avatars already held, which pages the request. With 30 loaded,
        // the next call asks from 30. ProfileDataListener receives the page.
        int start = avatarAdapter.getAvatarCount();
        ProfileDataListener listener = new ProfileDataListener(this);
        ContentApi client = (ContentApi) contentApi;
        RequestParams params = client.requestConfig.getParams("profile_avatars");
        RequestBuilder request = client.requestManager.createRequest(params);
        Integer startIndex = start;
        request.queryParams.put("start", String.valueOf(startIndex));
        ModelCallback callback = new ModelCallback<>(listener);
        client.prepareRequest("profile_avatars", request);
        client.requestManager.execute(request, callback);
    }

    // trims and capitalizes each option, adds an empty first entry and sorts the result
    public final String[] capitalizeOptions(String[] values) {
        String[] options = new String[values.length + 1];
        options[0] = "";
        for (int i = 1; i <= values.length; i++) {
            String value = values[i - 1].trim();
            // Each value needs at least one character after trimming, because charAt(0) is read.
            options[i] = String.valueOf(value.charAt(0)).toUpperCase(Locale.getDefault()) + value.substring(1);
        }
        // "" orders before any non-empty string, so the empty entry stays at index 0 for the
        // random pick. The sort also gives the order that binarySearch needs in selectOption. For
        // example, {" zebra","apple "} becomes {"","Apple","Zebra"}.
        Arrays.sort(options);
        return options;
    }

    /**
     * Cancelling the dialog needs no action here.
     */
    @Override public void onCancel(DialogInterface dialog) {
    }

    public void updateScreenName(){
        // Empty slots still add separators. {"Brave","","Fox"} gives "Brave  Fox" with two spaces,
        // and {"Brave","",""} gives "Brave  ".
        screenName= TextUtils.join( " " ,selectedOptions);
        avatarText.setText(screenName);
    }

    public final void loadSavedProfile() {
        Timber.d("refreshUi", new Object[0]);
        // Only edit mode restores a saved name.
        if (!isNewProfile) {
            final Post userProfile = UserSessionHolder.INSTANCE.getUser();
            if (userProfile!=null && ! TextUtils.isEmpty(userProfile.getScreenName()) ) {
                screenName = userProfile.getScreenName();
                // split(" ") keeps an empty word between two spaces but drops trailing empty
                // words. So "brave  fox" gives three words with an empty middle, while "brave  "
                // gives only one.
                o2 words = f.s.a.a.i_2.Y( screenName.split( " " ) );
                g_2 trim = (g_2<String, String>) String::trim;
                o2 trimmed = ((c2) words).E(trim);
                o2 firstThree = ((c2) ((c2) trimmed).E(CapitalizeFunction.INSTANCE)).d(3L);
                selectedOptions = (String[]) ((c2) firstThree).G(StringArrayFactory.INSTANCE);
                // A saved name with fewer than three words leaves the other slots empty, as they are
                // for a new profile, so the wheels and Random can still fill all three.
                String[] slots = {"", "", ""};
                System.arraycopy(selectedOptions, 0, slots, 0, selectedOptions.length);
                selectedOptions = slots;
                // After the copy there are always three slots, so this check holds whenever it is
                // reached.
                if(selectedOptions!=null && selectedOptions.length>2){
                    // Each saved word is found by binary search in its sorted list, so it must
                    // match the list's capitalization exactly to move the wheel.
                    selectOption(0,selectedOptions[0],optionsFirst);
                    selectOption(1,selectedOptions[1],optionsSecond);
                    selectOption(2,selectedOptions[2],optionsThird);
                }
                updateScreenName();
            }
            t observable = activityObservable();
            ContentEventHandler handler = ContentEventHandler.instance;
            Object value = observable.a;
            if (value != null) {
                handler.accept((SectionHost) value);
            }
        }
    }
}

/*
 * Shows one TV section as a scrolling column of row fragments, headed by a toolbar, a banner or
 * the space of a video playing above. onCreate reads theme values and gets the profile and video
 * view models. onViewCreated binds the views, chooses the header layout and starts following the
 * video height. onResume fills the rows through updateRows, which hands each entry of the current
 * section to RowFragmentConsumer. The EventBus subscriptions for footer updates, scroll-to-row
 * requests and focus refreshes are live only between onResume and onPause.
 */
package app.section;

import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.tv.TVBanner;
import com.prinorix.ui.view.custom.tv.TVFooter;
import com.prinorix.ui.view.custom.tv.TVSectionLinearLayout;
import com.prinorix.ui.view.custom.tv.TVToolBar;
import com.starmedia.lava.R;

import app.config.Section2;
import app.config.ThemeStyle;
import app.deeplink.ListPositionState;
import app.core.events.RowPositionEvent;
import app.events.ScrollToRowEvent;
import app.events.FooterUpdateEvent;
import app.core.events.ui.RowsLayoutUpdateEvent;
import app.core2.AdConfig;
import app.model.ButtonAction;
import app.model.ContentItem;
import app.model.InfoCard;
import app.ui.flow.ProfileViewModel;
import app.ui.helpers.ViewUtils;
import app.linear.LinearVideoViewModel;

import java.io.StringWriter;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public class TvSectionFragment extends BaseFragment implements TVSectionLinearLayout.NavigationListener, ToolBarOwner {

    /**
     * Its progress value is used as the pixel height of the video playing above the rows.
     * onViewCreated reads it once, and showVideoHeader then follows it.
     */
    public LinearVideoViewModel headerViewModel;
    public ProfileViewModel pageViewModel;
    /**
     * Kept across view recreations: onViewCreated reads the old instance to restore the selected
     * row before replacing it.
     */
    public TVSectionLinearLayout rowsLayout;
    public boolean bannerEnabled;
    public boolean hideFooter;
    /**
     * In dp. Applied as the rows' top margin through dpToPx only when the banner is on and no
     * video shows.
     */
    public float topMargin;
    /**
     * headerHeight is in dp and goes through dpToPx, while headerOffset is added unchanged after
     * that conversion. For example, 96 + 20 = 116 when dpToPx gives 96.
     */
    public float headerHeight;
    public int headerOffset;

    public TVToolBar toolBar;
    public TVFooter footer;
    public LinearLayout bannerGradient;
    public TVBanner banner;
    public Space videoHeaderSpace;

    /**
     * In this class it is used only by onFooterUpdate, which clears all of its pending messages
     * before each post.
     */
    public final Handler handler = new Handler();

    /**
     * Set from the profile by updateRows. onScrollToRowEvent compares event names against it, and
     * toString prints its title.
     */
    public Section2 section;

    public TvSectionFragment() {}

    @Override
    public void onCreate( final Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        Timber.d( "onCreate" );

        this.bannerEnabled =
                (Boolean) this.themeStyle
                         .f( BannerEnabledFunction.instance )
                         .j( Boolean.FALSE );

        this.hideFooter =
                this.themeStyle
                         .f( ThemeStyle::isTvFooterHidden )
                         .j( false );

        this.topMargin =
                this.themeStyle
                         .f( ThemeStyle::getBannerHeight )
                         .j( 0f );


        this.headerHeight =
                this.themeStyle
                        .f( ThemeStyle::getTvHeaderHeight )
                        .j( 0f );

        this.headerOffset =
                this.themeStyle
                        .f( ThemeStyle::resolveTvHeaderTopMargin )
                        .j( 0 );

        // Both view models are requested from requireActivity(), so onCreate needs the fragment to
        // be attached to an activity.
        this.pageViewModel = new e.r.c0( this.requireActivity() ).a( ProfileViewModel.class );

        this.headerViewModel = new e.r.c0( this.requireActivity() ).a( LinearVideoViewModel.class );

    }

    @Override
    public View onCreateView( @NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState ) {

        Timber.d( "onCreateView" );

        // No parent is passed, so the layout's root gets no layout params from a container at
        // inflation.
        return inflater.inflate( R.layout.fragment_tv_section, null );
    }

    @Override
    public void onViewCreated( @NonNull final View view, @Nullable final Bundle savedInstanceState ) {

        super.onViewCreated( view, savedInstanceState );

        Timber.d( "onViewCreated" );

        this.toolBar = view.findViewById( R.id.tvToolBar );
        this.footer = view.findViewById( R.id.footerView );
        this.bannerGradient = view.findViewById( R.id.bannerFooterGradient );
        this.banner = view.findViewById( R.id.bannerView );
        this.videoHeaderSpace = view.findViewById( R.id.space_video_header );

        this.pageViewModel.currentProfile.e( this.getViewLifecycleOwner(), new SectionDataObserver( this ) );

        if ( this.hideFooter ) {
            this.footer.setVisibility( View.GONE );
        }

        // The banner hides the toolbar and the footer, whatever hideFooter says, and shows the
        // banner gradient at alpha 0.7.
        if ( this.bannerEnabled ) {

            this.banner.setVisibility( View.VISIBLE );

            this.hideToolBar();

            footer.setVisibility( View.GONE );

            bannerGradient.setVisibility( View.VISIBLE );

            bannerGradient.setAlpha( 0.7f );

            String accentColor = (String) this.themeStyle
                    .f( new ResolveColorFunction( this ) )
                    .j( null );

            // Only a color containing # gets a gradient. Longer values are cut to 7 characters
            // before the suffixes are added, so #1A2B3C80 gives #1A2B3Cff and #1A2B3C00, the first
            // drawn at the bottom under BOTTOM_TOP.
            if ( null != accentColor && accentColor.contains( "#" ) ) {

                if ( accentColor.length() > 7 ) {
                    accentColor = accentColor.substring( 0, 7 );
                }

                final String startColor = accentColor + "ff";
                final String endColor = accentColor + "00";
                final GradientDrawable gradientDrawable2 = new GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{ ViewUtils.parseColor( startColor ), ViewUtils.parseColor( endColor ) } );

                gradientDrawable2.setCornerRadius( 0f );
                bannerGradient.setBackground( gradientDrawable2 );
            }
        }
        else {
            this.banner.setVisibility( View.GONE );
        }

        final TVSectionLinearLayout previousRows = this.rowsLayout;
        this.rowsLayout = view.findViewById( R.id.rows );
        this.rowsLayout.setNavigationListener( this );

        final int videoHeight = (Integer) h.a.t.h( (Integer) headerViewModel.progress.d() ).j( 0 );

        videoHeaderSpace.getLayoutParams().height = videoHeight;

        // A video height wins over the banner, and the banner over the toolbar header, as in
        // showVideoHeader. Only the banner case also moves the rows down by topMargin.
        if ( videoHeight > 0 ) {

            this.hideToolBar();
        }
        else if ( this.bannerEnabled ) {

            this.rowsLayout.setHeaderItemHeight( 0 );

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rowsLayout.getLayoutParams();

            params.topMargin = ViewUtils.dpToPx( topMargin );

            this.rowsLayout.setLayoutParams( params );
        }
        else {
            this.rowsLayout.setHeaderItemHeight( ViewUtils.dpToPx( this.headerHeight ) + this.headerOffset );
        }

        // firstItemIndex 1 makes onScrollToRowEvent count visible rows from child 1. Selection
        // defaults to child 1 until a previous layout supplies its own.
        this.rowsLayout.firstItemIndex = 1;
        this.rowsLayout.setSelectedItem( 1 );
        // Back from a screen over the section (the view made again), the row the user left takes
        // the focus again.
        if ( null != previousRows ) {
            this.rowsLayout.setSelectedItem( previousRows.selectedItem );
            this.rowsLayout.post( this.rowsLayout::updateFocus );
        }
        // A video that starts or stops above the rows while they are shown (the TV's inline
        // player) moves them below it, or up again.
        this.headerViewModel.progress.e( this.getViewLifecycleOwner(), height -> this.showVideoHeader( (Integer) height ) );
        // ScrollDelayRunnable sets the duration to 300 one second later. Scroll-to-row animations
        // run at least two seconds after onResume, so they find 300 unless it was changed in
        // between.
        this.rowsLayout.postDelayed( new ScrollDelayRunnable( this ), 1000 );
    }

    /**
     * Label priority is the info card action's text mapped by ActionLabelFunction, then the
     * playing label when the current item's primary-or-id equals id, then the default label.
     * isPlaying is computed even when a label has already won.
     */
    public final String resolveFooterLabel( final ContentItem posterItem, final String id ) {

        final String footerLabel = (String) posterItem
                 .getInfoCard()
                 .f( InfoCard::getAction )
                 .a( Objects::nonNull )
                 .f( ButtonAction::getText )
                 .f( new ActionLabelFunction( this ) )
                 .j( null );

        final boolean isPlaying = App.instance.component.playback().currentItem()
                        .f( ContentItem::getPrimaryOrId)
                        .f( playingId -> playingId.equals(id) )
                        .j( false );

        if ( null != footerLabel ) {
            return footerLabel;
        }
        else if ( isPlaying ) {
            return getString( R.string.tv_footer_label_playing );
        }

        return getString( R.string.tv_footer_label );
    }

    @Override
    public void onStart() {

        super.onStart();

        Timber.d( "onStart" );
    }

    @Override
    public void onStop() {

        super.onStop();

        Timber.d( "onStop" );
    }

    @org.greenrobot.eventbus.Subscribe( threadMode = ThreadMode.MAIN )
    public void onFooterUpdate( final FooterUpdateEvent event ) {

        // Clearing every pending callback first collapses bursts. Events at 0 ms and 50 ms leave
        // only the second, whose FooterUpdateTask runs at 150 ms.
        this.handler.removeCallbacksAndMessages( null );

        this.handler.postDelayed( new FooterUpdateTask( this, event ), 100 );
    }

    @org.greenrobot.eventbus.Subscribe( threadMode = ThreadMode.MAIN )
    public void onScrollToRowEvent( final ScrollToRowEvent event ) {

        final int index = event.position;
        final String rowType = event.section;

        /* Retrieve the last saved row position state */
        final int rowItemIndex = ListPositionState.getInstance().getRowItemIndex();
        final boolean rowTypeLink = ListPositionState.getInstance().getRowTypeLink();

        // Acts only on a non-negative position aimed at this section by case-insensitive name.
        // rowItemIndex and rowTypeLink are read now, not when the delayed task runs 2000 ms later.
        if ( index > -1 && rowType.equalsIgnoreCase( this.section.getSection() ) ) {

            this.rowsLayout.postDelayed( () -> {

                // The raw index is selected and focused first, then replaced below by the resolved
                // child.
                this.rowsLayout.setSelectedItem( index );

                this.rowsLayout.updateFocus();

                TVSectionLinearLayout rowsLayout = this.rowsLayout;

                int updatedIndex = index;

                int startingIndex;

                /* If row is not link type, map the index to the visible child and adjust by 1 */
                if ( !rowTypeLink ) {

                    int childCount = rowsLayout.getChildCount();
                    startingIndex = rowsLayout.firstItemIndex;
                    int visibleIndex = 0;

                    // Example: firstItemIndex is 1, children 1, 3 and 4 are visible, and child 2
                    // is gone. Index 1 passes child 1 (visible count 0) and stops at child 3
                    // (count 1), so child 3 is scrolled to and the event carries 2. With too few
                    // visible children the index stays unchanged.
                    for (int i = startingIndex; i < childCount; i++) {

                        final View subView = rowsLayout.getChildAt( i );

                        if ( subView.getVisibility() == View.VISIBLE ) {

                            if ( visibleIndex >= updatedIndex ) {
                                updatedIndex = i;
                                break;
                            }

                            visibleIndex++;
                        }
                    }

                    startingIndex = updatedIndex;

                    updatedIndex -= 1;
                }
                else {
                    startingIndex = updatedIndex;
                }

                // childAt is null if startingIndex is past the last child, and nothing is scrolled
                // then.
                final View childAt = rowsLayout.getChildAt( startingIndex );

                if ( null == childAt ) {
                    return;
                }

                rowsLayout.setSelectedItem( startingIndex );

                // Scrolls so the child's top sits scrollOffset pixels below the layout's top edge,
                // over scrollDuration.
                ObjectAnimator animator = ObjectAnimator.ofInt( rowsLayout,
                        "scrollY", ( (int) childAt.getY() - rowsLayout.scrollOffset ) );

                animator.setDuration( rowsLayout.scrollDuration );
                animator.start();
                childAt.requestFocus();

                /* Post the resolved row and item index */
                EventBus.getDefault().post( new RowPositionEvent( updatedIndex, rowItemIndex, rowType ) );

            }, 2000 );
        }
    }

    @Override
    public void onDataCleared() {}

    @Override
    public void onResume() {

        super.onResume();

        Timber.d( "onResume" );

        // Rows are filled before registering, so subscribed events arrive only after updateRows
        // has run, and until onPause unregisters. The register and unregister calls must stay
        // paired, because EventBus rejects a second registration.
        this.updateRows();

        EventBus.getDefault().register( this );
    }

    @Override
    public void onPause() {
        super.onPause();

        Timber.d( "onPause" );

        EventBus.getDefault().unregister( this );
    }

    @Override
    public void updateToolBar() {

        // The toolbar is null until onViewCreated, so calls that arrive earlier, for example from
        // an observer, do nothing.
        if ( null != this.toolBar ) {
            this.toolBar.refresh();
        }
    }

    @org.greenrobot.eventbus.Subscribe( threadMode = ThreadMode.MAIN )
    public void onUpdateRowsLayout( final RowsLayoutUpdateEvent event ) {

        Timber.d( "Updated focus in Section Fragment : %s", this.rowsLayout.hasFocus() );

        final Object layout = h.a.t.h( this.rowsLayout ).a;

        if ( null != layout ) {
            ( (TVSectionLinearLayout) layout ).updateFocus();
        }
    }

    /**
     * requireView throws IllegalStateException when no view exists, so this must run only while
     * the view is alive.
     */
    public final void hideToolBar() {

        this.toolBar.setVisibility( View.GONE );

        this.requireView().findViewById( R.id.toolBarMarginSpace )
                .getLayoutParams()
                .height = 0;
    }

    /**
     * The rows begin below the video playing above them, their first row scrolling up to there,
     * without the toolbar; with no video (0) below the toolbar or the banner again.
     */
    public final void showVideoHeader( final int videoHeight ) {

        if ( videoHeight > 0 ) {
            this.hideToolBar();
            this.rowsLayout.setHeaderItemHeight( videoHeight );
        }
        else {
            // With no video, this restores the header height that onViewCreated picks for the
            // banner or the toolbar, for example 96 + 20 = 116 px when dpToPx gives 96.
            this.toolBar.setVisibility( this.bannerEnabled ? View.GONE : View.VISIBLE );
            this.rowsLayout.setHeaderItemHeight( this.bannerEnabled ? 0 : ViewUtils.dpToPx( this.headerHeight ) + this.headerOffset );
        }
    }

    public final void updateRows() {

        Timber.d( "updateRows" );

        // Nothing happens until currentProfile.d() is non-null. updateRows runs again on each
        // onResume.
        if ( null != pageViewModel.currentProfile.d() ) {

            this.section = pageViewModel.currentProfile.d();

            // A fresh counter per call means indices restart at 0 on each pass. Since existing
            // tags are skipped, only newly added rows take indices.
            final AtomicInteger counter = new AtomicInteger();

            final Object entries = h.a.t.h( this.section )
                     .f( Section2::getEntries )
                     .f( f.s.a.a.i_2::k0 )
                     .a;

            // Falls back to an empty stream when the section has no entries
            ( (h.a.k0.o2) ( null == entries ? f.s.a.a.i_2.A() : entries ) )
                     .d( AdConfig.getMaxRows( false, true ) )
                     .a( new RowFragmentConsumer( this, counter ) );
        }
    }

    @Override
    public String toString() {

        // Gives text such as Sports @12345, or ? @12345 before updateRows has set a section.
        final String title = ( null != this.section ? this.section.getTitle() : "?" );

        return new StringWriter()
                .append( title ).append( " @" )
                .append( String.valueOf( this.hashCode() ) )
                .toString();
    }

}

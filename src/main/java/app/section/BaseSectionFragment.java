/*
 * Abstract list fragment that turns key actions into selection moves in a SelectableListAdapter
 * and scrolls the list to the selection. Each action reads the adapter through getPageObservable,
 * runs it through small mapping and filter classes, and gives a non-null result to a consumer, or
 * to SelectionFallbackTask for onLeft and selectItem. onCreate creates the selectionLayout that
 * restoreScrollPosition targets and FooterUpdateRunnable starts, so both need onCreate to have
 * run. onViewCreated attaches the key router and the focus listener to the root view.
 */
package app.section;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinorix.app.App;

import app.input.keys.KeyActions;
import app.input.keys.KeyEventRouter;
import app.ui.browse.SelectableListAdapter;
import app.ui.group.ItemListFragment;
import app.core.ui.widget.recycler.scroll.RowSmoothScroller;
import timber.log.Timber;

public abstract class BaseSectionFragment extends ItemListFragment implements KeyActions {

    /**
     * Built around this fragment and installed as the root view's key listener in onViewCreated.
     */
    public final KeyEventRouter keyListener = new KeyEventRouter( this );

    /**
     * A RowSmoothScroller created in onCreate, and null before that.
     */
    public e.y.b.o_2 selectionLayout;

    public boolean focusEnabled;

    public abstract void bindRows();

    /**
     * PageSelector ignores the wrapped value and returns this.adapter cast to
     * SelectableListAdapter, so an adapter of any other type throws ClassCastException.
     */
    public final h.a.t< SelectableListAdapter > getPageObservable() {

        return h.a.t.h( this.adapter )
                .f( new PageSelector( this ) );
    }

    /**
     * The FocusChangeConsumer, which holds the focus flag, runs only when page.a is non-null.
     */
    public void handleFocusChange( final boolean focused ) {

        Timber.d(
                "onFocusChanged: " + focused + " " + this );

        final h.a.t< SelectableListAdapter > page = this.getPageObservable();
        final FocusChangeConsumer consumer = new FocusChangeConsumer( this, focused );
        final Object value = page.a;

        if ( null != value ) {
            consumer.accept( value );
        }
    }

    /**
     * SelectionFallbackTask is built on every call but runs only when maybe.a is null. Otherwise
     * the scroll to the selected position is restored.
     */
    public void selectItem( final int position ) {

        final h.a.t maybe = this.getPageObservable()
                .f( new SelectPositionFunction( position ) )
                .a( SelectionResultFilter.instance );

        final SelectionFallbackTask fallback = new SelectionFallbackTask( this );
        if ( null != maybe.a ) {
            restoreScrollPosition();

        } else {
            fallback.run();
        }
    }

    /**
     * The order matters. The scroller target is set first, and the scroll start is posted to the
     * recycler view so that it runs on a later main-thread pass. bindRows then runs at once. A
     * null position leaves the previous target in place.
     */
    public final void restoreScrollPosition() {

        final Object position = this.getPageObservable()
                .f( SelectableListAdapter::getSelectedPosition )
                .a;

        if ( null != position ) {
            this.selectionLayout.setTargetPosition((Integer) position);
        }

        this.recyclerView.post( new FooterUpdateRunnable( this ) );

        this.bindRows();
    }

    /**
     * Always returns true, even at the last item. There FocusNextFunction returns false and
     * TruthyFilter rejects false, so NextItemConsumer does not get the value.
     */
    @Override
    public boolean onRight( final View target ) {

        final h.a.t next = this.getPageObservable()
                .f( FocusNextFunction.instance )
                .a( TruthyFilter.instance );

        final NextItemConsumer consumer = new NextItemConsumer( this );
        final Object value = next.a;

        if ( null != value ) {
            consumer.accept( value );
        }

        return true;
    }

    /**
     * Works like onRight for the previous item, except that a null result runs
     * SelectionFallbackTask. Also always returns true.
     */
    @Override
    public boolean onLeft( final View target ) {

        final h.a.t previous = this.getPageObservable()
                .f( FocusPreviousFunction.instance )
                .a( BooleanPassFilter.instance );

        final PreviousItemConsumer consumer = new PreviousItemConsumer( this );
        final SelectionFallbackTask fallback = new SelectionFallbackTask( this );
        final Object value = previous.a;

        if ( null != value ) {
            consumer.accept( value );
        } else {
            fallback.run();
        }

        return true;
    }

    @Override
    public void onCreate( final Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        this.focusEnabled = (Boolean) this.themeStyle.f( BannerEnabledFunction.instance )
                .j( Boolean.FALSE );

        this.selectionLayout = new RowSmoothScroller( this.getContext() );
    }

    @Override
    public void onViewCreated( @NonNull final View view, @Nullable final Bundle savedInstanceState ) {

        super.onViewCreated( view, savedInstanceState );

        // Made focusable so the root view can take focus and receive key events for keyListener.
        view.setFocusable( true );
        view.setOnKeyListener( keyListener );
        view.setOnFocusChangeListener( new ViewFocusListener( this ) );

        App.instance.component.playback().currentItemData().e(
                this.getViewLifecycleOwner(), new CurrentItemObserver( this ) );
    }

    @Override
    public boolean onCenter( final View target ) {

        // FragmentTypeFilter comes before ItemCastFunction, so the downcast cannot fail. The
        // selected item must then pass FilterPredicate before SelectedItemConsumer gets it, and
        // true is returned either way.
        final h.a.t selected = h.a.t.h( this.adapter )
                .a( FragmentTypeFilter.instance )
                .f( ItemCastFunction.instance )
                .f( SelectableListAdapter::getSelectedItem )
                .a( new FilterPredicate( this ) );

        final SelectedItemConsumer consumer = new SelectedItemConsumer( this );
        final Object value = selected.a;

        if ( null != value ) {
            consumer.accept( value );
        }

        return true;
    }

    /**
     * This and the key actions after it return false, unlike onRight, onLeft and onCenter, which
     * always return true.
     */
    @Override
    public boolean onCenterLongPress( final View target ) {

        return false;
    }

    @Override
    public boolean onUp( final View target ) {

        return false;
    }

    @Override
    public boolean onDown( final View target ) {

        return false;
    }

    @Override
    public boolean onBack( final View target ) {

        return false;
    }

    @Override
    public boolean onMenu( final View target ) {

        return false;
    }

    @Override
    public boolean onAudioTrack( final View target ) {

        return false;
    }

    @Override
    public boolean onCaptions( final View target ) {

        return false;
    }

    @Override
    public boolean onPlayPause( final View target ) {

        return false;
    }
}

/*
 * Fragment showing a header image for one page, identified by a position that survives recreation.
 * onCreate reads the position, onSaveInstanceState writes it under "position", and onViewCreated
 * binds the image view and hands the session's items holder value to PlaybackObserverConsumer.
 */
package app.player.pager2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.section.BaseFragment;

import h.a.t;

public class PageVideoHeaderFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;
    public ImageView imageView;
    public int position = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The position is read from the saved bundle through ArgumentsSupplier and
        // PositionArgExtractor; the 0 given to the chain matches DEFAULT_POSITION.
        this.position = ((Integer) t.h(bundle).i(new ArgumentsSupplier(this)).f(PositionArgExtractor.INSTANCE).j(0)).intValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_page_video_header, viewGroup, false);
    }

    @Override // app.section.BaseFragment
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putSerializable("position", Integer.valueOf(this.position));
        super.onSaveInstanceState(bundle);
    }

    @Override // app.section.BaseFragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.imageView = (ImageView) view.findViewById(R.id.image_player);
        t session = App.instance.component.sessionManager().getItemsHolder();
        PlaybackObserverConsumer consumer = new PlaybackObserverConsumer(this);
        // The consumer runs only when the holder's value is non-null, and imageView is already set
        // by the time it runs.
        Object value = session.a;
        if (value != null) {
            consumer.accept(value);
        }
    }
}

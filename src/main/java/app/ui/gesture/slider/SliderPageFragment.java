/*
 * Fragment for one slider page: newInstance stores the item in the argument bundle, onCreate reads
 * it back, and onViewCreated loads its picture into the image view and makes the whole page
 * clickable. Taps are not handled here but passed on to the parent fragment when it is a
 * View.OnClickListener.
 */
package app.ui.gesture.slider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.model.ContentItem;
import app.section.BaseFragment;
import app.ui.helpers.ViewUtils2;

/**
 * One page of a featured slider: the item's widescreen picture (or its thumbnail). A tap goes to
 * the slider holding the page, which opens the current item.
 */
public class SliderPageFragment extends BaseFragment implements View.OnClickListener {

    public ContentItem item;
    public ImageView imageView;

    /**
     * The item travels in the arguments rather than a constructor so it comes back when the system
     * recreates the fragment.
     */
    public static SliderPageFragment newInstance(ContentItem item) {
        SliderPageFragment fragment = new SliderPageFragment();
        Bundle arguments = new Bundle();
        // This key has to match the one read in onCreate.
        arguments.putSerializable("param_object", item);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments item stays null and the page gets no picture and no description.
        if (getArguments() != null) {
            item = (ContentItem) getArguments().getSerializable("param_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slider_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.image);
        if (item != null) {
            // The widescreen url is used whenever it is non-null; the thumbnail only when it is
            // null.
            String url = item.getWidescreenThumbnailUrl() != null ? item.getWidescreenThumbnailUrl() : item.getThumbnailUrl();
            // A null or empty url leaves the image view as inflated.
            if (!TextUtils.isEmpty(url)) {
                App.instance.component.imageLoader().loadPlain(url, imageView);
            }
            // The title serves as the picture's accessibility text.
            imageView.setContentDescription(item.getTitle());
        }
        // The listener sits on the root view, so a tap anywhere on the page counts.
        view.setOnClickListener(this);
        ViewUtils2.applyRipple(view);
    }

    @Override
    public void onClick(View view) {
        // With any other parent, or none, the tap is ignored.
        if (getParentFragment() instanceof View.OnClickListener) {
            ((View.OnClickListener) getParentFragment()).onClick(view);
        }
    }
}

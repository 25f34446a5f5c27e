/*
 * Fragment showing one ContentItem passed as the serializable argument "param_object". onCreate
 * reads it; onViewCreated closes the screen if it is missing, and otherwise binds the image, title
 * and description, wires the image, play and close buttons, and hands the footer to bindActions.
 * Subclasses override the bind methods; onActionClick routes the item through Router.
 */
package app.player.pager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.deeplink.Router;
import app.image.ImageLoader;
import app.model.ContentItem;
import app.section.BaseFragment;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

/**
 * The details of one item, opened inside its row: the item's image, title and description, the
 * button that opens the item and, in the footer, the actions a subclass adds (favourite,
 * download, playlist, share). The close button, like back, returns to the row.
 */
public class BaseItemFragment extends BaseFragment {

    /**
     * Null until onCreate reads the arguments; the bind methods dereference it, so they rely on
     * the null check in onViewCreated.
     */
    public ContentItem object;
    /**
     * Taken from the app component when the fragment object is built, so App.instance must exist
     * by then.
     */
    public ImageLoader imageLoader = App.instance.component.imageLoader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the item stays null and onViewCreated closes the screen.
        if (getArguments() != null) {
            object = (ContentItem) getArguments().getSerializable("param_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_row_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (object == null) {
            // Returning right after closing keeps every bind call below from touching a null item.
            closeScreen();
            return;
        }
        ImageView imageView = view.findViewById(R.id.image);
        bindImage(imageView);
        imageView.setOnClickListener(new FragmentClickListenerB(this));
        bindTitle((TextView) view.findViewById(R.id.titleView));
        bindDescription((TextView) view.findViewById(R.id.descriptionView));
        View playButton = view.findViewById(R.id.play);
        playButton.setOnClickListener(new FragmentClickListener(this));
        ViewUtils2.applyRipple(playButton);
        View closeButton = view.findViewById(R.id.close);
        closeButton.setOnClickListener(new CloseItemClickListener(this));
        ViewUtils2.applyRipple(closeButton);
        bindActions(view.findViewById(R.id.layoutItemActions));
    }

    public void bindImage(ImageView imageView) {
        // Prefers the widescreen thumbnail whenever it is non-null; e.g. a null widescreen URL
        // with a set thumbnail loads the thumbnail, and when both are null the image view is left
        // as it is.
        String url = object.getWidescreenThumbnailUrl() != null ? object.getWidescreenThumbnailUrl() : object.getThumbnailUrl();
        if (!TextUtils.isEmpty(url)) {
            imageLoader.loadPlain(url, imageView);
        }
    }

    public void bindTitle(TextView titleView) {
        // Layouts without a title view are allowed; the title is then skipped.
        if (titleView == null) {
            return;
        }
        ViewUtils.applyTextStyle(titleView, fontManager.getPrimaryStyle(), textColor);
        titleView.setText(object.getTitle());
    }

    public void bindDescription(TextView descriptionView) {
        if (descriptionView == null) {
            return;
        }
        ViewUtils.applyTextStyle(descriptionView, fontManager.getSecondaryStyle(), textColor);
        String description = object.getDescription();
        descriptionView.setText(description);
        // A null or empty description hides the view as GONE, so it takes no space in the layout.
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds the item's actions in the footer; a plain item has none, so the footer is hidden.
     */
    public void bindActions(View footerView) {
        // Null-tolerant, so layouts without a footer work; subclasses with actions override this.
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the item, as a tap on it in a list does.
     */
    public void onActionClick() {
        Router.routeObject(object);
    }
}

/*
 * Observer for Post values that loads the post's avatar into a toolbar badge's icon view, using
 * the badge style's icon as the placeholder when it names a drawable.
 */
package app.section;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.starmedia.lava.R;

import app.config.BorderStyle;
import app.model.Post;
import app.ui.helpers.ViewUtils;
import app.ui.widget.BadgeView;

public final class RowIconObserver implements Observer<Post> {

    public final SectionFragment fragment;
    public final BadgeView buttonView;
    public final BorderStyle rowData;

    public RowIconObserver(SectionFragment fragment, BadgeView buttonView, BorderStyle rowData) {
        this.fragment = fragment;
        this.buttonView = buttonView;
        this.rowData = rowData;
    }

    @Override
    public final void onChanged(Post it) {
        // A null post or an empty avatar leaves the badge's current icon untouched.
        if (it != null && !TextUtils.isEmpty(it.getAvatar())) {
            String imageUrl = it.getAvatar();
            int resourceId = ViewUtils.getDrawableId(this.fragment.getContext(), this.rowData.getIcon());
            // A result of 0 is treated as no drawable, so the generic profile placeholder is used
            // instead.
            if (resourceId != 0) {
                this.buttonView.loadImage(this.buttonView.iconView, imageUrl, resourceId);
            } else {
                this.buttonView.loadImage(this.buttonView.iconView, imageUrl, R.drawable.profile_placeholder);
            }
        }
    }
}

/*
 * Receives a value cast to Post and passes its avatar URL to the app's image loader, giving the
 * default avatar as the fallback resource. When the profile is null or its URL is empty, it sets
 * the default avatar directly, and that branch skips a null image view.
 */
package app.drawer;

import android.text.TextUtils;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.model.Post;

/**
 * Shows the profile's avatar, or the default avatar when the profile has none.
 */
public final class AvatarBinder implements e.r.t {

    public final MainDrawerMenu menu;
    public final ImageView avatar;

    public AvatarBinder(MainDrawerMenu _menu, ImageView _a) {
        menu = _menu;
        avatar = _a;
    }

    @Override
    public final void a(Object value) {
        Post profile = (Post) value;
        String avatarUrl = profile != null ? profile.getAvatarUrl() : null;
        if (!TextUtils.isEmpty(avatarUrl)) {
            App.instance.services.imageLoader().load(avatarUrl, avatar, R.drawable.feature_avatar);
        } else if (avatar != null) {
            avatar.setImageResource(R.drawable.feature_avatar);
        }
    }

}

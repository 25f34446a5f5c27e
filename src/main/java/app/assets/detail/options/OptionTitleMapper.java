/*
 * Formats a title string into the option_title resource template using the fragment's getString.
 */
package app.assets.detail.options;

import com.starmedia.lava.R;

public final class OptionTitleMapper implements h.a.j0.g_2 {
    public final VideoInfoFragment fragment;

    public OptionTitleMapper(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public Object apply(Object o) {
        String title = (String) o;
        return fragment.getString(R.string.option_title, title);
    }
}

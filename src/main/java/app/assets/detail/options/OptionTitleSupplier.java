/*
 * Builds the fallback option title. It resolves a title resource from the option's association
 * type name through AssociationType, with more_info passed to the chain, and formats that string
 * into option_title.
 */
package app.assets.detail.options;

import com.starmedia.lava.R;

import app.model.ContentItem;
import app.model.association.AssociationType;

public final class OptionTitleSupplier implements h.a.j0.o_2 {
    public final VideoInfoFragment fragment;
    public final ContentItem option;

    public OptionTitleSupplier(VideoInfoFragment fragment, ContentItem option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override public String get() {
        int res = (Integer) AssociationType.fromName(option.getAssociationType())
                .f(AssociationType::getTitleRes)
                .j(R.string.more_info);
        return fragment.getString(R.string.option_title, fragment.getString(res));
    }
}

/*
 * Screen for one category's section. onCreate takes the category from the arguments, or only its
 * id when no category object was passed. onViewCreated applies the theme background, updates the
 * toolbar, and then either shows the section already held or requests it by id. The server reply
 * goes to a SectionResponseHandler, which receives this fragment.
 */
package app.social.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.api.request.ContentApi;
import app.config.ThemeStyle;
import feed.item.CategoryItem;
import app.columns.ColumnGroupFragment;
import app.ui.helpers.ViewUtils;

public class CategoryDetailFragment extends ColumnGroupFragment {
    public String categoryId;
    public CategoryItem category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            // Try get category from arguments
            this.category = (CategoryItem) args.getSerializable("key_category");
            // A serialized category wins, and its id is used in place of any "CategoryId" string
            // in the arguments.
            if (category != null) {
                this.categoryId = category.getId();
            } else {
                this.categoryId = args.getString("CategoryId");
            }
            if (category == null) {
                Integer defaultValue = AdConfig.defaultValue;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The theme is read only when the observable holds a value; with no theme, no context or
        // no background, the view keeps its layout background.
        Object observable = this.themeObservable.a;
        if (observable != null) {
            ThemeStyle theme = (ThemeStyle) observable;
            if (this.getContext() != null) {
                String background = theme.getAppBackground(this.getContext());
                if (background != null) {
                    ViewUtils.setBackgroundImage(this.getContext(), view, background);
                }
            }
        }

        // Setup toolbar
        this.updateToolBar();
        // section is null on first creation, so a loading state is shown and the section is
        // fetched with type "category"; a section that is already held is shown without a new
        // request.
        if (this.section == null) {
            this.showLoading();
            // Load the category section
            ((ContentApi) App.instance.component.api).getSectionById(categoryId, "category", new SectionResponseHandler(this));
        } else {
            this.showDefaultSection();
        }
    }

    public static final int categoryRequestId = 0;
}

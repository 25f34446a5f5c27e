/*
 * Screen that lists categories from the remote config section named "categories", with no network
 * request. onCreate copies that section into this fragment, stamps each entry with the parent's
 * section, item style and showcase start index, and takes its title. onViewCreated then updates
 * the toolbar and shows the default section.
 */
package app.social.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.Section;
import app.config.Section2;
import app.columns.ColumnGroupFragment;

public class CategoryFragment extends ColumnGroupFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h.a.t categories = RemoteConfigManager.findSectionByName("categories");
        Object value = categories.a;
        // Without a "categories" section, the fragment keeps its inherited section and title.
        if (value != null) {
            // Categories screen
            Section2 clubsSection = (Section2) value;
            this.section = clubsSection;
            if (this.section.getEntries() != null) {
                // Every entry gets the same info, so all entries carry the parent's item style and
                // showcase start index.
                for (Section entry : this.section.getEntries()) {
                    entry.setSectionInfo(
                            new Section.SectionInfo(
                                    clubsSection.getSection(),
                                    clubsSection.getItemsStyle(),
                                    clubsSection.getShowcaseStartIndex()));
                }
            }
            this.title = clubsSection.getTitle();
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
        this.updateToolBar();
        this.showDefaultSection();
    }
}

package app.config;

import app.config.reflect.PlistField;

import e.e0.a;

import app.model.ContentItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Section2 extends BaseModel implements Serializable, Cloneable {

	public boolean isLayoutOnly() {
		// A missing layout_only key counts as false.
		return layoutOnly != null ? layoutOnly : false;
	}

	@PlistField(value = "icon") private String icon;
	/**
	 * Defaults to true for parsed sections; only ofItem turns it off.
	 */
	private boolean enableTitle = true;

	public boolean isEnableTitle() {
		return enableTitle;
	}

	/**
	 * Wraps one Section as a Section2 shown as a single column with its title hidden; title and
	 * section type are copied from it.
	 */
	public static Section2 ofItem(Section section) {
		final Section2 result = new Section2();
		result.title = section.getTitle();
		result.section = section.getType();
		result.enableTitle = false;
		result.nav = new SplitColumns();
		result.items = Collections.singletonList(section);
		result.itemsStyle = "columns";
		return result;
	}

	@Override
	public Section2 clone() throws CloneNotSupportedException {
		return (Section2) super.clone();
	}

	public Section2() {}

	@PlistField(value = "logo") private String logo;

	@PlistField(listOf = Section2.class, value = "children") private List<Section2> children;
	@PlistField("color") private String color;
	@PlistField(listOf = Section.class, value = "items") private List<Section> items;
	@PlistField(listOf = Section.class, value = "rows") private List<Section> rows;
	@PlistField(listOf = Section.class, value = "columns") private List<Section> columns;
	@PlistField(value = "section") private String section;
	@PlistField("scheme") private ColorAdjustment scheme;
	@PlistField("service") private String service;
	@PlistField("showcase_start_index") private int showcaseStartIndex;
	@PlistField("nav") private SplitColumns nav;
	@PlistField("items_style") private String itemsStyle;
	@PlistField("title") private String title;
	@PlistField("icon_back") private String iconBack;
	@PlistField("icon_selected") private String iconSelected;
	@PlistField("animate_icon") private Boolean animateIcon;
	@PlistField("layout_only") private Boolean layoutOnly;
	@PlistField("link") private String link;
	public List<Section> getEntries() {
		// Precedence is columns, then rows, then items; when a.r(this) holds, only the first item
		// is returned. May return null when all three lists are null.
		if (this.columns != null) {
			return this.columns;
		} else if (this.rows != null) {
			return this.rows;
		} else if (this.items != null && !this.items.isEmpty() && a.r(this)) {
			return Collections.singletonList(this.items.get(0));
		}
		return this.items;
	}

	public List<ContentItem> getHeaders() {
		// When a.r(this) holds, headers are hidden entirely, matching the single-item cut in
		// getEntries.
		if (a.r(this)) {
			return Collections.emptyList();
		}
		return headers == null ? Collections.emptyList() : headers;
	}

	@PlistField("allowed_linear_video_ids") private List<String> allowedLinearVideoIds;

	public List<String> getAllowedLinearVideoIds() {
		return allowedLinearVideoIds;
	}

	public List<Section2> getChildren() {
		return children;
	}

	public String getIcon() {
		return icon;
	}

	public String getItemsStyle() {
		return itemsStyle;
	}

	public String getLink() {
		return link;
	}

	public String getLogo() {
		return logo;
	}

	public SplitColumns getNav() {
		return nav;
	}

	public String getSection() {
		return section;
	}

	public String getService() {
		return service;
	}

	public int getShowcaseStartIndex() {
		return showcaseStartIndex;
	}

	public String getTitle() {
		return title;
	}

	public void setNav(SplitColumns nav) {
		this.nav = nav;
	}

	/**
	 * Filled through the c annotation rather than PlistField, so plist loading alone leaves it
	 * null; the getter then yields an empty list.
	 */
	@SerializedName(value = "header") private List<ContentItem> headers;

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The section's name: its "section" key (e.g. "categories", "notifications").
	 */
	public String getName() {
		return section;
	}

	/**
	 * The pages of a paged section: its child sections.
	 */
	public List<Section2> getPages() {
		return children == null ? Collections.emptyList() : children;
	}

	/**
	 * Key of the service the section belongs to; such a section is kept only while that service is
	 * enabled.
	 */
	public String getServiceKey() {
		return service;
	}

	/**
	 * The content items heading the section (its header items).
	 */
	public List<ContentItem> getItems() {
		return getHeaders();
	}

	/**
	 * A one-page section showing the given row (same as ofItem).
	 */
	public static Section2 fromRow(Section row) {
		return ofItem(row);
	}

	/** The child sections (same as getChildren). */
	public List<Section2> getSubSections() {
		return getChildren();
	}

	/** The section's rows (same as getEntries). */
	public List<Section> getSections() {
		return getEntries();
	}

	/** Ids of the linear videos the section's header may play (allowed_linear_video_ids). */
	public List<String> getVideoIds() {
		return getAllowedLinearVideoIds();
	}

	/**
	 * Tag of the fragment that shows this section as the main activity's root screen, made from
	 * its "section" key; null when the section has no key.
	 */
	public String getFragmentTag() {
		return section != null ? "section_" + section : null;
	}

	/** The section's rows (same as getEntries). */
	public List<Section> getRows() {
		return getEntries();
	}
}

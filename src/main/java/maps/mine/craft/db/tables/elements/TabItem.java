/*
 * Persisted tab item that can sit directly on a Screen or nest under a parent TabItem through the
 * self-referencing tab_item column. Besides its id string, value, icon and style, it keeps a name
 * key that resolves to localized Text, optional title and description as foreign TextOptions rows,
 * and a background given as a type/value pair. getItems queries the tab item DAO with this row's
 * id to load the children, so nesting is walked one level per call.
 */
package maps.mine.craft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.db.tables.items.Text;
import maps.mine.craft.db.tables.options.TextOptions;
import maps.mine.craft.db.tables.screens.Screen;
import maps.mine.craft.db.tables.simples.SimpleTable;

public class TabItem extends SimpleTable {
	public static final String NAME_FIELD_TAB_ITEM = "tab_item";
	public static final String NAME_FIELD_TITLE_ID = "idTabItem";
	public static final String NAME_FIELD_VALUE = "value";
	public static final String NAME_FIELD_NAME = "name";
	public static final String NAME_FIELD_TITLE = "title";
	public static final String NAME_FIELD_DESCRIPTION = "description";
	public static final String NAME_FIELD_ICON = "icon";
	public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
	public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
	@DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
	private String name;

	@DatabaseField(columnName = NAME_FIELD_TITLE_ID, dataType = DataType.STRING)
	private String idTabItem;
	@DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
	private String value;

	@DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
	private TextOptions title;
	@DatabaseField(columnName = NAME_FIELD_ICON, dataType = DataType.STRING)
	private String icon;
	@DatabaseField(columnName = "style", dataType = DataType.STRING)
	private String style;
	@DatabaseField(columnName = NAME_FIELD_TAB_ITEM, foreign = true)
	private TabItem tabItem;
	@DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
	private TextOptions description;
	@DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
	private String typeBg;
	@DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
	private String valueBg;

	public TabItem() {
		super();
	}

	/**
	 * Top-level item: the owning screen goes to SimpleTable and the parent link stays null.
	 */
	public TabItem(Screen screen, String id, String type, String name, String value, String icon, String style) {
		super(screen, type);
		this.name = name;
		idTabItem = id;
		this.value = value;
		this.icon = icon;
		this.style = style;
	}

	/**
	 * Nested item: the screen passed to SimpleTable is null, and the parent goes into the tab_item
	 * column.
	 */
	public TabItem(TabItem parent, String id, String type, String name, String value, String icon, String style) {
		super(null, type);
		this.name = name;
		idTabItem = id;
		this.value = value;
		this.icon = icon;
		this.style = style;
		tabItem = parent;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Uses the same lookup order as Content.getValue: the row for the default locale's language,
	 * then the key's default row, then the bare key wrapped in a Text. SQLExceptions are printed
	 * and treated as misses, so the result is never null.
	 */
	public Text getName() {
		Text name = null;
		try {
			name = HelperFactory.getHelper().getTextDAO().getTextByLanguage(this.name, Locale.getDefault().getLanguage());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (name == null) {
			try {
				name = HelperFactory.getHelper().getTextDAO().getDefaultText(this.name);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			name = name != null ? name : new Text("", false, "", this.name);
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdTabItem() {
		return idTabItem;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * Unlike NavigationItem, a missing title returns null instead of throwing. Otherwise the full
	 * row is reloaded by its id.
	 */
	public TextOptions getTitle() throws SQLException {
		return title == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
	}

	public void setTitle(TextOptions title) {
		this.title = title;
	}

	public TextOptions getDescription() throws SQLException {
		return description == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
	}

	public void setDescription(TextOptions description) {
		this.description = description;
	}

	public String getTypeBg() {
		return typeBg;
	}

	public void setBg(String type, String value) {
		typeBg = type;
		valueBg = value;

	}

	public String getValueBg() {
		return valueBg;
	}

	public String getStyle() {
		return style;
	}

	/**
	 * Children are fetched from the database on every call, keyed by the id inherited from
	 * SimpleTable; nothing is cached here.
	 */
	public List<TabItem> getItems() throws SQLException {
		return HelperFactory.getHelper().getTabItemDao().getItemsFromTab(getId());
	}
}

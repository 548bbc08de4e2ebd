/*
 * Persisted image name linked to either a TabItem or a Screen through foreign columns. Each
 * constructor sets one owner and leaves the other null, and only the name is readable afterwards.
 */
package maps.mine.craft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import maps.mine.craft.db.tables.elements.TabItem;
import maps.mine.craft.db.tables.screens.Screen;

public class Image {
	public static final String NAME_FIELD_NAME = "name";
	public static final String NAME_FIELD_ID = "TabItem";
	public static final String NAME_FIELD_SCREEN = "Screen";
	@DatabaseField(generatedId = true)
	private int Id;
	@DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
	private TabItem tabItem;
	@DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
	private String name;
	@DatabaseField(columnName = NAME_FIELD_SCREEN, foreign = true)
	private Screen screen;

	/**
	 * The no-arg constructor lets ORMLite build instances when reading rows.
	 */
	public Image() {
	}

	public Image(TabItem tabItem, String name) {
		super();
		this.tabItem = tabItem;
		this.name = name;
	}

	public Image(Screen screen, String name) {
		super();
		this.screen = screen;
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

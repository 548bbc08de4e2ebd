/*
 * Persisted item of a Navigation: each row points to its Navigation and to a target screen id,
 * with an optional image, color and position string. Its title is stored as a foreign TextOptions
 * row. The two-argument constructor fills only the owner and the screen; title, image, color and
 * position are set afterwards through setters.
 */
package maps.mine.craft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.db.tables.options.TextOptions;
import maps.mine.craft.db.tables.screens.Navigation;

public class NavigationItem {
	public static final String NAME_FIELD_ID = "navigation";
	public static final String NAME_FIELD_TITLE = "title";
	public static final String NAME_FIELD_SCREEN = "screen";
	@DatabaseField(generatedId = true)
	private int Id;
	@DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
	private TextOptions title;

	@DatabaseField(columnName = NAME_FIELD_SCREEN, dataType = DataType.STRING)
	private String screen;
	@DatabaseField(columnName = "image", dataType = DataType.STRING)
	private String image;
	@DatabaseField(columnName = "color", dataType = DataType.STRING)
	private String color;
	@DatabaseField(columnName = "navigation", foreign = true)
	private Navigation navigation;
	@DatabaseField(columnName = "position", dataType = DataType.STRING)
	private String position;

	public NavigationItem() {

	}

	public NavigationItem(Navigation navigation, String screenId) {
		screen = screenId;
		this.navigation = navigation;
	}

	public void setTitle(TextOptions title) {
		this.title = title;
	}

	/**
	 * The foreign field holds only the id, so the full TextOptions is read again by that id on
	 * each call. title must have been set, or this throws NullPointerException.
	 */
	public TextOptions getTitle() throws SQLException {
		return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
	}

	public String getScreen() {
		return screen;
	}

	public String getImage() {
		return image;
	}
	public void setImage(String image)
	{
		this.image=image;
	}

	public String getColor() {
		return color;
	}
	public void setColor(String color)
	{
		this.color=color;
	}
	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}

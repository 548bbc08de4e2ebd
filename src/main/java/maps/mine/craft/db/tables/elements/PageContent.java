/*
 * Content element tied to one Screen through the foreign column screen. All display fields and the
 * value lookup come from Content; this class adds only the owner link.
 */
package maps.mine.craft.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

import maps.mine.craft.db.tables.screens.Screen;

public class PageContent extends Content {
	public static final String NAME_FIELD_ID = "screen";
	@DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
	private Screen screen;

	public PageContent() {
		super();
	}

	public PageContent(Screen screen, String type, String value,
					   String font,
					   String color,
					   int size,
					   String style) {
		super(type, value, font, color, size, style);
		this.screen = screen;

	}
}

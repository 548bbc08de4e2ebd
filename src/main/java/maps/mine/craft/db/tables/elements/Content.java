/*
 * ORMLite-mapped content element that keeps a type, a raw value and display attributes (font,
 * color, size, style) in their own columns. Subclasses add a foreign key to the owner they belong
 * to, so the same columns serve both screen content and tab-item content. Reading the value goes
 * through getValue, which turns a text key into a localized Text via the text DAO and otherwise
 * wraps the raw value.
 */
package maps.mine.craft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.db.tables.items.Text;

public class Content {
	public static final String NAME_FIELD_FONT = "font";
	public static final String NAME_FIELD_VALUE = "value";
	public static final String NAME_FIELD_COLOR = "color";
	public static final String NAME_FIELD_SIZE = "size";
	public static final String NAME_FIELD_TYPE = "type";
	@DatabaseField(generatedId = true)
	private int Id;

	@DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
	private String type;
	@DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
	private String value;
	@DatabaseField(columnName = NAME_FIELD_COLOR, dataType = DataType.STRING)
	private String color;
	@DatabaseField(columnName = NAME_FIELD_SIZE, dataType = DataType.INTEGER)
	private int size;
	@DatabaseField(columnName = NAME_FIELD_FONT, dataType = DataType.STRING)
	private String font;
	@DatabaseField(columnName = "style", dataType = DataType.STRING)
	private String style;

	public Content() {
	}

	public Content(String type, String value, String font, String color, int size, String style) {
		super();
		this.type = type;
		this.value = value;
		this.color = color;
		this.size = size;
		this.font = font;
		this.style = style;
	}

	public int getId() {
		return Id;
	}

	/**
	 * Type "text" means value is a key: the row for the default locale's language comes first,
	 * then the key's default row, then the raw key wrapped as a Text, and an SQLException counts
	 * as a miss. Any other type wraps value directly. type must be non-null.
	 */
	public Text getValue() {
		Text t = null;
		if (type.equals("text")) {
			try {
				t = HelperFactory.getHelper().getTextDAO().getTextByLanguage(value, Locale.getDefault().getLanguage());
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (t == null) {
				try {
					t = HelperFactory.getHelper().getTextDAO().getDefaultText(value);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				t = t != null ? t : new Text("", false, "", value);
			}
		} else {
			t = new Text("", false, "", value);
		}
		return t;
	}

	public String getColor() {
		return color;
	}

	public int getSize() {
		return size;
	}

	public String getFont() {
		return font;
	}

	public String getType()
	{
		return type;
	}
	public String getStyle()
	{
		return style;
	}
}

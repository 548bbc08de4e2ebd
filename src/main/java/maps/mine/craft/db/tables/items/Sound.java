/*
 * Persisted sound entry with its own id string, a value and a title key. ORMLite infers the column
 * types from the String fields. getTitle turns the stored key into a localized Text through the
 * text DAO.
 */
package maps.mine.craft.db.tables.items;

import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import maps.mine.craft.db.factory.HelperFactory;

public class Sound {
	public static final String NAME_FIELD_TITLE = "title";
	public static final String NAME_FIELD_VALUE = "value";
	public static final String NAME_FIELD_ID = "idSound";
	@DatabaseField(generatedId = true)
	private int Id;
	@DatabaseField(columnName = NAME_FIELD_ID)
	private String idSound;
	@DatabaseField(columnName = NAME_FIELD_VALUE)
	private String value;
	@DatabaseField(columnName = NAME_FIELD_TITLE)
	private String title;

	public Sound() {

	}

	public Sound(String idSound, String value, String title) {
		super();
		this.idSound = idSound;
		this.value = value;
		this.title = title;
	}

	public String getSoundId() {
		return idSound;
	}

	public void setSoundId(String id) {
		idSound = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Falls back from the default-locale row to the key's default row, then to the raw key wrapped
	 * in a Text, so callers always get a Text. A failed query is printed and counts as a miss.
	 */
	public Text getTitle() {
		Text title = null;
		try {
			title = HelperFactory.getHelper().getTextDAO().getTextByLanguage(this.title, Locale.getDefault().getLanguage());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (title == null) {
			try {
				title = HelperFactory.getHelper().getTextDAO().getDefaultText(this.title);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			title = title != null ? title : new Text("", false, "", this.title);
		}
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

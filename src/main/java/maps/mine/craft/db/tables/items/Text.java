/*
 * Persisted localized string: each row pairs a textID and a language with the text, plus a flag
 * that marks the fallback row. Only the text itself is exposed.
 */
package maps.mine.craft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Text {
	@DatabaseField(generatedId = true)
	private int Id;
	@DatabaseField(columnName = "textID", dataType = DataType.STRING)
	private String textID;
	@DatabaseField(columnName = "default", dataType = DataType.BOOLEAN)
	private boolean isDefault;
	@DatabaseField(columnName = "language", dataType = DataType.STRING)
	private String language;
	@DatabaseField(columnName = "text", dataType = DataType.STRING)
	private String text;

	/**
	 * Uses empty strings rather than nulls, so a bare Text still returns "" from getText.
	 */
	public Text() {
		textID = "";
		isDefault = false;
		language = "";
		text = "";
	}

	public Text(String textID, boolean isDefault, String language, String text) {
		this.textID = textID;
		this.isDefault = isDefault;
		this.language = language;
		this.text = text;
	}

	public String getText() {
		return text;
	}
}

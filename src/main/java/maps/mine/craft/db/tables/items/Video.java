/*
 * Persisted video with an id string and a value. Its title and description are kept as foreign
 * TextOptions rows, attached through setters after construction. Both getters reload the full
 * TextOptions by the stored id.
 */
package maps.mine.craft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.db.tables.options.TextOptions;

public class Video {
	public static final String NAME_FIELD_TITLE = "title";
	public static final String NAME_FIELD_DESCRIPTION = "description";
	public static final String NAME_FIELD_VALUE = "value";
	public static final String NAME_FIELD_ID = "idVideo";
	@DatabaseField(generatedId = true)
	private int Id;
	@DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
	private String idVideo;
	@DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
	private String value;
	@DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
	private TextOptions title;
	@DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
	private TextOptions description;

	public Video() {

	}

	public Video(String idVideo, String value) {
		super();
		this.idVideo = idVideo;
		this.value = value;
	}

	public void setTitle(TextOptions title) {
		this.title = title;
	}

	/**
	 * title must be set before this is called. The foreign field carries only the id, so the row
	 * is read again on each call.
	 */
	public TextOptions getTitle() throws SQLException {
		return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
	}

	public void setDescription(TextOptions description) {
		this.description = description;
	}

	/**
	 * Follows the same rule as getTitle: description must be set, and each call issues a fresh
	 * query.
	 */
	public TextOptions getDescription() throws SQLException {
		return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
	}

	public String getVideoId() {
		return idVideo;
	}

	public String getValue() {
		return value;
	}
}

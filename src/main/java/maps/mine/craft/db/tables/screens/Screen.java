package maps.mine.craft.db.tables.screens;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.db.tables.items.Text;
import maps.mine.craft.db.tables.options.TextOptions;

/**
 * Screen definition row. Id is the generated database key, while idScreen is the text key other
 * screens use to open this one.
 */
public class Screen {

    /**
     * This constant names the idScreen text column, not the generated key. SimpleTable's foreign
     * column stores the generated Id instead.
     */
    public static final String NAME_FIELD_ID = "idScreen";
    public static final String NAME_FIELD_TYPE = "type";
    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
    public static final String NAME_FIELD_BACKGROUND_TYPE_DESCRIPTION = "background_type_DESCRIPTION";
    public static final String NAME_FIELD_BACKGROUND_VALUE_DESCRIPTION = "background_value_DESCRIPTION";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_DESCRIPTION = "description";
    public static final String NAME_FIELD_TEXT_DESCRIPTION = "textDescription";

    /**
     * Id for the new Screen. It will be auto generated.
     */
    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * Id of the screen, which will be used for identify the screen and call it from another screens.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String idScreen;

    /**
     * Type of screen to load in the activity.
     */
    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    /**
     * Color or Image
     * Description : Type of background.
     */
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg;

    /**
     * If Color Value of #FFFFFF
     * If Image Path To Image Name.
     */
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg;

    /**
     * Id for select the text for load the title if it exists.
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, dataType = DataType.STRING)
    private String title;

    /**
     * Id for select the text for load the description if it exists.
     */
    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, dataType = DataType.STRING)
    private String description;


    /**
     * Color or Image
     * Description : Type of background.
     */
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE_DESCRIPTION, dataType = DataType.STRING)
    private String typeBgDescription;

    /**
     * If Color Value of #FFFFFF
     * If Image Path To Image Name.
     */
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE_DESCRIPTION, dataType = DataType.STRING)
    private String valueBgDescription;

    /**
     * Stores only the TextOptions id and may be null. Use getTextDescription to load the full row.
     */
    @DatabaseField(columnName = NAME_FIELD_TEXT_DESCRIPTION, foreign = true)
    private TextOptions textDescription;

    public Screen() {
    }

    /**
     * Leaves the description background fields and textDescription null. Set them later through
     * setTextBgDescription and setTextDescription.
     */
    public Screen(String idScreen, String type, String title, String description, String typeBg, String valueBg) {
        this.idScreen = idScreen;
        this.type = type;
        this.typeBg = typeBg;
        this.valueBg = valueBg;
        this.title = title;
        this.description = description;
    }

    /**
     * Generated database key, distinct from getScreenId.
     */
    public int getId() {
        return Id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScreenId() {
        return idScreen;
    }

    public String getTypeBg() {
        return typeBg;
    }

    public String getValueBg() {
        return valueBg;
    }

    /**
     * Resolves the title key by device language first, then the default text, then a Text holding
     * the key. A SQLException is printed and ignored, so the result is never null.
     */
    public Text getTitle() {
        Text localized = null;
        try {
            localized = HelperFactory.getHelper().getTextDAO().getTextByLanguage(title, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (localized == null) {
            try {
                localized = HelperFactory.getHelper().getTextDAO().getDefaultText(title);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            localized = localized == null ? new Text("", false, "", title) : localized;
        }
        return localized;
    }

    /**
     * Same lookup order as getTitle, but a SQLException from either lookup reaches the caller
     * instead of being printed. Without an error, the result is never null.
     */
    public Text getDescription() throws SQLException {
        Text d = HelperFactory.getHelper().getTextDAO().getTextByLanguage(description, Locale.getDefault().getLanguage());
        if (d == null) {
            d = HelperFactory.getHelper().getTextDAO().getDefaultText(description);
            d = d == null ? new Text("", false, "", description) : d;
        }
        return d;
    }

    public TextOptions getTextDescription() throws SQLException {
        // Returns null when no text options were linked. Otherwise it fetches the full row by the
        // stored id.
        return textDescription == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(textDescription.getID());
    }

    public void setTextDescription(TextOptions description) {
        this.textDescription = description;
    }

    public String getTypeBgDescription() {
        return typeBgDescription;
    }
    /**
     * Sets the description background type and value together, so the two columns are always
     * written as a pair.
     */
    public void setTextBgDescription(String type,String value) {
        this.typeBgDescription = type;
        this.valueBgDescription = value;
    }
    
    public String getValueBgDescription() {
        return valueBgDescription;
    }

}

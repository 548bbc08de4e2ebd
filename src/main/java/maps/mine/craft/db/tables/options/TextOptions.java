/*
 * Maps a reusable text style to one ORMLite row: a text key, font, color and size. Other tables
 * link to it as a foreign field, and then reload it by getID. getText resolves the key the same
 * way as ButtonStyle: device language first, then default text, then a placeholder Text that holds
 * the key.
 */
package maps.mine.craft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.db.tables.items.Text;

public class TextOptions {

    /**
     * These column names are shared by the annotations below and by code that builds queries.
     */
    public static final String NAME_FIELD_ID = "id";
    public static final String NAME_FIELD_NULL = "null";
    public static final String NAME_FIELD_TEXT = "text";
    public static final String NAME_FIELD_FONT = "font";
    public static final String NAME_FIELD_COLOR = "color";
    public static final String NAME_FIELD_SIZE = "size";

    /**
     * Its column is named "id", and ORMLite generates the value on insert.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_TEXT, dataType = DataType.STRING)
    private String text;

    @DatabaseField(columnName = NAME_FIELD_FONT, dataType = DataType.STRING)
    private String font;

    @DatabaseField(columnName = NAME_FIELD_COLOR, dataType = DataType.STRING)
    private String color;

    @DatabaseField(columnName = NAME_FIELD_SIZE, dataType = DataType.INTEGER)
    private int size;


    public TextOptions() {
    }

    public TextOptions(String text, String font, String color, int size) {
        this.text = text;
        this.font = font;
        this.color = color;
        this.size = size;
    }


    /**
     * Callers holding a foreign reference pass this id to the DAO to load the full row.
     */
    public int getID() {
        return Id;
    }
    public String getColor(){
        return color;
    }
    
    public String getFont(){
        return font;
    }

    /**
     * A SQLException in either lookup is printed and counts as a miss, so this returns a Text and
     * does not throw.
     */
    public Text getText() {
        Text localized = null;
        try {
            localized = HelperFactory.getHelper().getTextDAO().getTextByLanguage(text, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(localized == null){
            try {
                localized = HelperFactory.getHelper().getTextDAO().getDefaultText(text);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // This runs only when both lookups miss, and it keeps the key as the placeholder's
            // fourth argument.
            localized = localized==null ?new Text("",false,"",text):localized;
        }
        return localized;
    }
    public int getSize() {
        return size;
    }
}

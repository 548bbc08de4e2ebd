/*
 * Maps one database row of button styling with ORMLite: a style id, text key, font, size, colors,
 * corner radius, icon and position. The row's values are set once through the full constructor, or
 * filled in by ORMLite through the empty one, and read back through getters. The only getter that
 * does more is getText, which turns the stored key into a localized Text by asking the text DAO
 * from HelperFactory. That lookup tries the device language first, then the default text, then
 * builds a placeholder.
 */
package maps.mine.craft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.db.tables.items.Text;

public class ButtonStyle {

    /**
     * ORMLite assigns this key on insert, so neither constructor sets it.
     */
    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = "styleID", dataType = DataType.STRING)
    private String styleID;

    /**
     * Holds a lookup key, not display text; getText passes it to the text DAO.
     */
    @DatabaseField(columnName = "text", dataType = DataType.STRING)
    private String text;

    @DatabaseField(columnName = "font", dataType = DataType.STRING)
    private String font;

    @DatabaseField(columnName = "size", dataType = DataType.INTEGER)
    private int size;

    @DatabaseField(columnName = "text_color", dataType = DataType.STRING)
    private String text_color;

    @DatabaseField(columnName = "background", dataType = DataType.STRING)
    private String background;

    @DatabaseField(columnName = "radius", dataType = DataType.INTEGER)
    private int radius;

    @DatabaseField(columnName = "icon", dataType = DataType.STRING)
    private String icon;

    @DatabaseField(columnName = "position", dataType = DataType.STRING)
    private String position;

    /**
     * ORMLite needs this empty constructor to build instances when it reads rows.
     */
    public ButtonStyle() {
    }

    public ButtonStyle(String styleID, String text, String font, int size, String text_color, String background,
                       int radius, String icon, String position) {

        this.styleID = styleID;
        this.text = text;
        this.font = font;
        this.size = size;
        this.text_color = text_color;
        this.background = background;
        this.radius = radius;
        this.icon = icon;
        this.position = position;
    }

    public String getStyleID() {
        return styleID;
    }


    /**
     * Resolves the key in three steps, each used only if the one before gave null. A SQLException
     * is printed and treated as a miss, so the method never throws for database errors.
     */
    public Text getText() {
        Text localized = null;
        try {
            // Uses only the language part of the default locale, e.g. "es" for es_ES.
            localized = HelperFactory.getHelper().getTextDAO().getTextByLanguage(text,Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(localized == null){
            try {
                localized = HelperFactory.getHelper().getTextDAO().getDefaultText(text);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // When both lookups miss, returns a new Text with the raw key as its fourth argument,
            // so callers never get null.
            localized = localized==null ?new Text("",false,"",text):localized;
        }
        return localized;
    }

    public String getFont() {
        return font;
    }

      public int getSize() {
        return size;
    }

    public String getText_color() {
        return text_color;
    }

    public String getBackground() {
        return background;
    }

    public int getRadius() {
        return radius;
    }

    public String getIcon() {
        return icon;
    }

    public String getPosition() {
        return position;
    }
}

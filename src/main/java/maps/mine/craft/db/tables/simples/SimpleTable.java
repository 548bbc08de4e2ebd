/*
 * Links a Screen row to a type string. The screen field is an ORMLite foreign field, so the
 * "screen" column holds only that Screen's generated id.
 */
package maps.mine.craft.db.tables.simples;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import maps.mine.craft.db.tables.screens.Screen;

public class SimpleTable {
    /**
     * Despite its name, this constant is the column name of the foreign screen link.
     */
    public static final String NAME_FIELD_ID = "screen";
    public static final String NAME_FIELD_TYPE = "type";

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Screen screen;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    public SimpleTable() {
    }

    /**
     * The Screen should already be saved, so it has a generated id for the foreign column.
     */
    public SimpleTable(Screen screen, String type) {
        this.screen = screen;
        this.type = type;
    }

    public int getId() {
        return Id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}

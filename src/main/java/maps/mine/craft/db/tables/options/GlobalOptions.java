/*
 * Maps a single row of app-wide options with ORMLite: a splash value and a link to the TextOptions
 * row used for player text. getPlayerText reloads that linked row by its id through the helper's
 * TextOptions DAO.
 */
package maps.mine.craft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

import maps.mine.craft.db.factory.HelperFactory;

public class GlobalOptions {



    public static final String NAME_FIELD_SPLASH = "splash";
    public static final String NAME_FIELD_PLAYER_TEXT = "player_text";

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_SPLASH, dataType = DataType.STRING)
    private String splash;

    /**
     * As an ORMLite foreign field, only the TextOptions id is stored in the player_text column.
     */
    @DatabaseField(columnName = NAME_FIELD_PLAYER_TEXT,foreign= true)
    private TextOptions playerText;


    public GlobalOptions() {
    }

    public GlobalOptions(String splash) {
        this.splash = splash;
    }


    public String getSplash() {
        return splash;
    }

    /**
     * Needs playerText to be set. It fetches a fresh TextOptions by the linked id.
     */
    public TextOptions getPlayerText() throws SQLException {
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(playerText.getID());
    }

    public void setPlayer_text(TextOptions player_text) {
        this.playerText = player_text;
    }
}

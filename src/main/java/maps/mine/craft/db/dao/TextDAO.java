/*
 * Looks up Text rows by their textID, either the row for a requested language or the row flagged
 * in the default column. Both queries combine two LIKE conditions with AND and return the first
 * match or null.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import maps.mine.craft.db.tables.items.Text;

public class TextDAO extends BaseDaoImpl<Text, Integer>{

    public TextDAO(ConnectionSource connectionSource, Class<Text> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Both conditions must hold: textID must match id, and the default column must match true.
     * When no row satisfies both, null is returned.
     */
    public Text getDefaultText(String id) throws SQLException{
        QueryBuilder<Text, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("textID",id).and().like("default",true);
        PreparedQuery<Text> preparedQuery = queryBuilder.prepare();
        Text text = queryForFirst(preparedQuery);
        return text;
    }

    /**
     * Returns the first row for this text id in language lang, or null when that language has no
     * row for the id. getDefaultText reads the row flagged as default for the same id.
     */
    public Text getTextByLanguage(String textId, String lang) throws SQLException{
        QueryBuilder<Text, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("textID",textId).and().like("language",lang);
        PreparedQuery<Text> preparedQuery = queryBuilder.prepare();
        Text text = queryForFirst(preparedQuery);
        return text;
    }

}

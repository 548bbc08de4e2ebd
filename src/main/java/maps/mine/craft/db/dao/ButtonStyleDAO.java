/*
 * Data access for ButtonStyle rows, adding a lookup by the styleID column to ORMLite's generic
 * create, read, update and delete methods.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import maps.mine.craft.db.tables.options.ButtonStyle;

public class ButtonStyleDAO extends BaseDaoImpl<ButtonStyle, Integer> {

    public ButtonStyleDAO(ConnectionSource connectionSource, Class<ButtonStyle> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns the first row whose styleID matches id under SQL LIKE, or null when none does. When
     * several rows match, only one comes back, and which one is not set by any ordering.
     */
    public ButtonStyle getButtonStyle(String id) throws SQLException{
        QueryBuilder<ButtonStyle, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("styleID",id);
        PreparedQuery<ButtonStyle> preparedQuery = queryBuilder.prepare();
        ButtonStyle style = queryForFirst(preparedQuery);
        return style;
    }
}

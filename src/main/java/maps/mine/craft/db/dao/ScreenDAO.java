/*
 * Data access for Screen rows, adding a full-table fetch and a single-screen lookup by the
 * idScreen column.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.screens.Screen;

public class ScreenDAO extends BaseDaoImpl<Screen, Integer> {

    public ScreenDAO(ConnectionSource connectionSource,
                           Class<Screen> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Screen> getAllScreens() throws SQLException{
        return queryForAll();
    }

    /**
     * Returns the first row whose idScreen matches id under LIKE, or null. Because id is used as a
     * LIKE pattern, any % or _ in it acts as a wildcard, and SQLite's LIKE ignores ASCII letter
     * case.
     */
    public Screen getScreen(String id) throws SQLException{
        QueryBuilder<Screen, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idScreen",id);
        PreparedQuery<Screen> preparedQuery = queryBuilder.prepare();
        Screen screen = queryForFirst(preparedQuery);
        return screen;
    }

}

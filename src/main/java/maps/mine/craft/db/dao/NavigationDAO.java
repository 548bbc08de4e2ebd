/*
 * Data access for Navigation rows; besides the inherited ORMLite operations it only adds a fetch
 * of the whole table.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.screens.Navigation;

public class NavigationDAO extends BaseDaoImpl<Navigation, Integer> {

    public NavigationDAO(ConnectionSource connectionSource, Class<Navigation> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Every Navigation row, unordered, or an empty list when there are none.
     */
    public List<Navigation> getAllNavigations() throws SQLException{
        return queryForAll();
    }

}

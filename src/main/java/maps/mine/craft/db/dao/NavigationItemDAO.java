/*
 * Data access for NavigationItem rows; besides the inherited ORMLite operations it only adds a
 * fetch of the whole table.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.elements.NavigationItem;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem, Integer> {

    public NavigationItemDAO(ConnectionSource connectionSource, Class<NavigationItem> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Every NavigationItem row, unordered, or an empty list when the table is empty.
     */
    public List<NavigationItem> getAllNavigationItems() throws SQLException{
        return queryForAll();
    }

}

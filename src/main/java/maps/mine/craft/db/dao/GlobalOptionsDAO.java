/*
 * Data access for GlobalOptions rows; besides the inherited ORMLite operations it only adds a
 * fetch of the whole table.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.options.GlobalOptions;

public class GlobalOptionsDAO extends BaseDaoImpl<GlobalOptions, Integer> {

    public GlobalOptionsDAO(ConnectionSource connectionSource, Class<GlobalOptions> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Every row, with no ORDER BY applied; an empty table gives an empty list rather than null.
     */
    public List<GlobalOptions> getAllGlobalOptions() throws SQLException{
        return queryForAll();
    }

}

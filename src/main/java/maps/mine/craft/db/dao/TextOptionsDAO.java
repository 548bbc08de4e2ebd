/*
 * Data access for TextOptions rows, adding a full-table fetch and a lookup of one options row by
 * its id column.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.options.TextOptions;

public class TextOptionsDAO extends BaseDaoImpl<TextOptions, Integer> {

    public TextOptionsDAO(ConnectionSource connectionSource, Class<TextOptions> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TextOptions> getAllTextOptions() throws SQLException{
        return queryForAll();
    }

    /**
     * Filters the id column through LIKE instead of the inherited queryForId. id 7 matches a
     * stored 7 but not 17, and the result is null when no row carries that id.
     */
    public TextOptions getTextOptions(int id) throws SQLException{
        QueryBuilder<TextOptions, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("id", id);
        PreparedQuery<TextOptions> preparedQuery = queryBuilder.prepare();
        TextOptions options = queryForFirst(preparedQuery);
        return options;
    }
}

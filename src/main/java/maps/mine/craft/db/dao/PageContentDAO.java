/*
 * Data access for PageContent rows, adding a full-table fetch and a query that gathers the content
 * entries belonging to one screen.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.elements.PageContent;

public class PageContentDAO extends BaseDaoImpl<PageContent, Integer> {

    public PageContentDAO(ConnectionSource connectionSource, Class<PageContent> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Every PageContent row, with no ordering applied.
     */
    public List<PageContent> getAllPageContents() throws SQLException{
        return queryForAll();
    }

    /**
     * Matches screenId against the screen column through LIKE with no wildcards, so 2 matches a
     * stored 2 but not 12. Returns all matches with no ORDER BY, or an empty list when the screen
     * has no content.
     */
    public List<PageContent> getPageContents(int screenId) throws SQLException{
        QueryBuilder<PageContent, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("screen",screenId);
        PreparedQuery<PageContent> preparedQuery = queryBuilder.prepare();
        List<PageContent> contents = query(preparedQuery);
        return contents;
    }

}

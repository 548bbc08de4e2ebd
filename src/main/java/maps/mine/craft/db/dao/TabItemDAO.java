/*
 * Data access for TabItem rows, with queries that locate tabs in three ways: a single tab by its
 * idTabItem text, the tabs of one screen (screen column), and the entries under one tab (tab_item
 * column). Each query builds a LIKE filter on one column, prepares it and runs it. Single lookups
 * return null on no match, and list lookups return an empty list.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.elements.TabItem;

public class TabItemDAO extends BaseDaoImpl<TabItem, Integer> {

    public TabItemDAO(ConnectionSource connectionSource, Class<TabItem> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItem> getAllTabItems() throws SQLException{
        return queryForAll();
    }

    /**
     * Returns the first row whose idTabItem matches id under LIKE, or null. Any % or _ in id acts
     * as a wildcard, and ASCII letter case is ignored.
     */
    public TabItem getTab(String id) throws SQLException{
        QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idTabItem",id);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        TabItem tab = queryForFirst(preparedQuery);
        return tab;
    }

    /**
     * TabItem rows whose screen column matches screenId, or an empty list if none.
     */
    public List<TabItem> getTabsFromScreen(int screenId) throws SQLException{
        QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
        // screenId 5 matches a stored 5 but not 15, since the value carries no wildcards. The
        // result has no ORDER BY.
        queryBuilder.where().like("screen",screenId);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        List<TabItem> tabs = query(preparedQuery);
        return tabs;
    }

    /**
     * TabItem rows whose tab_item column matches tabId, or an empty list if none. This filters on a
     * different column than getTabsFromScreen.
     */
    public List<TabItem> getItemsFromTab(int tabId) throws SQLException{
        QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
        // Like the screen query, an integer compared through LIKE matches only the exact number;
        // the result is unordered.
        queryBuilder.where().like("tab_item",tabId);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        List<TabItem> tabs = query(preparedQuery);
        return tabs;
    }

}

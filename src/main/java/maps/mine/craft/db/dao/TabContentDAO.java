package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.elements.TabItemContent;

public class TabContentDAO extends BaseDaoImpl<TabItemContent, Integer> {

    public TabContentDAO(ConnectionSource connectionSource, Class<TabItemContent> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItemContent> getAllTabContents() throws SQLException{
        return queryForAll();
    }

    /**
     * Contents whose tab column matches tabId, or an empty list if none. No order is set, so a
     * caller that needs a fixed sequence must sort the result.
     */
    public List<TabItemContent> getTabItemContents(int tabId) throws SQLException{
        QueryBuilder<TabItemContent, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("tab",tabId);
        PreparedQuery<TabItemContent> preparedQuery = queryBuilder.prepare();
        List<TabItemContent> tabs = query(preparedQuery);
        return tabs;
    }

}

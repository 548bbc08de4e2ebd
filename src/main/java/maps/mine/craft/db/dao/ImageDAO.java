/*
 * Data access for Image rows, with queries that collect the images attached to one tab (TabItem
 * column) or one screen (Screen column).
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.items.Image;

public class ImageDAO extends BaseDaoImpl<Image, Integer>{

    public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Image> getAllImages() throws SQLException{
        return queryForAll();
    }

    /**
     * Compares the integer tabId with the TabItem column through LIKE without wildcards. A tabId
     * of 3 therefore matches a stored 3 but not 13. Returns every matching row, or an empty list.
     */
    public List<Image> getImagesFromTab(int tabId) throws SQLException{
        QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("TabItem",tabId);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        List<Image> images = query(preparedQuery);
        return images;
    }

    /**
     * Same approach as getImagesFromTab, but on the Screen column; screenId 4 matches a stored 4
     * and not 14.
     */
    public List<Image> getImagesFromScreen(int screenId) throws SQLException{
        QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("Screen",screenId);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        List<Image> images = query(preparedQuery);
        return images;
    }

}

/*
 * Data access for Video rows, adding a full-table fetch and a lookup of one video by the idVideo
 * column.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.items.Video;

public class VideoDAO extends BaseDaoImpl<Video, Integer>{

    public VideoDAO(ConnectionSource connectionSource, Class<Video> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Video> getAllVideos() throws SQLException{
        return queryForAll();
    }

    /**
     * Returns the first row whose idVideo matches id under LIKE, or null when none does. Any % or
     * _ in id acts as a wildcard.
     */
    public Video getVideo(String id) throws SQLException{
        QueryBuilder<Video, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idVideo",id);
        PreparedQuery<Video> preparedQuery = queryBuilder.prepare();
        Video video = queryForFirst(preparedQuery);
        return video;
    }

}

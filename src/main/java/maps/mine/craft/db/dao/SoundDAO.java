/*
 * Data access for Sound rows, adding a full-table fetch and a lookup of one sound by the idSound
 * column.
 */
package maps.mine.craft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.db.tables.items.Sound;

public class SoundDAO extends BaseDaoImpl<Sound, Integer> {

    public SoundDAO(ConnectionSource connectionSource, Class<Sound> dataClass) throws SQLException {
        super(connectionSource, dataClass);

    }

    public List<Sound> getAllSounds() throws SQLException{
        return queryForAll();
    }

    /**
     * Returns the first row whose idSound matches id under LIKE, or null when none does. If the
     * pattern matches several rows, only one is returned, in no set order.
     */
    public Sound getSound(String id) throws SQLException{
        QueryBuilder<Sound, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idSound", id);
        PreparedQuery<Sound> preparedQuery = queryBuilder.prepare();
        Sound sound = queryForFirst(preparedQuery);
        return sound;
    }

}

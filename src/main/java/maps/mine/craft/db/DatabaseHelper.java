/*
 * Opens the app's single SQLite database through ORMLite and builds its thirteen entity tables
 * when the file is first created. When the schema version rises, it drops those tables and builds
 * them again. Each DAO getter creates its DAO on first call against the helper's shared connection
 * source and caches it in a field, so repeated calls return the same object. close releases the
 * connection source and then clears every cached DAO, so a getter called afterwards constructs a
 * new DAO instead of returning a cached one.
 */
package maps.mine.craft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import maps.mine.craft.db.dao.ButtonStyleDAO;
import maps.mine.craft.db.dao.GlobalOptionsDAO;
import maps.mine.craft.db.dao.ImageDAO;
import maps.mine.craft.db.dao.NavigationDAO;
import maps.mine.craft.db.dao.NavigationItemDAO;
import maps.mine.craft.db.dao.PageContentDAO;
import maps.mine.craft.db.dao.ScreenDAO;
import maps.mine.craft.db.dao.SoundDAO;
import maps.mine.craft.db.dao.TabContentDAO;
import maps.mine.craft.db.dao.TabItemDAO;
import maps.mine.craft.db.dao.TextDAO;
import maps.mine.craft.db.dao.TextOptionsDAO;
import maps.mine.craft.db.dao.VideoDAO;
import maps.mine.craft.db.tables.elements.NavigationItem;
import maps.mine.craft.db.tables.elements.PageContent;
import maps.mine.craft.db.tables.elements.TabItem;
import maps.mine.craft.db.tables.elements.TabItemContent;
import maps.mine.craft.db.tables.items.Image;
import maps.mine.craft.db.tables.items.Sound;
import maps.mine.craft.db.tables.items.Text;
import maps.mine.craft.db.tables.items.Video;
import maps.mine.craft.db.tables.options.ButtonStyle;
import maps.mine.craft.db.tables.options.GlobalOptions;
import maps.mine.craft.db.tables.options.TextOptions;
import maps.mine.craft.db.tables.screens.Navigation;
import maps.mine.craft.db.tables.screens.Screen;

/**
 * Database helper which creates and upgrades the database and provides the DAOs for the app.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Log tag for the create and upgrade failure messages, taken from the class's simple name.
     */
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * File name handed to SQLiteOpenHelper, which keeps the schema version inside the file and
     * compares it with DATABASE_VERSION each time it opens it.
     */
    private static final String DATABASE_NAME = "database.db";
    /**
     * Raising this value makes the next open run onUpgrade, which discards every row in all
     * thirteen tables before recreating them empty.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Cached DAOs, one per entity class. Each stays null until its getter first runs, and close
     * resets it to null. The explicit null on tabDao and contentDao matches the default that the
     * other fields get implicitly.
     */
    private TabItemDAO tabDao = null;
    private TabContentDAO tabContentDao;
    private PageContentDAO contentDao = null;
    private GlobalOptionsDAO globalOptionsDao;
    private NavigationDAO navigationDao;
    private NavigationItemDAO navigationItemDao;
    private ScreenDAO screenDao;
    private SoundDAO soundDao;
    private TextOptionsDAO textOptionsDao;
    private VideoDAO videoDao;
    private ImageDAO imageDao;
    private ButtonStyleDAO buttonStyleDAO;
    private TextDAO textDAO;

    /**
     * Passing null as the cursor factory selects the default cursor. SQLiteOpenHelper opens the
     * file lazily on the first database request, and onCreate or onUpgrade runs at that point, not
     * here.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this inside its open transaction when the file is new. A failing
     * createTable therefore aborts the open and keeps none of the tables. Each table is derived
     * from its entity's ORMLite annotations, and the same thirteen classes appear in the onUpgrade
     * drop list and behind the DAO getters, so a new entity has to be added in all three places.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Sound.class);
            TableUtils.createTable(connectionSource, Video.class);
            TableUtils.createTable(connectionSource, PageContent.class);
            TableUtils.createTable(connectionSource, Navigation.class);
            TableUtils.createTable(connectionSource, NavigationItem.class);
            TableUtils.createTable(connectionSource, Screen.class);
            TableUtils.createTable(connectionSource, TextOptions.class);
            TableUtils.createTable(connectionSource, GlobalOptions.class);
            TableUtils.createTable(connectionSource, TabItem.class);
            TableUtils.createTable(connectionSource, TabItemContent.class);
            TableUtils.createTable(connectionSource, Image.class);
            TableUtils.createTable(connectionSource, ButtonStyle.class);
            TableUtils.createTable(connectionSource, Text.class);
        } catch (SQLException e) {
            // SQLException is rethrown unchecked because onCreate cannot declare it. As a result,
            // opening the database fails outright instead of leaving the app with only some of its
            // tables.
            Log.e(DatabaseHelper.TAG, "error creating DB " + DATABASE_NAME);
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs when the version stored in the file is lower than DATABASE_VERSION. No data is
     * migrated: going from version 1 to 2 drops every table and rebuilds it empty, so all stored
     * rows are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer,
                          int newVer) {
        try {
            // The true flag makes TableUtils ignore errors, so a table that is absent from the old
            // file does not stop the remaining drops.
            TableUtils.dropTable(connectionSource, TabItem.class, true);
            TableUtils.dropTable(connectionSource, PageContent.class, true);
            TableUtils.dropTable(connectionSource, Navigation.class, true);
            TableUtils.dropTable(connectionSource, NavigationItem.class, true);
            TableUtils.dropTable(connectionSource, Screen.class, true);
            TableUtils.dropTable(connectionSource, Sound.class, true);
            TableUtils.dropTable(connectionSource, TabItemContent.class, true);
            TableUtils.dropTable(connectionSource, TextOptions.class, true);
            TableUtils.dropTable(connectionSource, Video.class, true);
            TableUtils.dropTable(connectionSource, GlobalOptions.class, true);
            TableUtils.dropTable(connectionSource, Image.class, true);
            TableUtils.dropTable(connectionSource, ButtonStyle.class, true);
            TableUtils.dropTable(connectionSource, Text.class, true);
            // after we drop the old tables, we create the new ones
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            // Only SQLException from the drops lands here. A failure inside onCreate already
            // arrives as a RuntimeException and passes straight through, and either path aborts
            // the open.
            Log.e(DatabaseHelper.TAG, "error upgrading db " + DATABASE_NAME + "from ver "
                    + oldVer);
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the DAO on the first call and hands back the cached instance on every later call
     * until close clears it. If the constructor throws SQLException, the exception reaches the
     * caller and the field stays null, so the next call tries again. The getters below follow the
     * same pattern, each bound to its own entity class.
     */
    public ButtonStyleDAO getButtonStyleDao() throws SQLException {
        if(buttonStyleDAO == null)
            buttonStyleDAO = new ButtonStyleDAO(getConnectionSource(), ButtonStyle.class);
        return buttonStyleDAO;
    }

    public TabItemDAO getTabItemDao() throws SQLException {
        if (tabDao == null) {
            tabDao = new TabItemDAO(getConnectionSource(), TabItem.class);
        }
        return tabDao;
    }

    public PageContentDAO getPageContentDao() throws SQLException {
        if (contentDao == null) {
            contentDao = new PageContentDAO(getConnectionSource(), PageContent.class);
        }
        return contentDao;
    }

    public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException {
        if (globalOptionsDao == null) globalOptionsDao = new GlobalOptionsDAO(getConnectionSource(), GlobalOptions.class);
        return globalOptionsDao;
    }

    public NavigationDAO getNavigationDao() throws SQLException{
        if(navigationDao==null) navigationDao = new NavigationDAO(getConnectionSource(), Navigation.class);
        return navigationDao;
    }

    public NavigationItemDAO getNavigationItemDao() throws SQLException{
        if(navigationItemDao==null) navigationItemDao = new NavigationItemDAO(getConnectionSource(), NavigationItem.class);
        return navigationItemDao;
    }

    public ScreenDAO getScreenDao() throws SQLException{
        if(screenDao==null) screenDao = new ScreenDAO(getConnectionSource(), Screen.class);
        return screenDao;
    }

    public SoundDAO getSoundDao() throws SQLException{
        if(soundDao==null) soundDao = new SoundDAO(getConnectionSource(), Sound.class);
        return soundDao;
    }

    /**
     * Serves the TabItemContent table, even though the getter and DAO names say TabContent.
     */
    public TabContentDAO getTabContentsDao() throws SQLException {
        if(tabContentDao==null) tabContentDao = new TabContentDAO(getConnectionSource(), TabItemContent.class);
        return tabContentDao;
    }

    public TextOptionsDAO getTextOptionsDao() throws SQLException{
        if(textOptionsDao==null) textOptionsDao = new TextOptionsDAO(getConnectionSource(), TextOptions.class);
        return textOptionsDao;
    }

    public VideoDAO getVideoDao() throws SQLException{
        if(videoDao==null) videoDao = new VideoDAO(getConnectionSource(), Video.class);
        return videoDao;
    }

    public ImageDAO getImageDao() throws SQLException{
        if(imageDao==null) imageDao = new ImageDAO(getConnectionSource(), Image.class);
        return imageDao;
    }

    public TextDAO getTextDAO() throws SQLException {
        if(textDAO == null) textDAO = new TextDAO(getConnectionSource(), Text.class);
        return textDAO;
    }

    /**
     * The connection source is closed first, then every cached DAO reference is dropped, so no
     * getter keeps handing out a DAO built on the closed source.
     */
    @Override
    public void close() {
        // OrmLiteSqliteOpenHelper's close shuts the connection source that all the DAOs above were
        // constructed with.
        super.close();
        tabDao = null;
        tabContentDao = null;
        contentDao = null;
        globalOptionsDao = null;
        navigationDao = null;
        navigationItemDao = null;
        screenDao = null;
        soundDao = null;
        textOptionsDao = null;
        videoDao = null;
        imageDao = null;
        buttonStyleDAO = null;
        textDAO = null;
    }
}

/*
 * Keeps one DatabaseHelper in a static field for the whole process, and App sets it at startup.
 */
package maps.mine.craft.db.factory;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import maps.mine.craft.db.DatabaseHelper;

/**
 * Process-wide access to the one DatabaseHelper. getHelper returns null until setHelper runs.
 */
public class HelperFactory {
    private static DatabaseHelper databaseHelper;

    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }

    public static void setHelper(Context context) {
        // OpenHelperManager counts each getHelper call against one shared helper, which the tests
        // give back with releaseHelper after every test.
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }
}

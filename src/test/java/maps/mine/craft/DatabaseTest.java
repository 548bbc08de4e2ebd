/*
 * Exercises DatabaseHelper and its DAOs against the database that App opens. The tests cover a
 * schema reset by onUpgrade, DAO caching until close, id lookups that must skip other rows,
 * language resolution of stored texts, and TextOptions links that come back filled in when rows
 * are read again.
 */
package maps.mine.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.Dao;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import maps.mine.craft.db.DatabaseHelper;
import maps.mine.craft.db.factory.HelperFactory;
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

public class DatabaseTest extends AppTestBase {
    private DatabaseHelper helper;

    @Before
    public void openHelper() {
        // This is the helper opened by App for this test's fresh app.
        helper = HelperFactory.getHelper();
    }

    @Test
    public void schemaTakesRowsAndUpgradeRecreatesItEmpty() throws Exception {
        // This puts one row in each of the thirteen tables, and rowCounts lists the tables in that
        // same order.
        fillEveryTable();
        assertEquals(Arrays.asList(1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L), rowCounts());

        // Upgrading from version 1 to 2 leaves every table empty, and the refill shows that the
        // tables still take rows afterwards.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L), rowCounts());
        fillEveryTable();
        assertEquals(Arrays.asList(1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L), rowCounts());

        Dao<Sound, Integer> sounds = helper.getSoundDao();
        // The helper hands out the same DAO object on repeated calls.
        assertSame(sounds, helper.getSoundDao());
        helper.close();
        // After close, a new DAO object is made.
        assertNotSame(sounds, helper.getSoundDao());
    }

    @Test
    public void lookUpsMatchTheirOwnRowsOnly() throws Exception {
        // Every kind of row gets a twin under a second screen, tab or name, so each lookup must
        // pick its own row and not just the first one.
        Screen main = screen("main", "t", "d");
        Screen other = screen("other", "t", "d");
        TabItem tab = new TabItem(main, "tab", "LIST", "n", "v", "i", "s");
        TabItem otherTab = new TabItem(other, "otherTab", "LIST", "n", "v", "i", "s");
        helper.getTabItemDao().create(tab);
        helper.getTabItemDao().create(otherTab);
        // The child's parent is a tab, not a screen, so it must not show up among main's tabs.
        TabItem child = new TabItem(tab, "child", "LIST", "n", "v", "i", "s");
        helper.getTabItemDao().create(child);
        helper.getPageContentDao().create(new PageContent(main, "image", "page", null, null, 0, null));
        helper.getPageContentDao().create(new PageContent(other, "image", "otherPage", null, null, 0, null));
        helper.getTabContentsDao().create(new TabItemContent(tab, "image", "tabContent", null, null, 0, null));
        helper.getTabContentsDao().create(new TabItemContent(otherTab, "image", "otherContent", null, null, 0, null));
        helper.getImageDao().create(new Image(tab, "tabImage"));
        helper.getImageDao().create(new Image(main, "screenImage"));
        helper.getSoundDao().create(new Sound("sound", "one.mp3", "t"));
        helper.getSoundDao().create(new Sound("otherSound", "two.mp3", "t"));
        helper.getVideoDao().create(new Video("video", "v.mp4"));
        helper.getVideoDao().create(new Video("otherVideo", "w.mp4"));
        helper.getButtonStyleDao().create(new ButtonStyle("style", "t", "f", 1, "c", "b", 2, "i", "p"));
        helper.getButtonStyleDao().create(new ButtonStyle("otherStyle", "t", "f", 1, "c", "b", 2, "i", "p"));
        TextOptions options = textOptions("font");
        textOptions("otherFont");

        assertEquals(main.getId(), helper.getScreenDao().getScreen("main").getId());
        assertNull(helper.getScreenDao().getScreen("none"));
        assertEquals(tab.getId(), helper.getTabItemDao().getTab("tab").getId());
        assertNull(helper.getTabItemDao().getTab("none"));
        // Only the tab stored directly under main is returned. otherTab is under another screen,
        // and child hangs under a tab.
        assertEquals(Arrays.asList("tab"), tabIds(helper.getTabItemDao().getTabsFromScreen(main.getId())));
        // The child is reached through its parent, and the child has no items of its own.
        assertEquals(Arrays.asList("child"), tabIds(tab.getItems()));
        assertTrue(child.getItems().isEmpty());
        // For "image" contents, getValue gives the stored value as it is, and the size check below
        // rules out otherPage leaking in.
        assertEquals("page", helper.getPageContentDao().getPageContents(main.getId()).get(0).getValue().getText());
        assertEquals(1, helper.getPageContentDao().getPageContents(main.getId()).size());
        assertEquals("tabContent", helper.getTabContentsDao().getTabItemContents(tab.getId()).get(0).getValue().getText());
        assertEquals(1, helper.getTabContentsDao().getTabItemContents(tab.getId()).size());
        // Images are found both by their tab and by their screen, and single() fails if a twin row
        // matched too.
        assertEquals("tabImage", single(helper.getImageDao().getImagesFromTab(tab.getId())).getName());
        assertEquals("screenImage", single(helper.getImageDao().getImagesFromScreen(main.getId())).getName());
        assertTrue(helper.getImageDao().getImagesFromTab(otherTab.getId()).isEmpty());
        assertEquals("one.mp3", helper.getSoundDao().getSound("sound").getValue());
        assertNull(helper.getSoundDao().getSound("none"));
        assertEquals("v.mp4", helper.getVideoDao().getVideo("video").getValue());
        assertNull(helper.getVideoDao().getVideo("none"));
        assertEquals("style", helper.getButtonStyleDao().getButtonStyle("style").getStyleID());
        assertNull(helper.getButtonStyleDao().getButtonStyle("none"));
        assertEquals("font", helper.getTextOptionsDao().getTextOptions(options.getID()).getFont());
        // An unknown numeric id gives null, not an exception.
        assertNull(helper.getTextOptionsDao().getTextOptions(99));
        assertEquals(2, helper.getSoundDao().getAllSounds().size());
        // No Navigation rows were stored in this test.
        assertTrue(helper.getNavigationDao().getAllNavigations().isEmpty());
    }

    @Test
    public void textsResolveDeviceLanguageThenDefaultThenKey() throws Exception {
        // The test uses the device's language so that one row matches it. This assumes the device
        // language is neither "xx" nor "yy".
        String language = Locale.getDefault().getLanguage();
        // "both" has a default row and a row in the device language. "defaultOnly" has a default
        // row and a row in another language.
        helper.getTextDAO().create(new Text("both", true, "xx", "default of both"));
        helper.getTextDAO().create(new Text("both", false, language, "local"));
        helper.getTextDAO().create(new Text("defaultOnly", false, "yy", "not default"));
        helper.getTextDAO().create(new Text("defaultOnly", true, "xx", "default"));

        // Screen titles are resolved through the stored texts. A device-language row wins over a
        // default row.
        assertEquals("local", screen("a", "both", "defaultOnly").getTitle().getText());
        // With no row in the device language, the default row is used, not the row in "yy".
        assertEquals("default", screen("b", "defaultOnly", "both").getTitle().getText());
        // A key with no rows at all falls back to the key itself.
        assertEquals("missing", screen("c", "missing", "missing").getTitle().getText());
        assertEquals("local", screen("d", "missing", "both").getDescription().getText());
        assertEquals("default", screen("e", "missing", "defaultOnly").getDescription().getText());
        // Content of type "text" is resolved the same way as screen texts.
        assertEquals("local", new PageContent(null, "text", "both", null, null, 0, null).getValue().getText());
        // Content of type "image" keeps its raw value, even when a text row with that key exists.
        assertEquals("both", new PageContent(null, "image", "both", null, null, 0, null).getValue().getText());
    }

    @Test
    public void linkedTextOptionsAreReloadedById() throws Exception {
        // One stored TextOptions row is linked from four kinds of rows. Each is then read back by
        // its own lookup.
        TextOptions stored = textOptions("stored");
        TabItem bare = new TabItem((Screen) null, "bare", "LIST", "n", "v", "i", "s");
        TabItem titled = new TabItem((Screen) null, "titled", "LIST", "n", "v", "i", "s");
        titled.setTitle(stored);
        helper.getTabItemDao().create(bare);
        helper.getTabItemDao().create(titled);
        Video video = new Video("video", "v.mp4");
        video.setTitle(stored);
        helper.getVideoDao().create(video);
        NavigationItem item = new NavigationItem(null, "main");
        item.setTitle(stored);
        helper.getNavigationItemDao().create(item);
        GlobalOptions global = new GlobalOptions("splash");
        global.setPlayer_text(stored);
        helper.getGlobalOptionsDao().create(global);

        // A row with no title link comes back with a null title.
        assertNull(helper.getTabItemDao().getTab("bare").getTitle());
        // The font is set only on the stored TextOptions row, so seeing it here shows that the
        // link was reloaded in full, not left as a bare id.
        assertEquals("stored", helper.getTabItemDao().getTab("titled").getTitle().getFont());
        assertEquals("stored", helper.getVideoDao().getVideo("video").getTitle().getFont());
        assertEquals("stored", helper.getNavigationItemDao().getAllNavigationItems().get(0).getTitle().getFont());
        assertEquals("stored", helper.getGlobalOptionsDao().getAllGlobalOptions().get(0).getPlayerText().getFont());
    }

    /**
     * Stores one row per table, thirteen in all. The tab, page content and tab content hang off
     * rows created just before them.
     */
    private void fillEveryTable() throws Exception {
        Screen screen = screen("s", "t", "d");
        TabItem tab = new TabItem(screen, "tab", "LIST", "n", "v", "i", "s");
        helper.getTabItemDao().create(tab);
        helper.getSoundDao().create(new Sound("sound", "one.mp3", "t"));
        helper.getVideoDao().create(new Video("video", "v.mp4"));
        helper.getPageContentDao().create(new PageContent(screen, "text", "v", null, null, 0, null));
        helper.getNavigationDao().create(new Navigation());
        helper.getNavigationItemDao().create(new NavigationItem(null, "s"));
        textOptions("font");
        helper.getGlobalOptionsDao().create(new GlobalOptions("splash"));
        helper.getTabContentsDao().create(new TabItemContent(tab, "text", "v", null, null, 0, null));
        helper.getImageDao().create(new Image(tab, "image"));
        helper.getButtonStyleDao().create(new ButtonStyle("style", "t", "f", 1, "c", "b", 2, "i", "p"));
        helper.getTextDAO().create(new Text("t", true, "en", "text"));
    }

    /**
     * Counts rows per table in a fixed order, so one list comparison checks all thirteen tables.
     */
    private List<Long> rowCounts() throws Exception {
        List<Long> counts = new ArrayList<>();
        // The explicit type argument lets DAOs of different entity types share one list.
        for (Dao<?, Integer> dao : Arrays.<Dao<?, Integer>>asList(helper.getSoundDao(), helper.getVideoDao(),
                helper.getPageContentDao(), helper.getNavigationDao(), helper.getNavigationItemDao(),
                helper.getScreenDao(), helper.getTextOptionsDao(), helper.getGlobalOptionsDao(),
                helper.getTabItemDao(), helper.getTabContentsDao(), helper.getImageDao(),
                helper.getButtonStyleDao(), helper.getTextDAO())) {
            counts.add(dao.countOf());
        }
        return counts;
    }

    /**
     * Stores the screen at once, so its generated id can be used by later rows and lookups.
     */
    private Screen screen(String id, String title, String description) throws Exception {
        Screen screen = new Screen(id, "type", title, description, "color", "#FFFFFF");
        helper.getScreenDao().create(screen);
        return screen;
    }

    private TextOptions textOptions(String font) throws Exception {
        TextOptions options = new TextOptions("text", font, "#000000", 12);
        helper.getTextOptionsDao().create(options);
        return options;
    }

    private static List<String> tabIds(List<TabItem> tabs) {
        List<String> ids = new ArrayList<>();
        for (TabItem tab : tabs) {
            ids.add(tab.getIdTabItem());
        }
        return ids;
    }

    /**
     * Fails the test unless exactly one row came back, then returns that row.
     */
    private static <T> T single(List<T> rows) {
        assertEquals(1, rows.size());
        return rows.get(0);
    }
}

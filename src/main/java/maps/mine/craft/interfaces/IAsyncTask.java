/*
 * Callback receiving loaded RSS entries, or a notice about the internet connection.
 */
package maps.mine.craft.interfaces;

import java.util.List;

import maps.mine.craft.models.rss.RSSEntry;

public interface IAsyncTask {
    void onLoadFinished(List<RSSEntry> rssEntries);

    void onConnectionInternet();
}

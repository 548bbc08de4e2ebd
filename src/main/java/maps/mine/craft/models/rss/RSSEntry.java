package maps.mine.craft.models.rss;

/**
 * One entry of an RSS feed, as IAsyncTask hands them on.
 */
public class RSSEntry {
}

package api;

/**
 * A feed ad's data source, keyed by ad in the compliance row.
 */
public interface DataApi {
}

package ads;

import java.util.ArrayList;

/**
 * The app a download ad offers, as its info page describes it.
 */
public final class AppInfo {
    public String iconUrl, appName, versionName, authorName, privacyUrl;
    public long fileSize;
    public final ArrayList<String> permissions = new ArrayList<>();

    /** The JSON form of an ad's app-info page. */
    public static String parse(String infoUrl) {
        return infoUrl + "&resType=api";
    }
}

package torrent.vid.download.socialvids;

/**
 * The app-wide ad settings: the AdMob ids that AppListHandler takes from the first promoted app,
 * and the switches of the ad placements.
 */
public final class AdConfig2 {
    static String admobInterstitialId;
    static String admobBannerId;
    static String admobNativeId;
    static String admobAppId;
    static boolean adsLoaded;

    static boolean adsEnabled = true;
    static boolean admobEnabled = true;
    static boolean interstitialEnabled = true;

    /** The terms dialog's privacy link when the promoted-app list fails to load. */
    static String privacyPolicyUrl = "http://ads.example/privacypolicy.html";

    private AdConfig2() {
    }
}

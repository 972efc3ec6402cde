package torrent.vid.download.socialvids;

/**
 * One row of the ad-config service's answer, as Splace_Activity reads it: which network the
 * screens use ("admob" or "fb") and that network's ids.
 */
public final class AdConfig {
    boolean checkNative;
    String packageName;
    String nativeUrl;
    String checkAd;
    String admobAppId;
    String admobInterstitialId;
    String fbInter1;
    String fbInter2;
    String fbInter3;
    String fbInter4;
    String fbInter5;
    String fbNativeBanner1;
    String fbNativeBanner2;
    String fbNative1;
    String fbNative2;
    String fbNative3;
}

package app.ads.banner;

/** Display options a banner view is made with. */
public class BannerOptions {
}

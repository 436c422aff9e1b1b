package image.spaccafoto;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}

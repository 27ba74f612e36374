package z.playw.hh3;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}

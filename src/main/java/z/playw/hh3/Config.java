/*
 * Compile-time constants shared across the app: switches for the ad networks, thresholds for the
 * rate prompt, the delay before the local reminder notification, and the endpoints and callback
 * for the Twitter OAuth flow; as interface fields, all are implicitly public, static and final.
 */
package z.playw.hh3;

public interface Config {
	static final boolean debug = false;

	static final String TAG = "GOOGLEPLAY_BUILD";
	static final String APP_PKG_NAME = "z.playw.hh3";
	static final boolean useMovisolBanners = true;
	static final boolean useChartboostInterstitials = true;
	static final boolean useVungleVideoOnLaunch = true;

	static final int LAUNCHES_UNTIL_RATE_PROMPT = 5;
	/**
	 * Three days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000, which still fits in an
	 * int before widening to long.
	 */
	static final long MILLIS_UNTIL_RATE_PROMPT =  3 * 24 * 60 * 60 * 1000;
	/**
	 * Delay added to the current time when registerLocalPushNotification schedules its alarm; it
	 * is the same three days, 259,200,000 ms, as the rate-prompt delay.
	 */
	public static final long TIME_INTERVAL_FOR_NOTIFICATION = 3 * 24 * 60 * 60 * 1000;
	public static final String UPDATE_VERSION = "update";

	static final String OAUTH_CALLBACK_HOST = "twitt";
	static final String OAUTH_CALLBACK_SCHEME = "myapp";
	static final String OAUTH_CALLBACK_URL = OAUTH_CALLBACK_SCHEME + "://" + OAUTH_CALLBACK_HOST;
	static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLogedIn";
	static final String REQUEST_URL = "https://api.twitter.com/oauth/request_token";
	static final String ACCESS_URL = "https://api.twitter.com/oauth/access_token";
	static final String AUTHORIZE_URL = "https://api.twitter.com/oauth/authorize";
}

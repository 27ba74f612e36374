package zed.playerx.hh3.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the game services' sign-in helper; there is no account or server: onStart signs in
 * at once and tells the listener, signOut ends the connection.
 */
public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private GameHelperListener listener;
    private GoogleApiClient client;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        if (client != null)
            return;
        client = new GoogleApiClient();
        listener.onSignInSucceeded();
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public void signOut() {
        client = null;
    }

    public boolean isSignedIn() {
        return client != null;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}

/*
 * Scores and achievement steps are only printed here; the real game services send them to the
 * signed-in player's account.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the game services; there is no server. It prints each submission; its intents name
 * what they show.
 */
public final class Games {
    private static final String SHOW = "com.google.android.gms.games.SHOW_";

    public static final class Leaderboards {
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(SHOW + "LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent(SHOW + "LEADERBOARDS");
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            System.out.println("Games: score " + score + " on " + leaderboardId);
        }
    }

    public static final class Achievements {
        public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
            System.out.println("Games: achievement " + achievementId + " +" + numSteps);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(SHOW + "ACHIEVEMENTS");
        }
    }
}

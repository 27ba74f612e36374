package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game services; there is no server. It keeps each leaderboard's best score and
 * each achievement's steps in memory and prints each submission; its intents name what they show.
 */
public final class Games {
    private static final String SHOW = "com.google.android.gms.games.SHOW_";
    private static final Map<String, Long> bestScores = new HashMap<>();
    private static final Map<String, Integer> achievementSteps = new HashMap<>();

    public static final class Leaderboards {
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(SHOW + "LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent(SHOW + "LEADERBOARDS");
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            bestScores.merge(leaderboardId, score, Math::max);
            System.out.println("Games: score " + score + " on " + leaderboardId + ", best "
                    + bestScores.get(leaderboardId));
        }
    }

    public static final class Achievements {
        public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
            achievementSteps.merge(achievementId, numSteps, Integer::sum);
            System.out.println("Games: achievement " + achievementId + " +" + numSteps + ", steps "
                    + achievementSteps.get(achievementId));
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(SHOW + "ACHIEVEMENTS");
        }
    }
}

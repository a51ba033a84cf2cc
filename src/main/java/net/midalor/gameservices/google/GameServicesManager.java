/*
 * Links the game to Google Play Games services through GameHelper, covering sign-in, scores,
 * achievements and cloud saves through AppStateClient. The host activity must call
 * setupGameHelper, call startGameHelper and stopGameHelper from its own start and stop, and
 * forward onActivityResult. loadCloudState shows the dialog that startGameHelper creates, so it
 * needs that call first. Achievements are queued in an AchievementStore and sent after the first
 * sign-in or on an unlock made while signed in. Cloud states hold the MD5 hex of the uncompressed
 * text followed by the compressed text; loads check the sum before handing the text to
 * SavesHelper.
 */
package net.midalor.gameservices.google;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.appstate.OnStateLoadedListener;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelper.GameHelperListener;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.KiwanoUtils.compression.StringCompressor;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.MergeRules;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.Merger;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.merge.SavesHelper;
import com.telleria.Kiwano3dFramework.platform.online.CloudLoadListener;
import com.telleria.Kiwano3dFramework.platform.online.GameServices;
import com.telleria.Kiwano3dFramework.platform.online.SignInCallback;
import net.midalor.gameservices.ActivityProvider;
import net.midalor.gameservices.StringIds;
import net.midalor.cloud.AchievementStore;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GameServicesManager implements OnStateLoadedListener, GameHelperListener, GameServices {

    final int signInRequestCode = 5000;
    /**
     * Passed to startActivityForResult by both the achievements and the leaderboard screens.
     */
    final int achievementRequestCode = 5001;

    SavesHelper jsonResolver;
    /**
     * Requests both the games and the app state clients; reconnect passes the same flags.
     */
    int clientFlags = GameHelper.CLIENT_GAMES | GameHelper.CLIENT_APPSTATE;
    /**
     * Codes unlocked but not yet sent; loaded in startGameHelper, saved in stopGameHelper, emptied
     * by PostSignInRunnable.
     */
    AchievementStore achievementQueue;

    ProgressDialog progressDialog = null;
    /**
     * Loads requested and not yet answered; the dialog closes when this returns to 0.
     */
    int pendingLoads = 0;

    ActivityProvider activityProvider;
    GameHelper gameHelper;
    AchievementIdResolver achievementResolver;
    CloudLoadListener cloudListener;
    SignInCallback signInCallback;

    /**
     * Set by an OK or key-not-found answer; once true, later sign-ins skip both the state loads
     * and the achievement flush.
     */
    boolean cloudDataLoaded = false;
    /**
     * State keys requested on the first successful sign-in.
     */
    int[] cloudStateIds;

    public GameServicesManager(Activity gameActivity, ActivityProvider activityProvider, Merger mergeRule, int[] cloudStateIds, MergeRules... mergeRules) {
        this.cloudStateIds = cloudStateIds;
        this.activityProvider = activityProvider;
        // Reads loaded JSON into the local save and merges conflicting copies.
        jsonResolver = new SavesHelper(mergeRule, mergeRules);
        gameHelper = new GameHelper(gameActivity);
        achievementQueue = new AchievementStore();
    }

    public void setAchievementResolver(AchievementIdResolver resolver) {
        this.achievementResolver = resolver;
    }

    @Override
    public void signIn() {
        DebugLog.logIfEnabled(this, "Begin sign in!");
        // Posted so GameHelper sign-in is driven from the activity's UI thread, whatever thread
        // calls this.
        activityProvider.getActivity().runOnUiThread(new BeginSignInRunnable(this));
    }

    @Override
    public void signOut() {
        DebugLog.logIfEnabled(this, "Log out!");
        activityProvider.getActivity().runOnUiThread(new SignOutRunnable(this));
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
        DebugLog.logIfEnabled(this, "SIGN IN SUCCESS");
        // On the first success, each configured state is requested, each one raising pendingLoads,
        // and queued achievements are flushed; after that, only the callback runs.
        if (!cloudDataLoaded) {
            for (int id : cloudStateIds) {
                loadCloudState(id);
            }
            runPostSignIn();
        }
        if (signInCallback != null) {
            signInCallback.onSignedIn();
        }
    }

    @Override
    public boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    @Override
    public boolean hasNoSignInError() {
        return !gameHelper.hasSignInError();
    }

    @Override
    public void showAchievements() {
        // Does nothing while signed out; the same holds for showLeaderboard.
        if (gameHelper.isSignedIn()) {
            Activity context = activityProvider.getActivity();
            context.runOnUiThread(new AchievementsRunnable(this, context));
        }
    }

    @Override
    public void showLeaderboard() {
        if (gameHelper.isSignedIn()) {
            Activity context = activityProvider.getActivity();
            context.runOnUiThread(new LeaderboardRunnable(this, context));
        }
    }

    @Override
    public void submitScore(int score) {
        if (gameHelper.isSignedIn()) {
            // Scores submitted while signed out are dropped, not queued.
            gameHelper.getGamesClient().submitScore(activityProvider.getOverallLeaderboardId(), score);
        }
    }

    @Override
    public void unlockAchievement(String achievementCode) {
        // Queued first, so a signed-out unlock is kept until a flush: either the first sign-in's
        // or the next unlock made while signed in.
        achievementQueue.addAchievement(achievementCode);
        if (gameHelper.isSignedIn()) {
            runPostSignIn();
        }
    }

    private void runPostSignIn() {
        activityProvider.getActivity().runOnUiThread(new PostSignInRunnable(this));
    }

    final void unlockPendingAchievements() {
        for (String achievement : achievementQueue.getAchievements()) {
            String achievementId = resolveAchievementId(achievement);
            // Null or empty ids are skipped, yet PostSignInRunnable still clears them from the
            // queue.
            if (achievementId != null && !achievementId.equals("")) {
                gameHelper.getGamesClient().unlockAchievement(achievementId);
            }
        }
    }

    private String resolveAchievementId(String source) {
        // Without a resolver, the code itself is used as the id.
        return achievementResolver != null ? achievementResolver.resolve(source) : source;
    }

    public void setupGameHelper(Activity gameActivity) {
        // Registers this object as GameHelper's listener, so sign-in results arrive at
        // onSignInSucceeded and onSignInFailed.
        gameHelper.setup(this, clientFlags);
        String signInStatus = gameActivity.getString(StringIds.signed_in);
        String signOutStatus = gameActivity.getString(StringIds.signed_out);
        gameHelper.setSigningInMessage(signInStatus);
        gameHelper.setSigningOutMessage(signOutStatus);
    }

    public void startGameHelper(Activity gameActivity) {
        // The dialog uses this activity as its context, so it is rebuilt on each start.
        progressDialog = new CloudLoadingDialog(this, gameActivity);
        progressDialog.setMessage(gameActivity.getString(StringIds.loading_from_cloud));
        // Back or an outside touch closes the dialog; the loads still go on and still count down
        // pendingLoads.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        gameHelper.onStart(gameActivity);
        // Restores the queue that stopGameHelper saved.
        achievementQueue.load();
    }

    public void stopGameHelper() {
        gameHelper.onStop();
        // Persists unsent achievements for the next startGameHelper.
        achievementQueue.save();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // GameHelper picks out its own results, so the host activity should forward every result
        // here.
        gameHelper.onActivityResult(requestCode, responseCode, intent);
    }

    public void reconnect() {
        gameHelper.reconnectClients(clientFlags);
    }

    /* STORAGE API */
    @Override
    public void saveState(int stateKey, byte[] gameData) {
        // Nothing is saved or queued while signed out.
        if (gameHelper.isSignedIn()) {
            // The sum covers the raw bytes before compression; decodeState recomputes it on the
            // decompressed text.
            String md5Sum = md5Hex(gameData);
            if (md5Sum != "") {
                String gameDataString = new String(gameData);
                String dataWithSum;
                try {
                    String compressedData = StringCompressor.compress(gameDataString);
                    // No separator is used: the fixed-length sum is split off by position on load.
                    dataWithSum = md5Sum + compressedData;
                    DebugLog.logIfEnabled(this, "size before compression: " + (gameDataString.length()) + ", size after compression: " + (compressedData.length()));
                    DebugLog.logIfEnabled(this, "size with sum: " + dataWithSum.length());
                } catch (IOException e) {
                    DebugLog.logIfEnabled(this, "Erorr during compress!");
                    e.printStackTrace();
                    // A compression failure skips this upload entirely.
                    return;
                }

                DebugLog.logIfEnabled(this, "lenghth: " + md5Sum.length() + ", md5Sum: " + md5Sum);
                DebugLog.logIfEnabled(this, "dataWithSum: " + dataWithSum);
                // getBytes and new String both use the platform default charset, here and in
                // decodeState.
                gameHelper.getAppStateClient().updateState(stateKey, dataWithSum.getBytes());
            }
        }
    }

    private String md5Hex(byte[] gameData) {
        String result;
        try {
            result = GeometryUtils.toHex(MessageDigest
                    .getInstance("MD5").digest(gameData));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty result tells saveState that no hash could be made, so the upload is
            // skipped.
            result = "";
        }
        return result;
    }

    public void loadCloudState(int stateId) {
        if (gameHelper.isSignedIn()) {
            // Requires startGameHelper to have created the dialog.
            progressDialog.show();
            gameHelper.getAppStateClient().loadState(this, stateId);
            // onStateLoaded decrements this once for each answer.
            pendingLoads++;
        }
    }


    @Override
    public void onStateLoaded(int statusCode, int stateKey, byte[] localData) {
        // Runs for every status, so the dialog closes after the last answer whether it succeeded
        // or not.
        pendingLoads--;
        if (pendingLoads == 0) {
            progressDialog.dismiss();
        }
        switch (statusCode) {
            case AppStateClient.STATUS_OK:
                // Marked loaded before decoding, so even corrupt data stops later sign-ins from
                // loading again.
                cloudDataLoaded = true;
                DebugLog.logIfEnabled(this, "received from server: " + new String(localData));
                String uncompressedFileContent = decodeState(localData);

                // Empty means the data was too short, failed to decompress or did not match its
                // MD5; saveFrom is not called, so the local save is not touched.
                if (uncompressedFileContent.equals("")) {
                    Gdx.app.log(this.getClass().getSimpleName(), "Data received from Google cloud is corrupted " + new String(localData));
                    return;
                }
                // The listener is told only when saveFrom reports true; false is logged as a parse
                // error.
                if (jsonResolver.saveFrom(uncompressedFileContent.getBytes())) {
                    if (cloudListener != null) {
                        cloudListener.onCloudDataLoaded(stateKey);
                    }
                } else {
                    Gdx.app.log(this.getClass().getSimpleName(), "Error during parsing json: " + new String(localData));
                    return;
                }

                break;
            case AppStateClient.STATUS_CLIENT_RECONNECT_REQUIRED:
                // Reconnects with the same client flags; the load is not repeated here.
                reconnect();
                break;
            case AppStateClient.STATUS_NETWORK_ERROR_NO_DATA:
                showToast(StringIds.connection);
                break;
            case AppStateClient.STATUS_STATE_KEY_NOT_FOUND:
                DebugLog.logIfEnabled(this, "Want to load but my cloud data is EMPTY");

                // A missing key counts as loaded, so later sign-ins do not ask again.
                cloudDataLoaded = true;
                break;
            // Other statuses only take part in the dialog countdown above.
            default:
        }
    }

    private String decodeState(byte[] localData) {
        String uncompressedFileContent;
        String stateAsString = new String(localData);
        // Anything shorter cannot hold the 32-character sum; an empty state, for example, ends
        // here.
        if (stateAsString.length() < 32) {
            Gdx.app.log("GoogleCloud", "Data received from Google cloud is to short: " + stateAsString);
            return "";
        } else {
            // the first 32 characters hold the MD5 hex of the uncompressed data
            String receivedMd5Sum = stateAsString.substring(0, 32);
            String compressedFileConent = stateAsString.substring(32);
            try {
                uncompressedFileContent = StringCompressor.decompress(compressedFileConent);
            } catch (IOException e) {
                DebugLog.logIfEnabled(this, "Error during uncopressing data!");
                e.printStackTrace();
                return "";
            }

            // A mismatch blanks the result, so callers treat it like corrupt data.
            String calculatedMd5Sum = md5Hex(uncompressedFileContent.getBytes());
            boolean isIncomingDataCorrect = receivedMd5Sum.equals(calculatedMd5Sum);
            DebugLog.logIfEnabled(this, "md5Sum: " + receivedMd5Sum);
            DebugLog.logIfEnabled(this, "gameData: " + uncompressedFileContent);
            DebugLog.logIfEnabled(this, "isIncomingDataCorrect: " + isIncomingDataCorrect);
            if (!isIncomingDataCorrect) {
                uncompressedFileContent = "";
            }
        }
        return uncompressedFileContent;
    }

    @Override
    public void onStateConflict(int stateId, String resolveVersion, byte[] inLocalData, byte[] inServerData) {
        DebugLog.logIfEnabled(this, "I have conflict here!");
        DebugLog.logIfEnabled(this, "inLocalData: " + new String(inLocalData));
        DebugLog.logIfEnabled(this, "inServerData: " + new String(inServerData));
        // Both copies use the saved layout, so each is decoded and checked before merging.
        String localGameData = decodeState(inLocalData);
        String inServerGameData = decodeState(inServerData);
        // Only logged; mergeToString below receives the empty text for any side that failed.
        if (localGameData.equals("") || inServerGameData.equals("")) {
            DebugLog.logIfEnabled(this, "I have conflict here, but I can't resolve due to wrong md5sums!");
            DebugLog.logIfEnabled(this, "localGameData: " + localGameData);
            DebugLog.logIfEnabled(this, "inServerData: " + inServerData);
        }
        String conflictResult = jsonResolver.mergeToString(localGameData.getBytes(), inServerGameData.getBytes());
        // An empty merge result means the merge failed, and nothing is sent.
        if (!conflictResult.equals("")) {
            try {
                // Sent in saveState's layout, the MD5 hex then the compressed text, so that loads
                // read it back.
                String resolvedData = md5Hex(conflictResult.getBytes()) + StringCompressor.compress(conflictResult);
                // The version string from the callback goes back unchanged, with this object as
                // the listener for the outcome.
                gameHelper.getAppStateClient().resolveState(this, stateId, resolveVersion, resolvedData.getBytes());
            } catch (IOException e) {
                // A compression failure leaves the conflict unresolved.
                e.printStackTrace();
            }
        } else {
            Gdx.app.log(this.getClass().getSimpleName(), "Can't resolve conflict: error during parsing incoming data");
        }
        DebugLog.logIfEnabled(this, "conflictResult: " + conflictResult);
    }

    @Override
    public void setCloudLoadListener(CloudLoadListener cloudListener) {
        this.cloudListener = cloudListener;
    }

    @Override
    public void setSignInCallback(SignInCallback callback) {
        this.signInCallback = callback;
    }

    private void showToast(int stringId) {
        // Text is looked up in the activity's resources by id, so a StringIds value must match the
        // built resources.
        Context context = activityProvider.getActivity();

        Toast toast = Toast.makeText(context, context.getText(stringId), Toast.LENGTH_LONG);
        toast.show();

    }

}

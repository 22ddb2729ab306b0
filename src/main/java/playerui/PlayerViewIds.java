package playerui;

/**
 * View ids of the video player cover that the player bindings look up, read from R.
 */
public final class PlayerViewIds {

    public static int player_button = app.dogo.com.dogo_android.R.id.player_button;
}

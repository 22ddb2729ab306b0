package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class ResourceStrings {
    public static int feedbackSentMessage = app.dogo.com.dogo_android.R.string.feedbackSentMessage;
}

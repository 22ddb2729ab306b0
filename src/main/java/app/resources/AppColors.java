package app.resources;

/**
 * Colour resource ids by the names the screens use.
 * Each field reads the resource of the same name from R.
 */
public final class AppColors {

    public static int LABEL_TEXT = R.color.LABEL_TEXT;
    public static int accent = R.color.accent;
    public static int background = R.color.background;
    public static int backgroundPrimary = R.color.backgroundPrimary;
    public static int completedBackground = R.color.completedBackground;
    public static int defaultNameText = R.color.defaultNameText;
    public static int defaultStatusBar = R.color.defaultStatusBar;
    public static int defaultStyleColor = R.color.defaultStyleColor;
    public static int editIconTint = R.color.editIconTint;
    public static int emailChangeStatusBar = R.color.emailChangeStatusBar;
    public static int evroRelStatusBar = R.color.evroRelStatusBar;
    public static int firstParentTint = R.color.firstParentTint;
    public static int fourthParentTint = R.color.fourthParentTint;
    public static int freeTrialWinBackStatusBar = R.color.freeTrialWinBackStatusBar;
    public static int graphGrid = R.color.graphGrid;
    public static int graphLabel = R.color.graphLabel;
    public static int graphLine = R.color.graphLine;
    public static int iconPrimary = R.color.iconPrimary;
    public static int inProgressBackground = R.color.inProgressBackground;
    public static int notStartedBackground = R.color.notStartedBackground;
    public static int notStartedContent = R.color.notStartedContent;
    public static int ownerTint = R.color.ownerTint;
    public static int primary = R.color.primary;
    public static int questionBackgroundCorrect = R.color.questionBackgroundCorrect;
    public static int questionBackgroundDefault = R.color.questionBackgroundDefault;
    public static int questionBackgroundIncorrect = R.color.questionBackgroundIncorrect;
    public static int questionBackgroundInteracted = R.color.questionBackgroundInteracted;
    public static int questionBackgroundNeutral = R.color.questionBackgroundNeutral;
    public static int quizStatusBar = R.color.quizStatusBar;
    public static int secondParentTint = R.color.secondParentTint;
    public static int selectedNameText = R.color.selectedNameText;
    public static int skippedBackground = R.color.skippedBackground;
    public static int skippedContent = R.color.skippedContent;
    public static int spacerBackground = R.color.spacerBackground;
    public static int startedContent = R.color.startedContent;
    public static int statusBar = R.color.statusBar;
    public static int statusBarActive = R.color.statusBarActive;
    public static int statusBarBackground = R.color.statusBarBackground;
    public static int statusBarColor = R.color.statusBarColor;
    public static int statusBarDefault = R.color.statusBarDefault;
    public static int statusBarInactive = R.color.statusBarInactive;
    public static int statusBarOnboarding = R.color.statusBarOnboarding;
    public static int status_bar = R.color.status_bar;
    public static int subscriptionStatusBarColor = R.color.subscriptionStatusBarColor;
    public static int surface = R.color.surface;
    public static int textPrimary = R.color.textPrimary;
    public static int thirdParentTint = R.color.thirdParentTint;
    public static int unitTextColor = R.color.unitTextColor;

    private AppColors() {
    }
}

package app.resources;

/**
 * Style resource ids of the dialogs.
 * Each field reads the resource of the same name from R.
 */
public final class AttrStyleables {

    public static int dialogAnimation = R.style.dialogAnimation;
    public static int dialogTheme = R.style.dialogTheme;
    public static int logSelectDialogStyle = R.style.logSelectDialogStyle;
    public static int prepareDialogStyle = R.style.prepareDialogStyle;

    private AttrStyleables() {
    }
}

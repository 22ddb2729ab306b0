package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class CoursesResources {
    public static int course_add_to_my = app.dogo.com.dogo_android.R.string.course_add_to_my;
    public static int course_go = app.dogo.com.dogo_android.R.string.course_go;
    public static int stop_course = app.dogo.com.dogo_android.R.string.stop_course;
}

package app.dogo.resources;

public final class StringIds {

    public static int stringb = 2131886092;
    public static int stringc = 2131886094;
    public static int stringd = 2131886099;
    public static int stringe = 2131886101;
    public static int stringf = 2131886102;
    public static int stringg = 2131886103;
    public static int stringh = 2131886105;
    public static int stringi = 2131886107;
    public static int stringj = 2131886113;
    public static int stringk = 2131886114;
    public static int stringl = 2131886117;
    public static int stringm = 2131886119;
    public static int stringn = 2131886120;
    public static int stringo = 2131886121;
    public static int stringp = 2131886122;
    public static int stringq = 2131886123;
    /**
     * Declared last, stringa still holds the smallest value, 2131886087. Name order a..q matches
     * ascending value order.
     */
    public static int stringa = 2131886087;
}

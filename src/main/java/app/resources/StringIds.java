package app.resources;

/**
 * This class has a single band. stringA to stringQ rise, but with uneven gaps, e.g. 2131886087,
 * 2131886092, 2131886094. Neighbouring names do not differ by one.
 */
public final class StringIds {
	public static int stringA = 2131886087;
	public static int stringB = 2131886092;
	public static int stringC = 2131886094;
	public static int stringD = 2131886099;
	public static int stringE = 2131886101;
	public static int stringF = 2131886102;
	public static int stringG = 2131886103;
	public static int stringH = 2131886105;
	public static int stringI = 2131886107;
	public static int stringJ = 2131886113;
	public static int stringK = 2131886114;
	public static int stringL = 2131886117;
	public static int stringM = 2131886119;
	public static int stringN = 2131886120;
	public static int stringO = 2131886121;
	public static int stringP = 2131886122;
	public static int stringQ = 2131886123;
}

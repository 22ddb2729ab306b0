package app.dogo.resources;

/**
 * Dimension resource ids by the names the screens use.
 * Each field reads the resource of the same name from R.
 */
public final class DimenRes {

    public static int DIMEN_1 = R.dimen.DIMEN_1;
    public static int DIMEN_10 = R.dimen.DIMEN_10;
    public static int DIMEN_100 = R.dimen.DIMEN_100;
    public static int DIMEN_12 = R.dimen.DIMEN_12;
    public static int DIMEN_14 = R.dimen.DIMEN_14;
    public static int DIMEN_16 = R.dimen.DIMEN_16;
    public static int DIMEN_160 = R.dimen.DIMEN_160;
    public static int DIMEN_18 = R.dimen.DIMEN_18;
    public static int DIMEN_2 = R.dimen.DIMEN_2;
    public static int DIMEN_20 = R.dimen.DIMEN_20;
    public static int DIMEN_22 = R.dimen.DIMEN_22;
    public static int DIMEN_24 = R.dimen.DIMEN_24;
    public static int DIMEN_26 = R.dimen.DIMEN_26;
    public static int DIMEN_28 = R.dimen.DIMEN_28;
    public static int DIMEN_3 = R.dimen.DIMEN_3;
    public static int DIMEN_32 = R.dimen.DIMEN_32;
    public static int DIMEN_36 = R.dimen.DIMEN_36;
    public static int DIMEN_4 = R.dimen.DIMEN_4;
    public static int DIMEN_40 = R.dimen.DIMEN_40;
    public static int DIMEN_44 = R.dimen.DIMEN_44;
    public static int DIMEN_48 = R.dimen.DIMEN_48;
    public static int DIMEN_54 = R.dimen.DIMEN_54;
    public static int DIMEN_6 = R.dimen.DIMEN_6;
    public static int DIMEN_60 = R.dimen.DIMEN_60;
    public static int DIMEN_72 = R.dimen.DIMEN_72;
    public static int DIMEN_8 = R.dimen.DIMEN_8;
    public static int DIMEN_92 = R.dimen.DIMEN_92;
    public static int button_end_padding = R.dimen.button_end_padding;
    public static int button_icon_size = R.dimen.button_icon_size;
    public static int card_margin = R.dimen.card_margin;
    public static int card_padding_small = R.dimen.card_padding_small;
    public static int default_margin = R.dimen.default_margin;
    public static int dividerHeight = R.dimen.dividerHeight;
    public static int dividerMarginBottom = R.dimen.dividerMarginBottom;
    public static int dividerMarginHorizontal = R.dimen.dividerMarginHorizontal;
    public static int dp_16 = R.dimen.dp_16;
    public static int graphLabelTextSize = R.dimen.graphLabelTextSize;
    public static int grid_item_bottom_margin = R.dimen.grid_item_bottom_margin;
    public static int grid_item_width = R.dimen.grid_item_width;
    public static int horizontalMargin = R.dimen.horizontalMargin;
    public static int item_end_spacing = R.dimen.item_end_spacing;
    public static int listDividerHeight = R.dimen.listDividerHeight;
    public static int overflowTextSize = R.dimen.overflowTextSize;
    public static int parentListInset = R.dimen.parentListInset;
    public static int reminder_list_spacing = R.dimen.reminder_list_spacing;
    public static int scheduleLineHeight = R.dimen.scheduleLineHeight;
    public static int scheduleWidth = R.dimen.scheduleWidth;
    public static int small_padding = R.dimen.small_padding;

    private DimenRes() {
    }
}

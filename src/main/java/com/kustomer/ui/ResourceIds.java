/*
 * Gathers resource ids into nested classes named like R's own: `Id`, `attr`, `color`, `drawable`,
 * `layout` and `string`. Each field copies the matching id from an R class in another package when
 * its nested class is first loaded. Code reads `ResourceIds.color.x` where it would read
 * `R.color.x`. The fields are static but not final, so they are not compile-time constants. They
 * cannot serve as `switch` case labels or annotation values, and reassigning one changes what
 * every later reader gets.
 */
package com.kustomer.ui;

/** Resource ids the code reads through this holder; each reads R. */
public final class ResourceIds {
    /**
     * Named `Id`, unlike R's lowercase `id`, so callers must write `ResourceIds.Id.title`. These
     * are view ids for the title, subtitle, error, empty-state, offline and conversation views
     * that rows look up.
     */
    public static final class Id {
        public static int action_open_conversation = app.dogo.com.dogo_android.R.id.action_open_conversation;
        public static int empty_description = app.dogo.com.dogo_android.R.id.empty_description;
        public static int empty_title = app.dogo.com.dogo_android.R.id.empty_title;
        public static int error_description = app.dogo.com.dogo_android.R.id.error_description;
        public static int error_title = app.dogo.com.dogo_android.R.id.error_title;
        public static int offline_image = app.dogo.com.dogo_android.R.id.offline_image;
        public static int retry_conversation = app.dogo.com.dogo_android.R.id.retry_conversation;
        public static int show_conversation = app.dogo.com.dogo_android.R.id.show_conversation;
        public static int sub_title = app.dogo.com.dogo_android.R.id.sub_title;
        public static int title = app.dogo.com.dogo_android.R.id.title;
        public static int unavailable_greeting_message = app.dogo.com.dogo_android.R.id.unavailable_greeting_message;
    }
    /**
     * Holds an attribute id, not a color. It has to be resolved through a theme to get the color
     * value it points at.
     */
    public static final class attr {
        public static int kusColorSurface = app.dogo.com.dogo_android.R.attr.kusColorSurface;
    }
    /**
     * Seven color ids, one for each file kind named in the field names.
     */
    public static final class color {
        public static int kusExcelFileColor = app.dogo.com.dogo_android.R.color.kusExcelFileColor;
        public static int kusOtherFileColor = app.dogo.com.dogo_android.R.color.kusOtherFileColor;
        public static int kusPdfFileColor = app.dogo.com.dogo_android.R.color.kusPdfFileColor;
        public static int kusTextFileColor = app.dogo.com.dogo_android.R.color.kusTextFileColor;
        public static int kusVideoFileColor = app.dogo.com.dogo_android.R.color.kusVideoFileColor;
        public static int kusWordFileColor = app.dogo.com.dogo_android.R.color.kusWordFileColor;
        public static int kusZipFileColor = app.dogo.com.dogo_android.R.color.kusZipFileColor;
    }
    /**
     * One placeholder image id plus icon ids, one for each file kind named in the field names.
     */
    public static final class drawable {
        public static int ic_kus_image_placeholder = app.dogo.com.dogo_android.R.drawable.ic_kus_image_placeholder;
        public static int ic_kus_others = app.dogo.com.dogo_android.R.drawable.ic_kus_others;
        public static int ic_kus_pdf = app.dogo.com.dogo_android.R.drawable.ic_kus_pdf;
        public static int ic_kus_txt = app.dogo.com.dogo_android.R.drawable.ic_kus_txt;
        public static int ic_kus_video = app.dogo.com.dogo_android.R.drawable.ic_kus_video;
        public static int ic_kus_word = app.dogo.com.dogo_android.R.drawable.ic_kus_word;
        public static int ic_kus_xls = app.dogo.com.dogo_android.R.drawable.ic_kus_xls;
        public static int ic_kus_zip = app.dogo.com.dogo_android.R.drawable.ic_kus_zip;
    }
    /**
     * Layout ids for chat list rows and for the disabled, empty, no-network and offline-banner
     * views.
     */
    public static final class layout {
        public static int kus_item_chat_satisfaction_form = app.dogo.com.dogo_android.R.layout.kus_item_chat_satisfaction_form;
        public static int kus_item_kb_article_chat_message = app.dogo.com.dogo_android.R.layout.kus_item_kb_article_chat_message;
        public static int kus_item_kobject_action = app.dogo.com.dogo_android.R.layout.kus_item_kobject_action;
        public static int kus_item_other_chat_message = app.dogo.com.dogo_android.R.layout.kus_item_other_chat_message;
        public static int kus_view_chat_disabled = app.dogo.com.dogo_android.R.layout.kus_view_chat_disabled;
        public static int kus_view_empty_chat_history = app.dogo.com.dogo_android.R.layout.kus_view_empty_chat_history;
        public static int kus_view_empty_kb = app.dogo.com.dogo_android.R.layout.kus_view_empty_kb;
        public static int kus_view_no_network = app.dogo.com.dogo_android.R.layout.kus_view_no_network;
        public static int kus_view_offline_banner = app.dogo.com.dogo_android.R.layout.kus_view_offline_banner;
    }
    /**
     * String ids. Each is resolved through a Context or Resources before it is shown.
     */
    public static final class string {
        public static int kus_change_feedback = app.dogo.com.dogo_android.R.string.kus_change_feedback;
        public static int kus_ended = app.dogo.com.dogo_android.R.string.kus_ended;
        public static int kus_just_now = app.dogo.com.dogo_android.R.string.kus_just_now;
        public static int kus_view_feedback = app.dogo.com.dogo_android.R.string.kus_view_feedback;
        public static int kus_you_sent_attachment = app.dogo.com.dogo_android.R.string.kus_you_sent_attachment;
    }
}

/*
 * Holds integer resource ids for dimension resources, which callers pass to resource lookups in
 * place of the dimensions themselves. Most fields are compile-time constants, so their values are
 * copied into any class that reads them. The two browser action fields instead get their values in
 * the static initializer, so they are read from this class when it is loaded.
 */
package androidx.browser;

public final class R$dimen
{
    /**
     * Assigned in the static block below; being blank finals, this field and the next must each be
     * set exactly once there.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;

    /**
     * The compat ids run consecutively from here, as do the notification ids further down.
     */
    public static final int compat_button_inset_horizontal_material = 2131165932;
    public static final int compat_button_inset_vertical_material = 2131165933;
    public static final int compat_button_padding_horizontal_material = 2131165934;
    public static final int compat_button_padding_vertical_material = 2131165935;
    public static final int compat_control_corner_material = 2131165936;
    public static final int compat_notification_large_icon_max_height = 2131165937;
    public static final int compat_notification_large_icon_max_width = 2131165938;
    public static final int notification_action_icon_size = 2131166148;
    public static final int notification_action_text_size = 2131166149;
    public static final int notification_big_circle_margin = 2131166150;
    public static final int notification_content_margin_start = 2131166151;
    public static final int notification_large_icon_height = 2131166152;
    public static final int notification_large_icon_width = 2131166153;
    public static final int notification_main_column_padding_top = 2131166154;
    public static final int notification_media_narrow_margin = 2131166155;
    public static final int notification_right_icon_size = 2131166156;
    public static final int notification_right_side_padding_top = 2131166157;
    public static final int notification_small_icon_background_padding = 2131166158;
    public static final int notification_small_icon_size_as_large = 2131166159;
    public static final int notification_subtext_size = 2131166160;
    public static final int notification_top_pad = 2131166161;
    public static final int notification_top_pad_large_text = 2131166162;

    static {
        // Runs once, when the class is first initialized, before any read of these two fields.
        browser_actions_context_menu_max_width = 2131165924;
        browser_actions_context_menu_min_padding = 2131165925;
    }
}

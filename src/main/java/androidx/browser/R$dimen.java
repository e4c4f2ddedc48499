/*
 * Named integer constants for dimension resources used by browser action context menus and by
 * compat button and notification layouts; code reads a dimension by passing one of these values to
 * the resource lookup. Each field is a static final int set from a constant, so its value is
 * inlined into referencing classes at compile time, and a changed value only takes effect in
 * classes rebuilt afterwards.
 */
package androidx.browser;

public final class R$dimen {
  public static final int browser_actions_context_menu_max_width = 2131165265;
  
  public static final int browser_actions_context_menu_min_padding = 2131165266;
  
  public static final int compat_button_inset_horizontal_material = 2131165291;
  
  public static final int compat_button_inset_vertical_material = 2131165292;
  
  public static final int compat_button_padding_horizontal_material = 2131165293;
  
  public static final int compat_button_padding_vertical_material = 2131165294;
  
  public static final int compat_control_corner_material = 2131165295;
  
  public static final int compat_notification_large_icon_max_height = 2131165296;
  
  public static final int compat_notification_large_icon_max_width = 2131165297;
  
  /**
   * No two fields in this class share a value, so each name selects a different entry.
   */
  public static final int notification_action_icon_size = 2131165523;
  
  public static final int notification_action_text_size = 2131165524;
  
  public static final int notification_big_circle_margin = 2131165525;
  
  public static final int notification_content_margin_start = 2131165526;
  
  public static final int notification_large_icon_height = 2131165527;
  
  public static final int notification_large_icon_width = 2131165528;
  
  public static final int notification_main_column_padding_top = 2131165529;
  
  public static final int notification_media_narrow_margin = 2131165530;
  
  public static final int notification_right_icon_size = 2131165531;
  
  public static final int notification_right_side_padding_top = 2131165532;
  
  public static final int notification_small_icon_background_padding = 2131165533;
  
  public static final int notification_small_icon_size_as_large = 2131165534;
  
  public static final int notification_subtext_size = 2131165535;
  
  public static final int notification_top_pad = 2131165536;
  
  public static final int notification_top_pad_large_text = 2131165537;
}

/*
 * Holds one flat record of named settings, each setting a String field, and hands each back
 * through a getter that returns the field unchanged. The no-argument constructor assigns nothing
 * and the class declares no setters, so an instance built with new has every setting null and
 * keeps it that way. Non-null values can only arrive by routes that bypass these methods, such as
 * Java deserialization of a stream written for this class or field-level reflection. Readers must
 * treat null as "not present" and do any conversion to numbers or flags themselves, because the
 * getters add no defaults, parsing or validation.
 */
package com.belranex.prilabex.drawdial.painter.bean;

import java.io.Serializable;

/**
 * Implements Serializable with only String instance fields, so default Java serialization writes
 * and restores the whole state without a custom writeObject or readObject. Because String is
 * itself serializable and null fields are written as null, no field value can raise a
 * NotSerializableException.
 */
public class DialConf implements Serializable {
    /**
     * 所有配置项按照名称封装成以下对应变量
     */
    private static final long serialVersionUID = 1L;
    /**
     * Fields use lower-case snake_case and each getter prepends "get" and upper-cases only the
     * first letter, so JavaBeans introspection yields property names identical to the field names.
     * For example, getRotate_2_x gives "Rotate_2_x"; its second letter is lower case, so it is
     * decapitalized back to "rotate_2_x". Renaming a field without renaming its getter the same
     * way breaks that match. The rotate_N families, each with _x, _y, _direction and _time, cover
     * N = 1 through 20, scattered through the class rather than in numeric order.
     */
    private String rotate_2_x;
    private String rotate_2_y;
    private String rotate_2_direction;
    private String rotate_2_time;
    private String rotate_1_x;
    private String rotate_1_y;
    private String rotate_1_direction;
    private String rotate_1_time;
    /**
     * The degree_compass fields are separate from the compass_x, compass_y, compass_src and
     * compass_2_src fields further down. Each family has its own show flag, show_degree_compass
     * and show_compass, and nothing in this class ties the two families together.
     */
    private String degree_compass_direction_src;
    private String degree_compass_x;
    private String degree_compass_y;
    private String degree_compass_num_x;
    private String degree_compass_num_y;
    private String degree_compass_num_show_type;
    private String degree_compass_src;
    private String degree_compass_splt_src;
    private String degree_compass_num_src;
    /**
     * Stored as text like every other setting, so any comparison against an expected value must be
     * done by the caller on the raw String, including a null check.
     */
    private String year_digits_type;
    private String day_x;
    private String day_y;
    private String show_day;
    private String month_x;
    private String month_y;
    private String show_month;
    private String connect_animation_x;
    private String connect_animation_y;
    private String show_connect_animation;
    private String connect_animation_count;
    /**
     * Fourteen families each carry an _arc_type and an _arc_center_x/_arc_center_y pair: ampm,
     * date, week, lunar, heart, oxygen, pressure, km, kcal, step, power, now_tem, temperature and
     * time. The time family's fields are declared further down, next to time_splt_src, instead of
     * in this run.
     */
    private String ampm_arc_type;
    private String ampm_arc_center_x;
    private String ampm_arc_center_y;
    private String date_arc_type;
    private String date_arc_center_x;
    private String date_arc_center_y;
    private String week_arc_type;
    private String week_arc_center_x;
    private String week_arc_center_y;
    private String lunar_arc_type;
    private String lunar_arc_center_x;
    private String lunar_arc_center_y;
    private String heart_arc_type;
    private String heart_arc_center_x;
    private String heart_arc_center_y;
    private String oxygen_arc_type;
    private String oxygen_arc_center_x;
    private String oxygen_arc_center_y;
    private String pressure_arc_type;
    private String pressure_arc_center_x;
    private String pressure_arc_center_y;
    private String km_arc_type;
    private String km_arc_center_x;
    private String km_arc_center_y;
    private String kcal_arc_type;
    private String kcal_arc_center_x;
    private String kcal_arc_center_y;
    private String step_arc_type;
    private String step_arc_center_x;
    private String step_arc_center_y;
    private String power_arc_type;
    private String power_arc_center_x;
    private String power_arc_center_y;
    private String now_tem_arc_type;
    private String now_tem_arc_center_x;
    private String now_tem_arc_center_y;
    private String temperature_arc_type;
    private String temperature_arc_center_x;
    private String temperature_arc_center_y;
    /**
     * Each open_<name>_arc_show flag is a field of its own, independent of the matching _arc_type.
     * A reader deciding how an arc family behaves has to consult both values, since this class
     * neither derives one from the other nor checks that they agree.
     */
    private String open_ampm_arc_show;
    private String open_date_arc_show;
    private String open_week_arc_show;
    private String open_lunar_arc_show;
    private String open_heart_arc_show;
    private String open_oxygen_arc_show;
    private String open_pressure_arc_show;
    private String open_km_arc_show;
    private String open_kcal_arc_show;
    private String open_step_arc_show;
    private String open_power_arc_show;
    private String open_now_tem_arc_show;
    private String open_temperature_arc_show;
    /**
     * need_split_day is paired with its own split_day_x/split_day_y, distinct from day_x/day_y
     * above, so the two positions are read and kept separately.
     */
    private String need_split_day;
    private String split_day_x;
    private String split_day_y;
    private String bg_x;
    private String bg_y;
    private String bg_type;
    /**
     * need_reset_sec and need_reset_min each come with a reset_*_x/reset_*_y pair. need_reset_day
     * and need_reset_month, declared further down, have no such pair in this class.
     */
    private String need_reset_sec;
    private String reset_sec_x;
    private String reset_sec_y;
    /**
     * bg_interval and bg_count sit beside bg_x, bg_y and bg_type, while bg_is_customize is
     * declared elsewhere. All are independent Strings with no relation enforced here.
     */
    private String bg_interval;
    private String bg_count;
    /**
     * A single action_interval sits beside three numbered action families. Each family N from 1 to
     * 3 has action_N_count, action_N_position, action_N_cut_position, action_N_x, action_N_y and
     * an open_action_N flag, spread over several places in the field list.
     */
    private String action_interval;
    private String action_1_count;
    private String action_2_count;
    private String action_3_count;
    private String dot_x;
    private String dot_y;
    private String dot_src;
    /**
     * second_pointer_type is held apart from second_pointer_src, second_pointer_x and
     * second_pointer_y, which are declared much later. All four must be read together by whatever
     * uses them.
     */
    private String second_pointer_type;
    /**
     * The oxygen, heart, kcal, km, step, pressure, power, now_tem and temperature families reuse a
     * common set of suffixes, such as _show_type, _num_src, _num_x/_num_y, _src and _x/_y, but not
     * every family has every suffix. For example, only oxygen, heart and pressure have an
     * _empty_src field, so code written for one family cannot assume a field of the same suffix
     * exists for another.
     */
    private String oxygen_show_type;
    private String oxygen_empty_src;
    private String oxygen_end_src;
    /**
     * Mirrors need_reset_sec above, with its own reset_min_x/reset_min_y pair.
     */
    private String need_reset_min;
    private String reset_min_x;
    private String reset_min_y;
    private String rotate_9_x;
    private String rotate_9_y;
    private String rotate_9_direction;
    private String rotate_9_time;
    private String rotate_8_x;
    private String rotate_8_y;
    private String rotate_8_direction;
    private String rotate_8_time;
    private String rotate_7_x;
    private String rotate_7_y;
    private String rotate_7_direction;
    private String rotate_7_time;
    private String kcal_src;
    private String kcal_x;
    private String kcal_y;
    /**
     * The overlap settings form twelve fields: hour, minute and second, each with a front and an
     * after x/y pair. They are declared in separate places (minute here, second front and hour
     * after further down, then second after and hour front) and share a single need_overlap_time
     * flag.
     */
    private String overlap_minute_front_x;
    private String overlap_minute_front_y;
    private String overlap_minute_after_x;
    private String overlap_minute_after_y;
    private String rotate_6_x;
    private String rotate_6_y;
    private String rotate_6_direction;
    private String rotate_6_time;
    private String rotate_5_x;
    private String rotate_5_y;
    private String rotate_5_direction;
    private String rotate_5_time;
    private String rotate_4_x;
    private String rotate_4_y;
    private String rotate_4_direction;
    private String rotate_4_time;
    /**
     * Several image settings exist in a plain form and a _new form: time_splt_src,
     * time_splt_2_src, time_hour_src, time_min_src, time_sec_src and am_and_pm_src. Each form is
     * an independent field and getter, and neither getter falls back to the other when its own
     * value is null.
     */
    private String time_splt_src;
    private String temperature_splt_src;
    /**
     * The time arc family declared here completes the fourteen arc families listed above. Its show
     * flag, open_time_arc_show, follows directly.
     */
    private String time_arc_type;
    private String time_arc_center_x;
    private String time_arc_center_y;
    private String open_time_arc_show;
    private String show_degree_compass;
    private String minute_pointer_src;
    private String minute_pointer_x;
    private String minute_pointer_y;
    private String oxygen_src;
    private String oxygen_x;
    private String oxygen_y;
    private String time_splt_src_new;
    private String diagram_x;
    private String diagram_y;
    private String time_x;
    private String time_y;
    private String action_1_position;
    private String action_1_cut_position;
    private String action_2_position;
    private String action_2_cut_position;
    private String action_3_position;
    private String action_3_cut_position;
    private String temperature_sign_src;
    private String temperature_sub_src;
    /**
     * The _follow_num fields for heart, kcal, km and step are plain Strings like the rest. Whether
     * one holds something a caller can parse is not checked in this class.
     */
    private String heart_follow_num;
    private String heart_show_type;
    private String heart_empty_src;
    private String heart_end_src;
    private String heart_num_type;
    private String heart_num_src;
    private String heart_src;
    /**
     * show_hour_picture gates nothing by itself here: hour_picture_src, hour_picture_x and
     * hour_picture_y are filled and returned regardless of its value.
     */
    private String show_hour_picture;
    /**
     * dialtype and screentype, declared further down, are two separate fields with no link between
     * them in this class.
     */
    private String dialtype;
    private String week_num_src;
    private String name_x;
    private String name_y;
    private String name_show_type;
    private String hour_pointer_src;
    private String hour_pointer_x;
    private String hour_pointer_y;
    private String am_and_pm_src;
    private String am_and_pm_src_new;
    private String hour_picture_src;
    private String hour_picture_x;
    private String hour_picture_y;
    private String power_src;
    private String power_src_x;
    private String power_src_y;
    private String km_end_src;
    /**
     * The open_click_N flags for N = 1 to 4 each pair with a click_N_x, click_N_y, click_N_width
     * and click_N_height group declared further down. The flags and the groups are stored
     * separately and are not cross-checked.
     */
    private String open_click_2;
    private String show_operator;
    private String rotate_20_x;
    private String rotate_20_y;
    private String rotate_20_direction;
    private String rotate_20_time;
    private String km_src;
    private String km_x;
    private String km_y;
    private String show_km;
    private String open_click_1;
    private String bg_is_customize;
    private String normal_4_src;
    /**
     * show_signal and showsignal, declared further down, are two distinct fields with their own
     * getters, getShow_signal and getShowsignal. A value set in one is not visible through the
     * other.
     */
    private String show_signal;
    private String overlap_second_front_x;
    private String overlap_second_front_y;
    private String signal_src;
    private String signal_x;
    private String signal_y;
    private String weather_name_x;
    private String weather_name_y;
    private String weather_name_show_type;
    private String heart_num_x;
    private String heart_num_y;
    /**
     * coordinate_screen_width and coordinate_screen_height are kept as text like every position
     * field. Any scaling a caller performs with them requires parsing both and guarding against
     * null or non-numeric content first.
     */
    private String coordinate_screen_width;
    private String coordinate_screen_height;
    private String kcal_follow_num;
    private String kcal_show_type;
    private String kcal_num_type;
    private String km_num_type;
    private String kcal_num_src;
    private String kcal_end_src;
    private String show_kcal;
    private String power_num_x;
    private String power_num_y;
    private String show_now_tem;
    /**
     * show_special_1 pairs with special_1_src and special_1_position, whereas special_x and
     * special_y carry no number in their names. They are separate fields, and nothing here relates
     * them to the numbered ones.
     */
    private String show_special_1;
    private String show_power_num;
    private String lunar_x;
    private String lunar_y;
    private String lunar_src;
    private String show_lunar;
    private String now_tem_x;
    private String now_tem_y;
    private String overlap_hour_after_x;
    private String overlap_hour_after_y;
    private String special_1_src;
    private String special_1_position;
    private String pressure_x;
    private String pressure_y;
    private String show_diagram;
    private String diagram_position;
    private String overlap_second_after_x;
    private String overlap_second_after_y;
    private String showsignal;
    /**
     * A single flag governs the whole set of overlap fields for hour, minute and second, as stored
     * here. This class does not check it against those twelve position fields.
     */
    private String need_overlap_time;
    private String pressure_num_x;
    private String pressure_num_y;
    /**
     * special_y is declared before special_x, one of several places where field order differs from
     * any name order. Serialization matches fields by name, not by declaration position, so
     * reordering declarations does not affect stored streams.
     */
    private String special_y;
    private String special_x;
    private String show_oxygen;
    private String pressure_num_type;
    private String pressure_num_src;
    private String show_pressure;
    private String pressure_splt_src;
    private String oxygen_num_x;
    private String oxygen_num_y;
    private String overlap_hour_front_x;
    private String overlap_hour_front_y;
    /**
     * show_digital_start_animation pairs with digital_start_hour, digital_start_minute and
     * digital_start_second. show_digital_move_animation pairs with six x/y pairs: hour1, hour2,
     * minute1, minute2, second1 and second2.
     */
    private String show_digital_start_animation;
    private String digital_start_hour;
    private String digital_start_minute;
    private String digital_start_second;
    private String show_digital_move_animation;
    private String digital_move_hour1_x;
    private String digital_move_hour1_y;
    private String digital_move_hour2_x;
    private String digital_move_hour2_y;
    private String digital_move_minute1_x;
    private String digital_move_minute1_y;
    private String digital_move_minute2_x;
    private String digital_move_minute2_y;
    private String digital_move_second1_x;
    private String digital_move_second1_y;
    private String digital_move_second2_x;
    private String digital_move_second2_y;
    private String rotate_3_x;
    private String rotate_3_y;
    private String rotate_3_direction;
    private String rotate_3_time;
    private String second_pointer_x;
    private String second_pointer_y;
    private String second_pointer_src;
    private String show_user_name;
    /**
     * name and id, declared further down, are ordinary settings here, with no uniqueness or
     * non-null rule enforced by this class. show_user_name is a separate field from name.
     */
    private String name;
    private String overall_animation_x;
    private String overall_animation_y;
    private String show_overall_animation;
    private String oxygen_num_src;
    /**
     * The pointer_start_* trio is declared in the order second, hour, minute.
     * show_pointer_start_animation is declared much later and is likewise not linked to these
     * fields in this class.
     */
    private String pointer_start_second;
    private String pointer_start_hour;
    private String pointer_start_minute;
    private String rotate_15_x;
    private String rotate_15_y;
    private String rotate_15_direction;
    private String rotate_15_time;
    private String time_splt_2_src;
    private String rotate_18_x;
    private String rotate_18_y;
    private String rotate_18_direction;
    private String rotate_18_time;
    /**
     * am_or_pm_forever, show_am_or_pm and the am_or_pm_x/am_or_pm_y pair are independent of the
     * ampm arc family above and of am_and_pm_src, despite the overlapping names.
     */
    private String am_or_pm_forever;
    private String show_year;
    private String am_or_pm_x;
    private String am_or_pm_y;
    private String show_am_or_pm;
    private String time_min_src_new;
    private String time_min_src;
    private String time_hour_src_new;
    private String time_sec_src_new;
    private String time_sec_src;
    private String lunar_src_2;
    private String time_splt_2_src_new;
    private String lunar_x_2;
    private String lunar_y_2;
    private String temperature_x;
    private String temperature_y;
    private String temperature_num_src;
    private String open_change_pic;
    /**
     * The field name rotate_duaution is spelled as it stands, and so is its getter
     * getRotate_duaution. Any binding by name, including serialization, depends on that exact
     * spelling, so correcting one without the other breaks matching.
     */
    private String rotate_duaution;
    private String show_rotate;
    private String date_month_splt_src;
    private String date_day_splt_src;
    /**
     * Ten button families, N = 1 to 10, each hold btn_N_src, btn_N_x, btn_N_y and btn_N_type. Each
     * also has a show_btn_N flag declared near the end and an overall show_button field, none of
     * which is linked here.
     */
    private String btn_1_src;
    private String btn_1_x;
    private String btn_1_y;
    private String btn_1_type;
    private String btn_2_src;
    private String btn_2_x;
    private String btn_2_y;
    private String btn_2_type;
    private String btn_3_src;
    private String btn_3_x;
    private String btn_3_y;
    private String btn_3_type;
    private String btn_4_src;
    private String btn_4_x;
    private String btn_4_y;
    private String btn_4_type;
    private String btn_5_src;
    private String btn_5_x;
    private String btn_5_y;
    private String btn_5_type;
    private String btn_6_src;
    private String btn_6_x;
    private String btn_6_y;
    private String btn_6_type;
    private String btn_7_src;
    private String btn_7_x;
    private String btn_7_y;
    private String btn_7_type;
    private String btn_8_src;
    private String btn_8_x;
    private String btn_8_y;
    private String btn_8_type;
    private String btn_9_src;
    private String btn_9_x;
    private String btn_9_y;
    private String btn_9_type;
    private String btn_10_src;
    private String btn_10_x;
    private String btn_10_y;
    private String btn_10_type;
    private String time_splt_need_jump;
    private String show_state;
    private String state_x;
    private String state_y;
    private String show_charge;
    /**
     * Eleven charge image fields are numbered 0 to 10, not 1 to 10. Code that maps a count onto
     * them must include the 0 entry and stop at 10.
     */
    private String charge_0_src;
    private String charge_1_src;
    private String charge_2_src;
    private String charge_3_src;
    private String charge_4_src;
    private String charge_5_src;
    private String charge_6_src;
    private String charge_7_src;
    private String charge_8_src;
    private String charge_9_src;
    private String charge_10_src;
    private String open_click_3;
    /**
     * Each click_N group stores an x, y, width and height as four text values. The fields are
     * declared in the order 2, 3, 1 here, with group 4 further down.
     */
    private String click_2_x;
    private String click_2_y;
    private String click_2_width;
    private String click_2_height;
    private String click_3_x;
    private String click_3_y;
    private String click_3_width;
    private String click_3_height;
    private String click_1_x;
    private String click_1_y;
    private String click_1_width;
    private String click_1_height;
    private String show_weather_name;
    private String show_power;
    private String power_show_type;
    private String kcal_num_x;
    private String km_num_x;
    private String kcal_num_y;
    private String km_num_y;
    private String power_sign_src;
    private String power_num_src;
    private String lunar_show_type;
    private String id;
    /**
     * The normal_N_src fields cover N = 0 to 10, eleven in all, declared out of numeric order
     * across the class. Only their names tie them together.
     */
    private String normal_9_src;
    private String km_follow_num;
    private String km_num_src;
    private String km_show_type;
    private String km_comma_src;
    private String show_heart;
    private String heart_x;
    private String heart_y;
    private String show_action;
    private String date_y;
    private String date_x;
    private String date_src;
    private String month_type;
    private String month_src;
    private String need_reset_month;
    private String open_click_4;
    private String click_4_x;
    private String click_4_y;
    private String click_4_width;
    private String click_4_height;
    private String show_button;
    private String rotate_10_x;
    private String rotate_10_y;
    private String rotate_10_direction;
    private String rotate_10_time;
    private String week_y;
    private String week_x;
    private String normal_10_src;
    private String show_compass;
    private String compass_x;
    private String compass_y;
    private String compass_src;
    private String compass_2_src;
    private String need_reset_day;
    private String step_follow_num;
    private String step_show_type;
    private String step_src;
    private String step_x;
    private String step_y;
    private String show_step;
    private String step_num_x;
    private String step_num_y;
    private String step_num_src;
    private String normal_1_src;
    private String normal_2_src;
    private String normal_0_src;
    private String normal_3_src;
    private String normal_7_src;
    private String normal_8_src;
    private String normal_6_src;
    private String time_hour_src;
    private String action_1_x;
    private String action_1_y;
    private String action_2_x;
    private String action_2_y;
    private String action_3_x;
    private String action_3_y;
    /**
     * data_day_num and data_month_num use a "data_" prefix, unlike the date_* fields around them.
     * The names stand as declared, and their getters carry the same prefix.
     */
    private String data_day_num;
    private String data_month_num;
    private String date_year_splt_src;
    private String normal_5_src;
    private String now_tem_num_src;
    private String now_tem_show_type;
    private String now_tem_sign_src;
    private String now_tem_sub_src;
    private String open_action_1;
    private String open_action_2;
    private String open_action_3;
    private String operator_show_type;
    private String operator_x;
    private String operator_y;
    private String power_x;
    private String power_y;
    private String pressure_empty_src;
    /**
     * pressure_num_x_2/pressure_num_y_2, lunar_x_2/lunar_y_2 and temperature_x_2/temperature_y_2
     * are second positions stored beside the unsuffixed ones. Each is an independent field without
     * fallback to its first counterpart.
     */
    private String pressure_num_x_2;
    private String pressure_num_y_2;
    private String pressure_show_type;
    private String pressure_src;
    private String rotate_11_direction;
    private String rotate_11_time;
    private String rotate_11_x;
    private String rotate_11_y;
    private String rotate_12_direction;
    private String rotate_12_time;
    private String rotate_12_x;
    private String rotate_12_y;
    private String rotate_13_direction;
    private String rotate_13_time;
    private String rotate_13_x;
    private String rotate_13_y;
    private String rotate_14_direction;
    private String rotate_14_time;
    private String rotate_14_x;
    private String rotate_14_y;
    private String rotate_16_direction;
    private String rotate_16_time;
    private String rotate_16_x;
    private String rotate_16_y;
    private String rotate_17_direction;
    private String rotate_17_time;
    private String rotate_17_x;
    private String rotate_17_y;
    private String rotate_19_direction;
    private String rotate_19_time;
    private String rotate_19_x;
    private String rotate_19_y;
    /**
     * Like dialtype, screentype is a plain String. Any branching a caller does on it must compare
     * text and handle null.
     */
    private String screentype;
    /**
     * The show_btn_N flags, N = 1 to 10, are declared in text order, so show_btn_10 comes right
     * after show_btn_1.
     */
    private String show_btn_1;
    private String show_btn_10;
    private String show_btn_2;
    private String show_btn_3;
    private String show_btn_4;
    private String show_btn_5;
    private String show_btn_6;
    private String show_btn_7;
    private String show_btn_8;
    private String show_btn_9;
    private String show_pointer_start_animation;
    private String show_sec;
    private String show_temperature;
    private String show_weather;
    private String step_end_src;
    private String step_num_type;
    private String temperature_num_type;
    private String temperature_show_type;
    private String temperature_x_2;
    private String temperature_y_2;
    private String week_src;

    /**
     * Leaves every field null. Java deserialization does not run this constructor for a class that
     * is itself Serializable. It calls Object's no-argument constructor and then fills fields from
     * the stream, so any initialisation added here would reach instances created with new but not
     * deserialized ones.
     */
    public DialConf() {
    }

    /**
     * Returns the stored reference as it is. Because String is immutable, a caller cannot alter
     * this object's value through the result, and null comes back whenever the setting was never
     * filled in.
     */
    public String getAction_1_count() {
        return action_1_count;
    }

    public String getAction_1_cut_position() {
        return action_1_cut_position;
    }

    public String getAction_1_position() {
        return action_1_position;
    }

    public String getAction_1_x() {
        return action_1_x;
    }

    public String getAction_1_y() {
        return action_1_y;
    }

    public String getAction_2_count() {
        return action_2_count;
    }

    public String getAction_2_cut_position() {
        return action_2_cut_position;
    }

    public String getAction_2_position() {
        return action_2_position;
    }

    public String getAction_2_x() {
        return action_2_x;
    }

    public String getAction_2_y() {
        return action_2_y;
    }

    public String getAction_3_count() {
        return action_3_count;
    }

    public String getAction_3_cut_position() {
        return action_3_cut_position;
    }

    public String getAction_3_position() {
        return action_3_position;
    }

    public String getAction_3_x() {
        return action_3_x;
    }

    public String getAction_3_y() {
        return action_3_y;
    }

    public String getAction_interval() {
        return action_interval;
    }

    /**
     * getAm_and_pm_src and getAm_and_pm_src_new read two separate fields. A caller wanting "the
     * new one if present, else the old one" must code that choice itself.
     */
    public String getAm_and_pm_src() {
        return am_and_pm_src;
    }

    public String getAm_and_pm_src_new() {
        return am_and_pm_src_new;
    }

    public String getAm_or_pm_forever() {
        return am_or_pm_forever;
    }

    public String getAm_or_pm_x() {
        return am_or_pm_x;
    }

    public String getAm_or_pm_y() {
        return am_or_pm_y;
    }

    /**
     * The arc getters come in threes per family (center_x, center_y, type), in text order of their
     * names, so the order here differs from the field declarations.
     */
    public String getAmpm_arc_center_x() {
        return ampm_arc_center_x;
    }

    public String getAmpm_arc_center_y() {
        return ampm_arc_center_y;
    }

    public String getAmpm_arc_type() {
        return ampm_arc_type;
    }

    /**
     * Because bg_count and bg_interval are returned as raw text, a caller dividing by or looping
     * over them must parse first. A null or empty value will fail that parse rather than yield
     * zero.
     */
    public String getBg_count() {
        return bg_count;
    }

    public String getBg_interval() {
        return bg_interval;
    }

    public String getBg_is_customize() {
        return bg_is_customize;
    }

    public String getBg_type() {
        return bg_type;
    }

    public String getBg_x() {
        return bg_x;
    }

    public String getBg_y() {
        return bg_y;
    }

    /**
     * The button getters follow a text sort of their property names, so the btn_10 group appears
     * before btn_1. Locating a button's getters by numeric order will not work.
     */
    public String getBtn_10_src() {
        return btn_10_src;
    }

    public String getBtn_10_type() {
        return btn_10_type;
    }

    public String getBtn_10_x() {
        return btn_10_x;
    }

    public String getBtn_10_y() {
        return btn_10_y;
    }

    public String getBtn_1_src() {
        return btn_1_src;
    }

    public String getBtn_1_type() {
        return btn_1_type;
    }

    public String getBtn_1_x() {
        return btn_1_x;
    }

    public String getBtn_1_y() {
        return btn_1_y;
    }

    public String getBtn_2_src() {
        return btn_2_src;
    }

    public String getBtn_2_type() {
        return btn_2_type;
    }

    public String getBtn_2_x() {
        return btn_2_x;
    }

    public String getBtn_2_y() {
        return btn_2_y;
    }

    public String getBtn_3_src() {
        return btn_3_src;
    }

    public String getBtn_3_type() {
        return btn_3_type;
    }

    public String getBtn_3_x() {
        return btn_3_x;
    }

    public String getBtn_3_y() {
        return btn_3_y;
    }

    public String getBtn_4_src() {
        return btn_4_src;
    }

    public String getBtn_4_type() {
        return btn_4_type;
    }

    public String getBtn_4_x() {
        return btn_4_x;
    }

    public String getBtn_4_y() {
        return btn_4_y;
    }

    public String getBtn_5_src() {
        return btn_5_src;
    }

    public String getBtn_5_type() {
        return btn_5_type;
    }

    public String getBtn_5_x() {
        return btn_5_x;
    }

    public String getBtn_5_y() {
        return btn_5_y;
    }

    public String getBtn_6_src() {
        return btn_6_src;
    }

    public String getBtn_6_type() {
        return btn_6_type;
    }

    public String getBtn_6_x() {
        return btn_6_x;
    }

    public String getBtn_6_y() {
        return btn_6_y;
    }

    public String getBtn_7_src() {
        return btn_7_src;
    }

    public String getBtn_7_type() {
        return btn_7_type;
    }

    public String getBtn_7_x() {
        return btn_7_x;
    }

    public String getBtn_7_y() {
        return btn_7_y;
    }

    public String getBtn_8_src() {
        return btn_8_src;
    }

    public String getBtn_8_type() {
        return btn_8_type;
    }

    public String getBtn_8_x() {
        return btn_8_x;
    }

    public String getBtn_8_y() {
        return btn_8_y;
    }

    public String getBtn_9_src() {
        return btn_9_src;
    }

    public String getBtn_9_type() {
        return btn_9_type;
    }

    public String getBtn_9_x() {
        return btn_9_x;
    }

    public String getBtn_9_y() {
        return btn_9_y;
    }

    /**
     * In the same text order, getCharge_10_src sits directly after getCharge_0_src and before
     * getCharge_1_src. The eleven getters cover indices 0 to 10.
     */
    public String getCharge_0_src() {
        return charge_0_src;
    }

    public String getCharge_10_src() {
        return charge_10_src;
    }

    public String getCharge_1_src() {
        return charge_1_src;
    }

    public String getCharge_2_src() {
        return charge_2_src;
    }

    public String getCharge_3_src() {
        return charge_3_src;
    }

    public String getCharge_4_src() {
        return charge_4_src;
    }

    public String getCharge_5_src() {
        return charge_5_src;
    }

    public String getCharge_6_src() {
        return charge_6_src;
    }

    public String getCharge_7_src() {
        return charge_7_src;
    }

    public String getCharge_8_src() {
        return charge_8_src;
    }

    public String getCharge_9_src() {
        return charge_9_src;
    }

    /**
     * Each click group's getters return height, width, x and y, in that order. Each value is the
     * raw text with no check that width or height is positive or even present.
     */
    public String getClick_1_height() {
        return click_1_height;
    }

    public String getClick_1_width() {
        return click_1_width;
    }

    public String getClick_1_x() {
        return click_1_x;
    }

    public String getClick_1_y() {
        return click_1_y;
    }

    public String getClick_2_height() {
        return click_2_height;
    }

    public String getClick_2_width() {
        return click_2_width;
    }

    public String getClick_2_x() {
        return click_2_x;
    }

    public String getClick_2_y() {
        return click_2_y;
    }

    public String getClick_3_height() {
        return click_3_height;
    }

    public String getClick_3_width() {
        return click_3_width;
    }

    public String getClick_3_x() {
        return click_3_x;
    }

    public String getClick_3_y() {
        return click_3_y;
    }

    public String getClick_4_height() {
        return click_4_height;
    }

    public String getClick_4_width() {
        return click_4_width;
    }

    public String getClick_4_x() {
        return click_4_x;
    }

    public String getClick_4_y() {
        return click_4_y;
    }

    public String getCompass_2_src() {
        return compass_2_src;
    }

    public String getCompass_src() {
        return compass_src;
    }

    public String getCompass_x() {
        return compass_x;
    }

    public String getCompass_y() {
        return compass_y;
    }

    /**
     * getConnect_animation_count returns text. A caller using it as a frame or loop count has to
     * parse it and decide what a null or non-numeric value means.
     */
    public String getConnect_animation_count() {
        return connect_animation_count;
    }

    public String getConnect_animation_x() {
        return connect_animation_x;
    }

    public String getConnect_animation_y() {
        return connect_animation_y;
    }

    public String getCoordinate_screen_height() {
        return coordinate_screen_height;
    }

    public String getCoordinate_screen_width() {
        return coordinate_screen_width;
    }

    /**
     * These getters keep the "data_" prefix of their fields, so property-based lookups must use
     * data_day_num and data_month_num rather than a date_ spelling.
     */
    public String getData_day_num() {
        return data_day_num;
    }

    public String getData_month_num() {
        return data_month_num;
    }

    public String getDate_arc_center_x() {
        return date_arc_center_x;
    }

    public String getDate_arc_center_y() {
        return date_arc_center_y;
    }

    public String getDate_arc_type() {
        return date_arc_type;
    }

    public String getDate_day_splt_src() {
        return date_day_splt_src;
    }

    public String getDate_month_splt_src() {
        return date_month_splt_src;
    }

    public String getDate_src() {
        return date_src;
    }

    public String getDate_x() {
        return date_x;
    }

    public String getDate_y() {
        return date_y;
    }

    public String getDate_year_splt_src() {
        return date_year_splt_src;
    }

    public String getDay_x() {
        return day_x;
    }

    public String getDay_y() {
        return day_y;
    }

    public String getDegree_compass_direction_src() {
        return degree_compass_direction_src;
    }

    public String getDegree_compass_num_show_type() {
        return degree_compass_num_show_type;
    }

    public String getDegree_compass_num_src() {
        return degree_compass_num_src;
    }

    public String getDegree_compass_num_x() {
        return degree_compass_num_x;
    }

    public String getDegree_compass_num_y() {
        return degree_compass_num_y;
    }

    public String getDegree_compass_splt_src() {
        return degree_compass_splt_src;
    }

    public String getDegree_compass_src() {
        return degree_compass_src;
    }

    public String getDegree_compass_x() {
        return degree_compass_x;
    }

    public String getDegree_compass_y() {
        return degree_compass_y;
    }

    public String getDiagram_position() {
        return diagram_position;
    }

    public String getDiagram_x() {
        return diagram_x;
    }

    public String getDiagram_y() {
        return diagram_y;
    }

    public String getDialtype() {
        return dialtype;
    }

    /**
     * The twelve digital-move getters return independent x and y values for hour1, hour2, minute1,
     * minute2, second1 and second2. Nothing here requires a pair to be complete.
     */
    public String getDigital_move_hour1_x() {
        return digital_move_hour1_x;
    }

    public String getDigital_move_hour1_y() {
        return digital_move_hour1_y;
    }

    public String getDigital_move_hour2_x() {
        return digital_move_hour2_x;
    }

    public String getDigital_move_hour2_y() {
        return digital_move_hour2_y;
    }

    public String getDigital_move_minute1_x() {
        return digital_move_minute1_x;
    }

    public String getDigital_move_minute1_y() {
        return digital_move_minute1_y;
    }

    public String getDigital_move_minute2_x() {
        return digital_move_minute2_x;
    }

    public String getDigital_move_minute2_y() {
        return digital_move_minute2_y;
    }

    public String getDigital_move_second1_x() {
        return digital_move_second1_x;
    }

    public String getDigital_move_second1_y() {
        return digital_move_second1_y;
    }

    public String getDigital_move_second2_x() {
        return digital_move_second2_x;
    }

    public String getDigital_move_second2_y() {
        return digital_move_second2_y;
    }

    /**
     * The digital_start getters return hour, minute and second as separate strings. Combining them
     * into a time value is left to the caller, along with range checks.
     */
    public String getDigital_start_hour() {
        return digital_start_hour;
    }

    public String getDigital_start_minute() {
        return digital_start_minute;
    }

    public String getDigital_start_second() {
        return digital_start_second;
    }

    public String getDot_src() {
        return dot_src;
    }

    public String getDot_x() {
        return dot_x;
    }

    public String getDot_y() {
        return dot_y;
    }

    public String getHeart_arc_center_x() {
        return heart_arc_center_x;
    }

    public String getHeart_arc_center_y() {
        return heart_arc_center_y;
    }

    public String getHeart_arc_type() {
        return heart_arc_type;
    }

    public String getHeart_empty_src() {
        return heart_empty_src;
    }

    public String getHeart_end_src() {
        return heart_end_src;
    }

    public String getHeart_follow_num() {
        return heart_follow_num;
    }

    public String getHeart_num_src() {
        return heart_num_src;
    }

    public String getHeart_num_type() {
        return heart_num_type;
    }

    public String getHeart_num_x() {
        return heart_num_x;
    }

    public String getHeart_num_y() {
        return heart_num_y;
    }

    public String getHeart_show_type() {
        return heart_show_type;
    }

    public String getHeart_src() {
        return heart_src;
    }

    public String getHeart_x() {
        return heart_x;
    }

    public String getHeart_y() {
        return heart_y;
    }

    public String getHour_picture_src() {
        return hour_picture_src;
    }

    public String getHour_picture_x() {
        return hour_picture_x;
    }

    public String getHour_picture_y() {
        return hour_picture_y;
    }

    public String getHour_pointer_src() {
        return hour_pointer_src;
    }

    public String getHour_pointer_x() {
        return hour_pointer_x;
    }

    public String getHour_pointer_y() {
        return hour_pointer_y;
    }

    /**
     * Returns the id setting as stored. This class does not check that it is non-null or unique,
     * so code using it as a key must guard for both.
     */
    public String getId() {
        return id;
    }

    public String getKcal_arc_center_x() {
        return kcal_arc_center_x;
    }

    public String getKcal_arc_center_y() {
        return kcal_arc_center_y;
    }

    public String getKcal_arc_type() {
        return kcal_arc_type;
    }

    public String getKcal_end_src() {
        return kcal_end_src;
    }

    public String getKcal_follow_num() {
        return kcal_follow_num;
    }

    public String getKcal_num_src() {
        return kcal_num_src;
    }

    public String getKcal_num_type() {
        return kcal_num_type;
    }

    public String getKcal_num_x() {
        return kcal_num_x;
    }

    public String getKcal_num_y() {
        return kcal_num_y;
    }

    public String getKcal_show_type() {
        return kcal_show_type;
    }

    public String getKcal_src() {
        return kcal_src;
    }

    public String getKcal_x() {
        return kcal_x;
    }

    public String getKcal_y() {
        return kcal_y;
    }

    public String getKm_arc_center_x() {
        return km_arc_center_x;
    }

    public String getKm_arc_center_y() {
        return km_arc_center_y;
    }

    public String getKm_arc_type() {
        return km_arc_type;
    }

    public String getKm_comma_src() {
        return km_comma_src;
    }

    public String getKm_end_src() {
        return km_end_src;
    }

    public String getKm_follow_num() {
        return km_follow_num;
    }

    public String getKm_num_src() {
        return km_num_src;
    }

    public String getKm_num_type() {
        return km_num_type;
    }

    public String getKm_num_x() {
        return km_num_x;
    }

    public String getKm_num_y() {
        return km_num_y;
    }

    public String getKm_show_type() {
        return km_show_type;
    }

    public String getKm_src() {
        return km_src;
    }

    public String getKm_x() {
        return km_x;
    }

    public String getKm_y() {
        return km_y;
    }

    public String getLunar_arc_center_x() {
        return lunar_arc_center_x;
    }

    public String getLunar_arc_center_y() {
        return lunar_arc_center_y;
    }

    public String getLunar_arc_type() {
        return lunar_arc_type;
    }

    public String getLunar_show_type() {
        return lunar_show_type;
    }

    public String getLunar_src() {
        return lunar_src;
    }

    public String getLunar_src_2() {
        return lunar_src_2;
    }

    public String getLunar_x() {
        return lunar_x;
    }

    public String getLunar_x_2() {
        return lunar_x_2;
    }

    public String getLunar_y() {
        return lunar_y;
    }

    public String getLunar_y_2() {
        return lunar_y_2;
    }

    public String getMinute_pointer_src() {
        return minute_pointer_src;
    }

    public String getMinute_pointer_x() {
        return minute_pointer_x;
    }

    public String getMinute_pointer_y() {
        return minute_pointer_y;
    }

    public String getMonth_src() {
        return month_src;
    }

    public String getMonth_type() {
        return month_type;
    }

    public String getMonth_x() {
        return month_x;
    }

    public String getMonth_y() {
        return month_y;
    }

    /**
     * getName returns the name field, which is distinct from getShow_user_name and from the
     * name_x, name_y and name_show_type settings that follow.
     */
    public String getName() {
        return name;
    }

    public String getName_show_type() {
        return name_show_type;
    }

    public String getName_x() {
        return name_x;
    }

    public String getName_y() {
        return name_y;
    }

    /**
     * getNeed_overlap_time returns a single flag shared by all twelve overlap position fields,
     * whose getters follow in this block.
     */
    public String getNeed_overlap_time() {
        return need_overlap_time;
    }

    public String getNeed_reset_day() {
        return need_reset_day;
    }

    public String getNeed_reset_min() {
        return need_reset_min;
    }

    public String getNeed_reset_month() {
        return need_reset_month;
    }

    public String getNeed_reset_sec() {
        return need_reset_sec;
    }

    public String getNeed_split_day() {
        return need_split_day;
    }

    /**
     * The normal getters, like the charge getters, follow text order, so normal_10 comes right
     * after normal_0. The set covers indices 0 to 10.
     */
    public String getNormal_0_src() {
        return normal_0_src;
    }

    public String getNormal_10_src() {
        return normal_10_src;
    }

    public String getNormal_1_src() {
        return normal_1_src;
    }

    public String getNormal_2_src() {
        return normal_2_src;
    }

    public String getNormal_3_src() {
        return normal_3_src;
    }

    public String getNormal_4_src() {
        return normal_4_src;
    }

    public String getNormal_5_src() {
        return normal_5_src;
    }

    public String getNormal_6_src() {
        return normal_6_src;
    }

    public String getNormal_7_src() {
        return normal_7_src;
    }

    public String getNormal_8_src() {
        return normal_8_src;
    }

    public String getNormal_9_src() {
        return normal_9_src;
    }

    public String getNow_tem_arc_center_x() {
        return now_tem_arc_center_x;
    }

    public String getNow_tem_arc_center_y() {
        return now_tem_arc_center_y;
    }

    public String getNow_tem_arc_type() {
        return now_tem_arc_type;
    }

    public String getNow_tem_num_src() {
        return now_tem_num_src;
    }

    public String getNow_tem_show_type() {
        return now_tem_show_type;
    }

    public String getNow_tem_sign_src() {
        return now_tem_sign_src;
    }

    public String getNow_tem_sub_src() {
        return now_tem_sub_src;
    }

    public String getNow_tem_x() {
        return now_tem_x;
    }

    public String getNow_tem_y() {
        return now_tem_y;
    }

    /**
     * The open_* getters each return one independent flag string. Deciding what counts as "on" is
     * left to the caller, which must compare the text itself.
     */
    public String getOpen_action_1() {
        return open_action_1;
    }

    public String getOpen_action_2() {
        return open_action_2;
    }

    public String getOpen_action_3() {
        return open_action_3;
    }

    public String getOpen_ampm_arc_show() {
        return open_ampm_arc_show;
    }

    public String getOpen_change_pic() {
        return open_change_pic;
    }

    public String getOpen_click_1() {
        return open_click_1;
    }

    public String getOpen_click_2() {
        return open_click_2;
    }

    public String getOpen_click_3() {
        return open_click_3;
    }

    public String getOpen_click_4() {
        return open_click_4;
    }

    public String getOpen_date_arc_show() {
        return open_date_arc_show;
    }

    public String getOpen_heart_arc_show() {
        return open_heart_arc_show;
    }

    public String getOpen_kcal_arc_show() {
        return open_kcal_arc_show;
    }

    public String getOpen_km_arc_show() {
        return open_km_arc_show;
    }

    public String getOpen_lunar_arc_show() {
        return open_lunar_arc_show;
    }

    public String getOpen_now_tem_arc_show() {
        return open_now_tem_arc_show;
    }

    public String getOpen_oxygen_arc_show() {
        return open_oxygen_arc_show;
    }

    public String getOpen_power_arc_show() {
        return open_power_arc_show;
    }

    public String getOpen_pressure_arc_show() {
        return open_pressure_arc_show;
    }

    public String getOpen_step_arc_show() {
        return open_step_arc_show;
    }

    public String getOpen_temperature_arc_show() {
        return open_temperature_arc_show;
    }

    public String getOpen_time_arc_show() {
        return open_time_arc_show;
    }

    public String getOpen_week_arc_show() {
        return open_week_arc_show;
    }

    public String getOperator_show_type() {
        return operator_show_type;
    }

    public String getOperator_x() {
        return operator_x;
    }

    public String getOperator_y() {
        return operator_y;
    }

    public String getOverall_animation_x() {
        return overall_animation_x;
    }

    public String getOverall_animation_y() {
        return overall_animation_y;
    }

    /**
     * The overlap getters group by hour, minute and second, each with after and front x/y, in text
     * order rather than the scattered field order.
     */
    public String getOverlap_hour_after_x() {
        return overlap_hour_after_x;
    }

    public String getOverlap_hour_after_y() {
        return overlap_hour_after_y;
    }

    public String getOverlap_hour_front_x() {
        return overlap_hour_front_x;
    }

    public String getOverlap_hour_front_y() {
        return overlap_hour_front_y;
    }

    public String getOverlap_minute_after_x() {
        return overlap_minute_after_x;
    }

    public String getOverlap_minute_after_y() {
        return overlap_minute_after_y;
    }

    public String getOverlap_minute_front_x() {
        return overlap_minute_front_x;
    }

    public String getOverlap_minute_front_y() {
        return overlap_minute_front_y;
    }

    public String getOverlap_second_after_x() {
        return overlap_second_after_x;
    }

    public String getOverlap_second_after_y() {
        return overlap_second_after_y;
    }

    public String getOverlap_second_front_x() {
        return overlap_second_front_x;
    }

    public String getOverlap_second_front_y() {
        return overlap_second_front_y;
    }

    public String getOxygen_arc_center_x() {
        return oxygen_arc_center_x;
    }

    public String getOxygen_arc_center_y() {
        return oxygen_arc_center_y;
    }

    public String getOxygen_arc_type() {
        return oxygen_arc_type;
    }

    public String getOxygen_empty_src() {
        return oxygen_empty_src;
    }

    public String getOxygen_end_src() {
        return oxygen_end_src;
    }

    public String getOxygen_num_src() {
        return oxygen_num_src;
    }

    public String getOxygen_num_x() {
        return oxygen_num_x;
    }

    public String getOxygen_num_y() {
        return oxygen_num_y;
    }

    public String getOxygen_show_type() {
        return oxygen_show_type;
    }

    public String getOxygen_src() {
        return oxygen_src;
    }

    public String getOxygen_x() {
        return oxygen_x;
    }

    public String getOxygen_y() {
        return oxygen_y;
    }

    /**
     * The pointer-start getters appear in hour, minute, second order here, although the fields are
     * declared second, hour, minute. Only the names link getter to field.
     */
    public String getPointer_start_hour() {
        return pointer_start_hour;
    }

    public String getPointer_start_minute() {
        return pointer_start_minute;
    }

    public String getPointer_start_second() {
        return pointer_start_second;
    }

    public String getPower_arc_center_x() {
        return power_arc_center_x;
    }

    public String getPower_arc_center_y() {
        return power_arc_center_y;
    }

    public String getPower_arc_type() {
        return power_arc_type;
    }

    public String getPower_num_src() {
        return power_num_src;
    }

    public String getPower_num_x() {
        return power_num_x;
    }

    public String getPower_num_y() {
        return power_num_y;
    }

    public String getPower_show_type() {
        return power_show_type;
    }

    public String getPower_sign_src() {
        return power_sign_src;
    }

    public String getPower_src() {
        return power_src;
    }

    public String getPower_src_x() {
        return power_src_x;
    }

    public String getPower_src_y() {
        return power_src_y;
    }

    public String getPower_x() {
        return power_x;
    }

    public String getPower_y() {
        return power_y;
    }

    public String getPressure_arc_center_x() {
        return pressure_arc_center_x;
    }

    public String getPressure_arc_center_y() {
        return pressure_arc_center_y;
    }

    public String getPressure_arc_type() {
        return pressure_arc_type;
    }

    public String getPressure_empty_src() {
        return pressure_empty_src;
    }

    public String getPressure_num_src() {
        return pressure_num_src;
    }

    public String getPressure_num_type() {
        return pressure_num_type;
    }

    public String getPressure_num_x() {
        return pressure_num_x;
    }

    /**
     * getPressure_num_x_2 and getPressure_num_y_2 read the second pressure number position. They
     * do not fall back to getPressure_num_x or getPressure_num_y when null.
     */
    public String getPressure_num_x_2() {
        return pressure_num_x_2;
    }

    public String getPressure_num_y() {
        return pressure_num_y;
    }

    public String getPressure_num_y_2() {
        return pressure_num_y_2;
    }

    public String getPressure_show_type() {
        return pressure_show_type;
    }

    public String getPressure_splt_src() {
        return pressure_splt_src;
    }

    public String getPressure_src() {
        return pressure_src;
    }

    public String getPressure_x() {
        return pressure_x;
    }

    public String getPressure_y() {
        return pressure_y;
    }

    public String getReset_min_x() {
        return reset_min_x;
    }

    public String getReset_min_y() {
        return reset_min_y;
    }

    public String getReset_sec_x() {
        return reset_sec_x;
    }

    public String getReset_sec_y() {
        return reset_sec_y;
    }

    /**
     * The rotate getters follow text order of the names: the 10 to 19 groups come first, then 1,
     * then 20, then 2 to 9. Each group returns direction, time, x and y.
     */
    public String getRotate_10_direction() {
        return rotate_10_direction;
    }

    public String getRotate_10_time() {
        return rotate_10_time;
    }

    public String getRotate_10_x() {
        return rotate_10_x;
    }

    public String getRotate_10_y() {
        return rotate_10_y;
    }

    public String getRotate_11_direction() {
        return rotate_11_direction;
    }

    public String getRotate_11_time() {
        return rotate_11_time;
    }

    public String getRotate_11_x() {
        return rotate_11_x;
    }

    public String getRotate_11_y() {
        return rotate_11_y;
    }

    public String getRotate_12_direction() {
        return rotate_12_direction;
    }

    public String getRotate_12_time() {
        return rotate_12_time;
    }

    public String getRotate_12_x() {
        return rotate_12_x;
    }

    public String getRotate_12_y() {
        return rotate_12_y;
    }

    public String getRotate_13_direction() {
        return rotate_13_direction;
    }

    public String getRotate_13_time() {
        return rotate_13_time;
    }

    public String getRotate_13_x() {
        return rotate_13_x;
    }

    public String getRotate_13_y() {
        return rotate_13_y;
    }

    public String getRotate_14_direction() {
        return rotate_14_direction;
    }

    public String getRotate_14_time() {
        return rotate_14_time;
    }

    public String getRotate_14_x() {
        return rotate_14_x;
    }

    public String getRotate_14_y() {
        return rotate_14_y;
    }

    public String getRotate_15_direction() {
        return rotate_15_direction;
    }

    public String getRotate_15_time() {
        return rotate_15_time;
    }

    public String getRotate_15_x() {
        return rotate_15_x;
    }

    public String getRotate_15_y() {
        return rotate_15_y;
    }

    public String getRotate_16_direction() {
        return rotate_16_direction;
    }

    public String getRotate_16_time() {
        return rotate_16_time;
    }

    public String getRotate_16_x() {
        return rotate_16_x;
    }

    public String getRotate_16_y() {
        return rotate_16_y;
    }

    public String getRotate_17_direction() {
        return rotate_17_direction;
    }

    public String getRotate_17_time() {
        return rotate_17_time;
    }

    public String getRotate_17_x() {
        return rotate_17_x;
    }

    public String getRotate_17_y() {
        return rotate_17_y;
    }

    public String getRotate_18_direction() {
        return rotate_18_direction;
    }

    public String getRotate_18_time() {
        return rotate_18_time;
    }

    public String getRotate_18_x() {
        return rotate_18_x;
    }

    public String getRotate_18_y() {
        return rotate_18_y;
    }

    public String getRotate_19_direction() {
        return rotate_19_direction;
    }

    public String getRotate_19_time() {
        return rotate_19_time;
    }

    public String getRotate_19_x() {
        return rotate_19_x;
    }

    public String getRotate_19_y() {
        return rotate_19_y;
    }

    public String getRotate_1_direction() {
        return rotate_1_direction;
    }

    public String getRotate_1_time() {
        return rotate_1_time;
    }

    public String getRotate_1_x() {
        return rotate_1_x;
    }

    public String getRotate_1_y() {
        return rotate_1_y;
    }

    public String getRotate_20_direction() {
        return rotate_20_direction;
    }

    public String getRotate_20_time() {
        return rotate_20_time;
    }

    public String getRotate_20_x() {
        return rotate_20_x;
    }

    public String getRotate_20_y() {
        return rotate_20_y;
    }

    public String getRotate_2_direction() {
        return rotate_2_direction;
    }

    public String getRotate_2_time() {
        return rotate_2_time;
    }

    public String getRotate_2_x() {
        return rotate_2_x;
    }

    public String getRotate_2_y() {
        return rotate_2_y;
    }

    public String getRotate_3_direction() {
        return rotate_3_direction;
    }

    public String getRotate_3_time() {
        return rotate_3_time;
    }

    public String getRotate_3_x() {
        return rotate_3_x;
    }

    public String getRotate_3_y() {
        return rotate_3_y;
    }

    public String getRotate_4_direction() {
        return rotate_4_direction;
    }

    public String getRotate_4_time() {
        return rotate_4_time;
    }

    public String getRotate_4_x() {
        return rotate_4_x;
    }

    public String getRotate_4_y() {
        return rotate_4_y;
    }

    public String getRotate_5_direction() {
        return rotate_5_direction;
    }

    public String getRotate_5_time() {
        return rotate_5_time;
    }

    public String getRotate_5_x() {
        return rotate_5_x;
    }

    public String getRotate_5_y() {
        return rotate_5_y;
    }

    public String getRotate_6_direction() {
        return rotate_6_direction;
    }

    public String getRotate_6_time() {
        return rotate_6_time;
    }

    public String getRotate_6_x() {
        return rotate_6_x;
    }

    public String getRotate_6_y() {
        return rotate_6_y;
    }

    public String getRotate_7_direction() {
        return rotate_7_direction;
    }

    public String getRotate_7_time() {
        return rotate_7_time;
    }

    public String getRotate_7_x() {
        return rotate_7_x;
    }

    public String getRotate_7_y() {
        return rotate_7_y;
    }

    public String getRotate_8_direction() {
        return rotate_8_direction;
    }

    public String getRotate_8_time() {
        return rotate_8_time;
    }

    public String getRotate_8_x() {
        return rotate_8_x;
    }

    public String getRotate_8_y() {
        return rotate_8_y;
    }

    public String getRotate_9_direction() {
        return rotate_9_direction;
    }

    public String getRotate_9_time() {
        return rotate_9_time;
    }

    public String getRotate_9_x() {
        return rotate_9_x;
    }

    public String getRotate_9_y() {
        return rotate_9_y;
    }

    /**
     * The getter keeps the field's spelling, rotate_duaution, and is independent of getShow_rotate
     * and of the per-group _time values.
     */
    public String getRotate_duaution() {
        return rotate_duaution;
    }

    /**
     * getScreentype returns raw text, so any per-type logic in a caller must handle an unset
     * (null) value explicitly.
     */
    public String getScreentype() {
        return screentype;
    }

    public String getSecond_pointer_src() {
        return second_pointer_src;
    }

    public String getSecond_pointer_type() {
        return second_pointer_type;
    }

    public String getSecond_pointer_x() {
        return second_pointer_x;
    }

    public String getSecond_pointer_y() {
        return second_pointer_y;
    }

    /**
     * The show_* getters each return one independent flag string. None of them is consulted by any
     * other getter, so a false-looking flag does not hide the values of related settings.
     */
    public String getShow_action() {
        return show_action;
    }

    public String getShow_am_or_pm() {
        return show_am_or_pm;
    }

    public String getShow_btn_1() {
        return show_btn_1;
    }

    public String getShow_btn_10() {
        return show_btn_10;
    }

    public String getShow_btn_2() {
        return show_btn_2;
    }

    public String getShow_btn_3() {
        return show_btn_3;
    }

    public String getShow_btn_4() {
        return show_btn_4;
    }

    public String getShow_btn_5() {
        return show_btn_5;
    }

    public String getShow_btn_6() {
        return show_btn_6;
    }

    public String getShow_btn_7() {
        return show_btn_7;
    }

    public String getShow_btn_8() {
        return show_btn_8;
    }

    public String getShow_btn_9() {
        return show_btn_9;
    }

    public String getShow_button() {
        return show_button;
    }

    public String getShow_charge() {
        return show_charge;
    }

    public String getShow_compass() {
        return show_compass;
    }

    public String getShow_connect_animation() {
        return show_connect_animation;
    }

    public String getShow_day() {
        return show_day;
    }

    public String getShow_degree_compass() {
        return show_degree_compass;
    }

    public String getShow_diagram() {
        return show_diagram;
    }

    public String getShow_digital_move_animation() {
        return show_digital_move_animation;
    }

    public String getShow_digital_start_animation() {
        return show_digital_start_animation;
    }

    public String getShow_heart() {
        return show_heart;
    }

    public String getShow_hour_picture() {
        return show_hour_picture;
    }

    public String getShow_kcal() {
        return show_kcal;
    }

    public String getShow_km() {
        return show_km;
    }

    public String getShow_lunar() {
        return show_lunar;
    }

    public String getShow_month() {
        return show_month;
    }

    public String getShow_now_tem() {
        return show_now_tem;
    }

    public String getShow_operator() {
        return show_operator;
    }

    public String getShow_overall_animation() {
        return show_overall_animation;
    }

    public String getShow_oxygen() {
        return show_oxygen;
    }

    public String getShow_pointer_start_animation() {
        return show_pointer_start_animation;
    }

    public String getShow_power() {
        return show_power;
    }

    public String getShow_power_num() {
        return show_power_num;
    }

    public String getShow_pressure() {
        return show_pressure;
    }

    public String getShow_rotate() {
        return show_rotate;
    }

    public String getShow_sec() {
        return show_sec;
    }

    public String getShow_signal() {
        return show_signal;
    }

    public String getShow_special_1() {
        return show_special_1;
    }

    public String getShow_state() {
        return show_state;
    }

    public String getShow_step() {
        return show_step;
    }

    public String getShow_temperature() {
        return show_temperature;
    }

    public String getShow_user_name() {
        return show_user_name;
    }

    public String getShow_weather() {
        return show_weather;
    }

    public String getShow_weather_name() {
        return show_weather_name;
    }

    public String getShow_year() {
        return show_year;
    }

    /**
     * getShowsignal reads the showsignal field, not show_signal. The two getters can return
     * different values for the same instance.
     */
    public String getShowsignal() {
        return showsignal;
    }

    public String getSignal_src() {
        return signal_src;
    }

    public String getSignal_x() {
        return signal_x;
    }

    public String getSignal_y() {
        return signal_y;
    }

    public String getSpecial_1_position() {
        return special_1_position;
    }

    public String getSpecial_1_src() {
        return special_1_src;
    }

    /**
     * getSpecial_x and getSpecial_y read the unnumbered special position, separate from
     * getSpecial_1_position.
     */
    public String getSpecial_x() {
        return special_x;
    }

    public String getSpecial_y() {
        return special_y;
    }

    public String getSplit_day_x() {
        return split_day_x;
    }

    public String getSplit_day_y() {
        return split_day_y;
    }

    public String getState_x() {
        return state_x;
    }

    public String getState_y() {
        return state_y;
    }

    public String getStep_arc_center_x() {
        return step_arc_center_x;
    }

    public String getStep_arc_center_y() {
        return step_arc_center_y;
    }

    public String getStep_arc_type() {
        return step_arc_type;
    }

    public String getStep_end_src() {
        return step_end_src;
    }

    public String getStep_follow_num() {
        return step_follow_num;
    }

    public String getStep_num_src() {
        return step_num_src;
    }

    public String getStep_num_type() {
        return step_num_type;
    }

    public String getStep_num_x() {
        return step_num_x;
    }

    public String getStep_num_y() {
        return step_num_y;
    }

    public String getStep_show_type() {
        return step_show_type;
    }

    public String getStep_src() {
        return step_src;
    }

    public String getStep_x() {
        return step_x;
    }

    public String getStep_y() {
        return step_y;
    }

    public String getTemperature_arc_center_x() {
        return temperature_arc_center_x;
    }

    public String getTemperature_arc_center_y() {
        return temperature_arc_center_y;
    }

    public String getTemperature_arc_type() {
        return temperature_arc_type;
    }

    public String getTemperature_num_src() {
        return temperature_num_src;
    }

    public String getTemperature_num_type() {
        return temperature_num_type;
    }

    public String getTemperature_show_type() {
        return temperature_show_type;
    }

    public String getTemperature_sign_src() {
        return temperature_sign_src;
    }

    public String getTemperature_splt_src() {
        return temperature_splt_src;
    }

    public String getTemperature_sub_src() {
        return temperature_sub_src;
    }

    public String getTemperature_x() {
        return temperature_x;
    }

    public String getTemperature_x_2() {
        return temperature_x_2;
    }

    public String getTemperature_y() {
        return temperature_y;
    }

    public String getTemperature_y_2() {
        return temperature_y_2;
    }

    public String getTime_arc_center_x() {
        return time_arc_center_x;
    }

    public String getTime_arc_center_y() {
        return time_arc_center_y;
    }

    public String getTime_arc_type() {
        return time_arc_type;
    }

    /**
     * Each time image setting has a plain and a _new getter reading separate fields. The plain
     * getter never falls back to the _new one, and the _new getter never falls back to the plain
     * one.
     */
    public String getTime_hour_src() {
        return time_hour_src;
    }

    public String getTime_hour_src_new() {
        return time_hour_src_new;
    }

    public String getTime_min_src() {
        return time_min_src;
    }

    public String getTime_min_src_new() {
        return time_min_src_new;
    }

    public String getTime_sec_src() {
        return time_sec_src;
    }

    public String getTime_sec_src_new() {
        return time_sec_src_new;
    }

    public String getTime_splt_2_src() {
        return time_splt_2_src;
    }

    public String getTime_splt_2_src_new() {
        return time_splt_2_src_new;
    }

    /**
     * time_splt_need_jump is returned as text like every other flag. A caller treating it as a
     * boolean must decide how null and unexpected values map.
     */
    public String getTime_splt_need_jump() {
        return time_splt_need_jump;
    }

    public String getTime_splt_src() {
        return time_splt_src;
    }

    public String getTime_splt_src_new() {
        return time_splt_src_new;
    }

    public String getTime_x() {
        return time_x;
    }

    public String getTime_y() {
        return time_y;
    }

    /**
     * The weather_name getters are independent of getShow_weather and getShow_weather_name, which
     * are two separate flags.
     */
    public String getWeather_name_show_type() {
        return weather_name_show_type;
    }

    public String getWeather_name_x() {
        return weather_name_x;
    }

    public String getWeather_name_y() {
        return weather_name_y;
    }

    public String getWeek_arc_center_x() {
        return week_arc_center_x;
    }

    public String getWeek_arc_center_y() {
        return week_arc_center_y;
    }

    public String getWeek_arc_type() {
        return week_arc_type;
    }

    public String getWeek_num_src() {
        return week_num_src;
    }

    public String getWeek_src() {
        return week_src;
    }

    public String getWeek_x() {
        return week_x;
    }

    public String getWeek_y() {
        return week_y;
    }

    /**
     * The last getter, like the rest, returns the field unchanged. Adding a setting means
     * declaring a field and a getter whose name is "get" plus the field name with its first letter
     * upper-cased, so that introspected property names keep matching field names.
     */
    public String getYear_digits_type() {
        return year_digits_type;
    }

}

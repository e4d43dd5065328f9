/*
 * Loads the dial configuration from the file at AppPaths.DIAL_CONF_FILE once and keeps the first
 * parsed DialConf in a static field for all later calls. When nothing is cached, loadDialConf
 * opens the file and builds two ordered lists of key strings. It hands the stream, the DialConf
 * class and both lists to RssParser.parseList, closes the stream, and stores element 0 of the
 * returned list. After a successful load, each later call returns that same object without
 * touching the file. Any Exception along the way is printed and leaves the cache empty, so the
 * call returns null and the next call repeats the whole load.
 */
package app.dial.config;

import android.content.Context;

import com.belranex.prilabex.drawdial.painter.bean.DialConf;

import app.AppPaths;
import app.media.image.RssParser;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state. The only shared state is the static cachedConf, so all callers receive
 * the same loaded DialConf object.
 */
public class DialConfCache {

    /**
     * Null means no load has happened yet, or every attempt so far threw or produced an empty
     * list. It is assigned only inside loadDialConf and nothing in this class clears it, so once a
     * DialConf is stored it stays for the life of the class.
     */
    private static DialConf cachedConf =null;

    /**
     * Returns the cached DialConf, loading it first when needed. Example: the first call finds
     * cachedConf null, parses the file and, if the parser returns two configs, stores the first; a
     * second call sees a non-null field, skips the load and returns the identical object. If the
     * file cannot be opened, the first call prints the stack trace and returns null, and the
     * second call starts over from scratch. Callers have to handle a null result.
     */
    public static DialConf loadDialConf(Context context) {

        // The whole load, including building both key lists, runs only while nothing is cached.
        // Without this check, every call would reread and reparse the file and hand back a
        // different object each time.
        if (cachedConf == null) {

            // Everything from opening the file to storing the result is inside this one try. A
            // failure at any step therefore ends the load before cachedConf is assigned, and
            // control goes straight to the catch at the bottom.
            try {

                // Opens the configuration file by its fixed path. If the file is missing or cannot
                // be opened, the constructor throws FileNotFoundException and control jumps to the
                // outer catch; no stream was created, so nothing is left to close.
                FileInputStream fis = new FileInputStream(AppPaths.DIAL_CONF_FILE);

                // 传给解析器的两组名称列表
                List<String> idnames = new ArrayList<String>();
                // Both lists are new locals on each uncached call. A failed attempt followed by a
                // retry therefore builds them again from empty rather than appending a second copy
                // of every key.
                List<String> flagnames = new ArrayList<String>();
                // The order of these add calls is the order of the list handed to the parser. The
                // first seven keys come before any section comment; everything after them is
                // grouped under the section comments that follow.
                idnames.add("id");
                idnames.add("name");
                idnames.add("screentype");
                idnames.add("dialtype");
                // The key showsignal here and the key show_signal in the signal section further
                // down are two separate strings. Both are in the list, and changing one does not
                // affect the other.
                idnames.add("showsignal");
                idnames.add("coordinate_screen_width");
                idnames.add("coordinate_screen_height");
                // 背景相关信息
                idnames.add("bg_type");
                // The background block pairs bg_x with bg_y and adds four more bg_ keys. Many
                // later blocks follow the same habit of a matching _x and _y key for each placed
                // element, added x first and then y.
                idnames.add("bg_x");
                idnames.add("bg_y");
                idnames.add("bg_is_customize");
                idnames.add("bg_count");
                idnames.add("bg_interval");
                // 时针
                idnames.add("hour_pointer_src");
                // The hour, minute and second hand blocks each carry a _src key and an _x/_y pair.
                // Only the second hand adds a type key, second_pointer_type, placed between its
                // source and its coordinates.
                idnames.add("hour_pointer_x");
                idnames.add("hour_pointer_y");
                // 分针
                idnames.add("minute_pointer_src");
                idnames.add("minute_pointer_x");
                idnames.add("minute_pointer_y");
                // 秒针
                idnames.add("second_pointer_src");
                idnames.add("second_pointer_type");
                idnames.add("second_pointer_x");
                idnames.add("second_pointer_y");
                // 中心点
                idnames.add("dot_src");
                idnames.add("dot_x");
                idnames.add("dot_y");
                // 数字时间
                idnames.add("time_hour_src");
                // The digital time block first lists the _src keys for hour, minute and second,
                // then time_splt_src and time_splt_2_src, then time_splt_need_jump and the
                // time_x/time_y pair. After those come separate reset position pairs for minutes
                // and seconds, with show_sec placed between the two reset groups.
                idnames.add("time_min_src");
                idnames.add("time_sec_src");
                idnames.add("time_splt_src");
                idnames.add("time_splt_2_src");
                idnames.add("time_splt_need_jump");
                idnames.add("time_x");
                idnames.add("time_y");
                idnames.add("need_reset_min");
                idnames.add("reset_min_x");
                idnames.add("reset_min_y");
                idnames.add("show_sec");
                idnames.add("need_reset_sec");
                idnames.add("reset_sec_x");
                idnames.add("reset_sec_y");
                // 时间弧
                idnames.add("open_time_arc_show");
                // The keys open_time_arc_show, time_arc_type, time_arc_center_x and
                // time_arc_center_y form a four-key arc pattern. The same suffixes recur for ampm,
                // date, week, power, step, heart, pressure, oxygen, km, kcal, lunar, temperature
                // and now_tem, always added in this order.
                idnames.add("time_arc_type");
                idnames.add("time_arc_center_x");
                idnames.add("time_arc_center_y");
                // AM 和 PM
                idnames.add("show_am_or_pm");
                // am_and_pm_src uses "and", while its neighbours am_or_pm_forever, am_or_pm_x and
                // am_or_pm_y use "or". The strings differ in that one word, so a related key
                // copied from the wrong neighbour will not match the existing spelling.
                idnames.add("am_or_pm_forever");
                idnames.add("am_and_pm_src");
                idnames.add("am_or_pm_x");
                idnames.add("am_or_pm_y");
                // am pm 弧
                idnames.add("open_ampm_arc_show");
                idnames.add("ampm_arc_type");
                idnames.add("ampm_arc_center_x");
                idnames.add("ampm_arc_center_y");
                // 切换新样式图片
                idnames.add("open_change_pic");
                // 新样式图片
                idnames.add("time_hour_src_new");
                // The _new keys repeat the sources for time_hour, time_min, time_sec, time_splt
                // and time_splt_2, and, at the end, am_and_pm, each with a _new suffix. The base
                // names and their order match the earlier time and am/pm source keys.
                idnames.add("time_min_src_new");
                idnames.add("time_sec_src_new");
                idnames.add("time_splt_src_new");
                idnames.add("time_splt_2_src_new");
                idnames.add("am_and_pm_src_new");
                // 是否需要重叠时间
                idnames.add("need_overlap_time");
                // 重叠小时前后数字坐标
                idnames.add("overlap_hour_front_x");
                // The overlap coordinates come in runs of four per unit: front_x, front_y,
                // after_x, after_y. With hour, minute and second, that gives 3 × 4 = 12 coordinate
                // keys after need_overlap_time.
                idnames.add("overlap_hour_front_y");
                idnames.add("overlap_hour_after_x");
                idnames.add("overlap_hour_after_y");
                // 重叠分钟前后数字坐标
                idnames.add("overlap_minute_front_x");
                // The minute run copies the hour run's suffix order exactly, and the second run
                // below does the same. A new unit added here keeps the pattern only if it follows
                // the same four suffixes.
                idnames.add("overlap_minute_front_y");
                idnames.add("overlap_minute_after_x");
                idnames.add("overlap_minute_after_y");
                // 重叠秒钟前后数字坐标
                idnames.add("overlap_second_front_x");
                idnames.add("overlap_second_front_y");
                idnames.add("overlap_second_after_x");
                idnames.add("overlap_second_after_y");
                // 数字日期
                idnames.add("date_src");
                // After date_src come date_year_splt_src, date_month_splt_src and
                // date_day_splt_src, one for each date unit in year, month, day order.
                idnames.add("date_year_splt_src");
                idnames.add("date_month_splt_src");
                idnames.add("date_day_splt_src");
                // 年
                idnames.add("show_year");
                // The year has only two keys, show_year and year_digits_type, and no year_x/year_y
                // pair anywhere in the list. The month and day blocks below each have their own
                // pair.
                idnames.add("year_digits_type");
                // 月
                idnames.add("show_month");
                idnames.add("month_type");
                // The month block is show_month, month_type, month_src, need_reset_month,
                // data_month_num, then month_x/month_y. The day block below has the same shape
                // without the type and source keys: show_day, need_reset_day, data_day_num, day_x,
                // day_y.
                idnames.add("month_src");
                idnames.add("need_reset_month");
                idnames.add("data_month_num");
                idnames.add("month_x");
                idnames.add("month_y");
                // 日
                idnames.add("show_day");
                idnames.add("need_reset_day");
                idnames.add("data_day_num");
                idnames.add("day_x");
                idnames.add("day_y");
                // 是否需要日期分开显示
                idnames.add("need_split_day");
                // need_split_day comes with its own split_day_x/split_day_y pair. That pair is
                // separate from day_x/day_y above and from the shared date_x/date_y pair that
                // follows.
                idnames.add("split_day_x");
                idnames.add("split_day_y");
                // 公共
                idnames.add("date_x");
                // date_x and date_y carry no month or day prefix. They are the only date
                // coordinates not tied to a single unit, and they sit just before the date arc
                // keys.
                idnames.add("date_y");
                // 月日弧形
                idnames.add("open_date_arc_show");
                idnames.add("date_arc_type");
                idnames.add("date_arc_center_x");
                idnames.add("date_arc_center_y");
                // 星期
                idnames.add("week_src");
                // week_src and week_num_src are two source keys sharing the single week_x/week_y
                // pair that follows them.
                idnames.add("week_num_src");
                idnames.add("week_x");
                idnames.add("week_y");
                // 星期弧形
                idnames.add("open_week_arc_show");
                idnames.add("week_arc_type");
                idnames.add("week_arc_center_x");
                idnames.add("week_arc_center_y");
                // 电量
                idnames.add("show_power");
                // The power area has three distinct coordinate pairs: power_x/power_y here,
                // power_num_x/power_num_y and power_src_x/power_src_y further down. They are
                // separate keys and none of them is derived from another.
                idnames.add("power_x");
                idnames.add("power_y");
                // The numbered keys run from normal_0_src to normal_10_src inclusive, so this run
                // has eleven entries in ascending order, not ten.
                idnames.add("normal_0_src");
                idnames.add("normal_1_src");
                idnames.add("normal_2_src");
                idnames.add("normal_3_src");
                idnames.add("normal_4_src");
                idnames.add("normal_5_src");
                idnames.add("normal_6_src");
                idnames.add("normal_7_src");
                idnames.add("normal_8_src");
                idnames.add("normal_9_src");
                idnames.add("normal_10_src");
                // 充电图片组
                idnames.add("show_charge");
                // The charge run matches the normal run above: after show_charge, charge_0_src
                // through charge_10_src add eleven entries. Together the two runs hold 22 numbered
                // source keys.
                idnames.add("charge_0_src");
                idnames.add("charge_1_src");
                idnames.add("charge_2_src");
                idnames.add("charge_3_src");
                idnames.add("charge_4_src");
                idnames.add("charge_5_src");
                idnames.add("charge_6_src");
                idnames.add("charge_7_src");
                idnames.add("charge_8_src");
                idnames.add("charge_9_src");
                idnames.add("charge_10_src");
                // 电量数字
                idnames.add("show_power_num");
                // The power number block adds power_num_src, power_sign_src and power_show_type
                // before its power_num_x/power_num_y pair. The ordering is sources first, then
                // type, then coordinates.
                idnames.add("power_num_src");
                idnames.add("power_sign_src");
                idnames.add("power_show_type");
                idnames.add("power_num_x");
                idnames.add("power_num_y");
                // 电量弧形
                idnames.add("open_power_arc_show");
                idnames.add("power_arc_type");
                idnames.add("power_arc_center_x");
                idnames.add("power_arc_center_y");
                // 电量图片
                idnames.add("power_src");
                // power_src carries its own power_src_x/power_src_y pair. This is the third
                // position pair in the power area, after power_x/power_y and
                // power_num_x/power_num_y.
                idnames.add("power_src_x");
                idnames.add("power_src_y");
                // 特殊
                idnames.add("show_special_1");
                // The special block mixes numbered keys, special_1_src and special_1_position,
                // with the unnumbered pair special_x/special_y. A second numbered special would
                // not have its own coordinates under this scheme.
                idnames.add("special_1_src");
                idnames.add("special_1_position");
                idnames.add("special_x");
                idnames.add("special_y");
                // 连续动作
                idnames.add("show_action");
                // action_interval has no group number, unlike the keys in the three groups below.
                // Each of those groups repeats six suffixes: open_action_N, action_N_count,
                // action_N_cut_position, action_N_x, action_N_y and action_N_position, for N = 1,
                // 2 and 3.
                idnames.add("action_interval");
                // 第一组
                idnames.add("open_action_1");
                idnames.add("action_1_count");
                idnames.add("action_1_cut_position");
                idnames.add("action_1_x");
                idnames.add("action_1_y");
                idnames.add("action_1_position");
                // 第二组
                idnames.add("open_action_2");
                // The second group differs from the first only in its number, and the third below
                // does the same. That gives 3 × 6 = 18 action keys after show_action and
                // action_interval.
                idnames.add("action_2_count");
                idnames.add("action_2_cut_position");
                idnames.add("action_2_x");
                idnames.add("action_2_y");
                idnames.add("action_2_position");
                // 第三组
                idnames.add("open_action_3");
                idnames.add("action_3_count");
                idnames.add("action_3_cut_position");
                idnames.add("action_3_x");
                idnames.add("action_3_y");
                idnames.add("action_3_position");
                // 计步
                idnames.add("show_step");
                // The step block lists step_src, step_follow_num, a step_x/step_y pair,
                // step_num_src, step_num_type, step_end_src, step_show_type and a
                // step_num_x/step_num_y pair. The kcal block further down uses exactly the same
                // suffixes in the same order.
                idnames.add("step_src");
                idnames.add("step_follow_num");
                idnames.add("step_x");
                idnames.add("step_y");
                idnames.add("step_num_src");
                idnames.add("step_num_type");
                idnames.add("step_end_src");
                idnames.add("step_show_type");
                idnames.add("step_num_x");
                idnames.add("step_num_y");
                // 步数弧形
                idnames.add("open_step_arc_show");
                idnames.add("step_arc_type");
                idnames.add("step_arc_center_x");
                idnames.add("step_arc_center_y");
                // 心率
                idnames.add("show_heart");
                // The heart block follows the step block's suffixes and inserts heart_empty_src
                // right after heart_num_src. That makes it one key longer than step.
                idnames.add("heart_src");
                idnames.add("heart_follow_num");
                idnames.add("heart_x");
                idnames.add("heart_y");
                idnames.add("heart_num_src");
                idnames.add("heart_empty_src");
                idnames.add("heart_num_type");
                idnames.add("heart_end_src");
                idnames.add("heart_show_type");
                idnames.add("heart_num_x");
                idnames.add("heart_num_y");
                // 心率弧形
                idnames.add("open_heart_arc_show");
                idnames.add("heart_arc_type");
                idnames.add("heart_arc_center_x");
                idnames.add("heart_arc_center_y");
                // 血压
                idnames.add("show_pressure");
                // The pressure block has no _follow_num or _end_src key. Instead it carries two
                // number positions, pressure_num_x/pressure_num_y and
                // pressure_num_x_2/pressure_num_y_2, plus pressure_splt_src at the end.
                idnames.add("pressure_src");
                idnames.add("pressure_x");
                idnames.add("pressure_y");
                idnames.add("pressure_num_src");
                idnames.add("pressure_empty_src");
                idnames.add("pressure_num_type");
                idnames.add("pressure_num_x");
                idnames.add("pressure_num_y");
                idnames.add("pressure_num_x_2");
                idnames.add("pressure_num_y_2");
                idnames.add("pressure_show_type");
                idnames.add("pressure_splt_src");
                // 血压弧形
                idnames.add("open_pressure_arc_show");
                idnames.add("pressure_arc_type");
                idnames.add("pressure_arc_center_x");
                idnames.add("pressure_arc_center_y");
                // 血氧
                idnames.add("show_oxygen");
                // The oxygen block has oxygen_empty_src like heart, but it has no _follow_num or
                // _num_type key. Its oxygen_end_src and oxygen_show_type come after the number
                // pair rather than before it.
                idnames.add("oxygen_src");
                idnames.add("oxygen_x");
                idnames.add("oxygen_y");
                idnames.add("oxygen_num_src");
                idnames.add("oxygen_empty_src");
                idnames.add("oxygen_num_x");
                idnames.add("oxygen_num_y");
                idnames.add("oxygen_end_src");
                idnames.add("oxygen_show_type");
                // 血氧弧形
                idnames.add("open_oxygen_arc_show");
                idnames.add("oxygen_arc_type");
                idnames.add("oxygen_arc_center_x");
                idnames.add("oxygen_arc_center_y");
                // 公里
                idnames.add("show_km");
                // The km block follows the step suffixes and adds km_comma_src between km_num_src
                // and km_num_type. That makes it one key longer than step.
                idnames.add("km_src");
                idnames.add("km_follow_num");
                idnames.add("km_x");
                idnames.add("km_y");
                idnames.add("km_num_src");
                idnames.add("km_comma_src");
                idnames.add("km_num_type");
                idnames.add("km_end_src");
                idnames.add("km_show_type");
                idnames.add("km_num_x");
                idnames.add("km_num_y");
                // 公里弧形
                idnames.add("open_km_arc_show");
                idnames.add("km_arc_type");
                idnames.add("km_arc_center_x");
                idnames.add("km_arc_center_y");
                // 卡路里
                idnames.add("show_kcal");
                // The kcal keys use the step block's ten suffixes in the same order. A change to
                // one of these two blocks leaves the other untouched.
                idnames.add("kcal_src");
                idnames.add("kcal_follow_num");
                idnames.add("kcal_x");
                idnames.add("kcal_y");
                idnames.add("kcal_num_src");
                idnames.add("kcal_num_type");
                idnames.add("kcal_end_src");
                idnames.add("kcal_show_type");
                idnames.add("kcal_num_x");
                idnames.add("kcal_num_y");
                // 卡路里弧形
                idnames.add("open_kcal_arc_show");
                idnames.add("kcal_arc_type");
                idnames.add("kcal_arc_center_x");
                idnames.add("kcal_arc_center_y");
                // 按钮组
                idnames.add("show_button");
                // After show_button, each button from 1 to 10 adds five keys in a fixed order:
                // show_btn_N, btn_N_type, btn_N_src, btn_N_x, btn_N_y. That gives 1 + 10 × 5 = 51
                // entries for this section.
                idnames.add("show_btn_1");
                idnames.add("btn_1_type");
                idnames.add("btn_1_src");
                idnames.add("btn_1_x");
                idnames.add("btn_1_y");
                idnames.add("show_btn_2");
                idnames.add("btn_2_type");
                idnames.add("btn_2_src");
                idnames.add("btn_2_x");
                idnames.add("btn_2_y");
                idnames.add("show_btn_3");
                idnames.add("btn_3_type");
                idnames.add("btn_3_src");
                idnames.add("btn_3_x");
                idnames.add("btn_3_y");
                idnames.add("show_btn_4");
                idnames.add("btn_4_type");
                idnames.add("btn_4_src");
                idnames.add("btn_4_x");
                idnames.add("btn_4_y");
                idnames.add("show_btn_5");
                idnames.add("btn_5_type");
                idnames.add("btn_5_src");
                idnames.add("btn_5_x");
                idnames.add("btn_5_y");
                idnames.add("show_btn_6");
                idnames.add("btn_6_type");
                idnames.add("btn_6_src");
                idnames.add("btn_6_x");
                idnames.add("btn_6_y");
                idnames.add("show_btn_7");
                idnames.add("btn_7_type");
                idnames.add("btn_7_src");
                idnames.add("btn_7_x");
                idnames.add("btn_7_y");
                idnames.add("show_btn_8");
                idnames.add("btn_8_type");
                idnames.add("btn_8_src");
                idnames.add("btn_8_x");
                idnames.add("btn_8_y");
                idnames.add("show_btn_9");
                idnames.add("btn_9_type");
                idnames.add("btn_9_src");
                idnames.add("btn_9_x");
                idnames.add("btn_9_y");
                idnames.add("show_btn_10");
                idnames.add("btn_10_type");
                idnames.add("btn_10_src");
                idnames.add("btn_10_x");
                idnames.add("btn_10_y");
                // 农历
                idnames.add("show_lunar");
                // The lunar block has a second position pair, lunar_x_2/lunar_y_2, and a second
                // source, lunar_src_2. lunar_src_2 is added last, after that second pair.
                idnames.add("lunar_src");
                idnames.add("lunar_show_type");
                idnames.add("lunar_x");
                idnames.add("lunar_y");
                idnames.add("lunar_x_2");
                idnames.add("lunar_y_2");
                idnames.add("lunar_src_2");
                // 农历弧形
                idnames.add("open_lunar_arc_show");
                idnames.add("lunar_arc_type");
                idnames.add("lunar_arc_center_x");
                idnames.add("lunar_arc_center_y");
                // 用户名称
                idnames.add("show_user_name");
                // The user name and operator blocks share one shape: a show_ flag, a _show_type
                // key and an _x/_y pair. Neither block has a _src key.
                idnames.add("name_show_type");
                idnames.add("name_x");
                idnames.add("name_y");
                // 运营商
                idnames.add("show_operator");
                idnames.add("operator_show_type");
                idnames.add("operator_x");
                idnames.add("operator_y");
                // 天气
                idnames.add("show_weather");
                // 温度
                idnames.add("show_temperature");
                // The temperature block has two position pairs, temperature_x/temperature_y and
                // temperature_x_2/temperature_y_2. It ends with three source keys:
                // temperature_sub_src, temperature_sign_src and temperature_splt_src.
                idnames.add("temperature_num_src");
                idnames.add("temperature_num_type");
                idnames.add("temperature_x");
                idnames.add("temperature_y");
                idnames.add("temperature_x_2");
                idnames.add("temperature_y_2");
                idnames.add("temperature_show_type");
                idnames.add("temperature_sub_src");
                idnames.add("temperature_sign_src");
                idnames.add("temperature_splt_src");
                // 温度弧形
                idnames.add("open_temperature_arc_show");
                idnames.add("temperature_arc_type");
                idnames.add("temperature_arc_center_x");
                idnames.add("temperature_arc_center_y");
                // 实时温度
                idnames.add("show_now_tem");
                // The now_tem block puts its now_tem_x/now_tem_y pair first, then now_tem_num_src,
                // now_tem_sub_src and now_tem_sign_src, and ends with now_tem_show_type. It has no
                // second pair and no splt key, unlike temperature.
                idnames.add("now_tem_x");
                idnames.add("now_tem_y");
                idnames.add("now_tem_num_src");
                idnames.add("now_tem_sub_src");
                idnames.add("now_tem_sign_src");
                idnames.add("now_tem_show_type");
                // 实时温度弧形
                idnames.add("open_now_tem_arc_show");
                idnames.add("now_tem_arc_type");
                idnames.add("now_tem_arc_center_x");
                idnames.add("now_tem_arc_center_y");
                // 示意图
                idnames.add("show_diagram");
                // Besides its coordinates, the diagram block has diagram_position. show_weather, a
                // few lines up, is a single key with no position of its own.
                idnames.add("diagram_x");
                idnames.add("diagram_y");
                idnames.add("diagram_position");
                // 天气名称
                idnames.add("show_weather_name");
                idnames.add("weather_name_show_type");
                idnames.add("weather_name_x");
                idnames.add("weather_name_y");

                // 信号
                idnames.add("show_signal");
                // The signal section is headed by show_signal, which sits alongside the top-level
                // key showsignal near the start of the list.
                idnames.add("signal_src");
                idnames.add("signal_x");
                idnames.add("signal_y");

                // 指针启动动画
                idnames.add("show_pointer_start_animation");
                // The pointer and digital start blocks share a shape: a show_ flag followed by
                // hour, minute and second keys. The pointer block uses the prefix pointer_start_
                // and the digital block uses digital_start_.
                idnames.add("pointer_start_hour");
                idnames.add("pointer_start_minute");
                idnames.add("pointer_start_second");
                // 数字启动动画
                idnames.add("show_digital_start_animation");
                idnames.add("digital_start_hour");
                idnames.add("digital_start_minute");
                idnames.add("digital_start_second");
                // 数字移动动画
                idnames.add("show_digital_move_animation");
                // digital_move_ has two numbered slots each for hour, minute and second, each with
                // x and y. With show_digital_move_animation that makes 1 + 3 × 2 × 2 = 13 keys.
                idnames.add("digital_move_hour1_x");
                idnames.add("digital_move_hour1_y");
                idnames.add("digital_move_hour2_x");
                idnames.add("digital_move_hour2_y");
                idnames.add("digital_move_minute1_x");
                idnames.add("digital_move_minute1_y");
                idnames.add("digital_move_minute2_x");
                idnames.add("digital_move_minute2_y");
                idnames.add("digital_move_second1_x");
                idnames.add("digital_move_second1_y");
                idnames.add("digital_move_second2_x");
                idnames.add("digital_move_second2_y");
                // 整体动画
                idnames.add("show_overall_animation");
                // The overall animation block is only a flag and one
                // overall_animation_x/overall_animation_y pair.
                idnames.add("overall_animation_x");
                idnames.add("overall_animation_y");
                // 点击功能
                idnames.add("open_click_1");
                // The four click areas each take five keys: open_click_N, click_N_x, click_N_y,
                // click_N_width, click_N_height. That gives 4 × 5 = 20 entries. Apart from
                // coordinate_screen_width and coordinate_screen_height, these are the only width
                // and height keys in the list.
                idnames.add("click_1_x");
                idnames.add("click_1_y");
                idnames.add("click_1_width");
                idnames.add("click_1_height");
                idnames.add("open_click_2");
                idnames.add("click_2_x");
                idnames.add("click_2_y");
                idnames.add("click_2_width");
                idnames.add("click_2_height");
                idnames.add("open_click_3");
                idnames.add("click_3_x");
                idnames.add("click_3_y");
                idnames.add("click_3_width");
                idnames.add("click_3_height");
                idnames.add("open_click_4");
                idnames.add("click_4_x");
                idnames.add("click_4_y");
                idnames.add("click_4_width");
                idnames.add("click_4_height");
                // 连接动画
                idnames.add("show_connect_animation");
                // connect_animation_count comes after the connect_animation_x/connect_animation_y
                // pair, whereas in the background block bg_count comes after bg_x/bg_y and
                // bg_is_customize.
                idnames.add("connect_animation_x");
                idnames.add("connect_animation_y");
                idnames.add("connect_animation_count");

                // 表盘状态指示
                idnames.add("show_state");
                // The state and hour picture blocks are short. state has a flag and a pair;
                // hour_picture adds a single _src key before its pair.
                idnames.add("state_x");
                idnames.add("state_y");

                // 小时图片
                idnames.add("show_hour_picture");
                idnames.add("hour_picture_src");
                idnames.add("hour_picture_x");
                idnames.add("hour_picture_y");

                // 指南针
                idnames.add("show_compass");
                // The compass block has two sources, compass_src and compass_2_src, sharing one
                // compass_x/compass_y pair.
                idnames.add("compass_src");
                idnames.add("compass_2_src");
                idnames.add("compass_x");
                idnames.add("compass_y");

                // 数字指南针
                idnames.add("show_degree_compass");
                // degree_compass has four source keys (src, num_src, splt_src, direction_src) and
                // a num_show_type. It then has two position pairs:
                // degree_compass_x/degree_compass_y and degree_compass_num_x/degree_compass_num_y.
                idnames.add("degree_compass_src");
                idnames.add("degree_compass_num_src");
                idnames.add("degree_compass_splt_src");
                idnames.add("degree_compass_direction_src");
                idnames.add("degree_compass_num_show_type");
                idnames.add("degree_compass_x");
                idnames.add("degree_compass_y");
                idnames.add("degree_compass_num_x");
                idnames.add("degree_compass_num_y");

                // 旋转
                idnames.add("show_rotate");
                // rotate_duaution is used exactly as spelled, here and in flagnames. Twenty
                // numbered groups follow, each with direction, time, x and y, so this section
                // holds 2 + 20 × 4 = 82 keys.
                idnames.add("rotate_duaution");
                // 1
                idnames.add("rotate_1_direction");
                // Each numbered rotate group repeats the order direction, time, x, y. The groups
                // are added from 1 up to 20 with no gaps.
                idnames.add("rotate_1_time");
                idnames.add("rotate_1_x");
                idnames.add("rotate_1_y");
                // 2
                idnames.add("rotate_2_direction");
                idnames.add("rotate_2_time");
                idnames.add("rotate_2_x");
                idnames.add("rotate_2_y");
                // 3
                idnames.add("rotate_3_direction");
                idnames.add("rotate_3_time");
                idnames.add("rotate_3_x");
                idnames.add("rotate_3_y");
                // 4
                idnames.add("rotate_4_direction");
                idnames.add("rotate_4_time");
                idnames.add("rotate_4_x");
                idnames.add("rotate_4_y");
                // 5
                idnames.add("rotate_5_direction");
                idnames.add("rotate_5_time");
                idnames.add("rotate_5_x");
                idnames.add("rotate_5_y");
                // 6
                idnames.add("rotate_6_direction");
                idnames.add("rotate_6_time");
                idnames.add("rotate_6_x");
                idnames.add("rotate_6_y");
                // 7
                idnames.add("rotate_7_direction");
                idnames.add("rotate_7_time");
                idnames.add("rotate_7_x");
                idnames.add("rotate_7_y");
                // 8
                idnames.add("rotate_8_direction");
                idnames.add("rotate_8_time");
                idnames.add("rotate_8_x");
                idnames.add("rotate_8_y");
                // 9
                idnames.add("rotate_9_direction");
                idnames.add("rotate_9_time");
                idnames.add("rotate_9_x");
                idnames.add("rotate_9_y");
                // 10
                idnames.add("rotate_10_direction");
                idnames.add("rotate_10_time");
                idnames.add("rotate_10_x");
                // rotate_20_y is the last key in idnames. The flagnames list built below also ends
                // on rotate_20_y.
                idnames.add("rotate_10_y");
                // 11
                idnames.add("rotate_11_direction");
                idnames.add("rotate_11_time");
                idnames.add("rotate_11_x");
                idnames.add("rotate_11_y");
                // 12
                idnames.add("rotate_12_direction");
                idnames.add("rotate_12_time");
                idnames.add("rotate_12_x");
                idnames.add("rotate_12_y");
                // 13
                idnames.add("rotate_13_direction");
                idnames.add("rotate_13_time");
                idnames.add("rotate_13_x");
                idnames.add("rotate_13_y");
                // 14
                idnames.add("rotate_14_direction");
                idnames.add("rotate_14_time");
                idnames.add("rotate_14_x");
                idnames.add("rotate_14_y");
                // 15
                idnames.add("rotate_15_direction");
                idnames.add("rotate_15_time");
                idnames.add("rotate_15_x");
                idnames.add("rotate_15_y");
                // 16
                idnames.add("rotate_16_direction");
                idnames.add("rotate_16_time");
                idnames.add("rotate_16_x");
                idnames.add("rotate_16_y");
                // 17
                idnames.add("rotate_17_direction");
                idnames.add("rotate_17_time");
                idnames.add("rotate_17_x");
                idnames.add("rotate_17_y");
                // 18
                idnames.add("rotate_18_direction");
                idnames.add("rotate_18_time");
                idnames.add("rotate_18_x");
                idnames.add("rotate_18_y");
                // 19
                idnames.add("rotate_19_direction");
                idnames.add("rotate_19_time");
                idnames.add("rotate_19_x");
                idnames.add("rotate_19_y");
                // 20
                idnames.add("rotate_20_direction");
                idnames.add("rotate_20_time");
                idnames.add("rotate_20_x");
                idnames.add("rotate_20_y");

                // From here on, flagnames receives the same strings in the same order as idnames,
                // section by section. Adding, removing or reordering a key in only one list would
                // make them stop matching entry for entry.
                flagnames.add("id");
                flagnames.add("name");
                flagnames.add("screentype");
                flagnames.add("dialtype");
                // The top-level keys repeat those at the start of idnames, including showsignal,
                // which is distinct from show_signal further down.
                flagnames.add("showsignal");
                flagnames.add("coordinate_screen_width");
                flagnames.add("coordinate_screen_height");
                // 背景相关信息
                flagnames.add("bg_type");
                flagnames.add("bg_x");
                flagnames.add("bg_y");
                flagnames.add("bg_is_customize");
                flagnames.add("bg_count");
                flagnames.add("bg_interval");
                // 时针
                flagnames.add("hour_pointer_src");
                // The hand and dot blocks repeat the idnames entries. Only the second hand has a
                // type key here as well.
                flagnames.add("hour_pointer_x");
                flagnames.add("hour_pointer_y");
                // 分针
                flagnames.add("minute_pointer_src");
                flagnames.add("minute_pointer_x");
                flagnames.add("minute_pointer_y");
                // 秒针
                flagnames.add("second_pointer_src");
                flagnames.add("second_pointer_type");
                flagnames.add("second_pointer_x");
                flagnames.add("second_pointer_y");
                // 中心点
                flagnames.add("dot_src");
                flagnames.add("dot_x");
                flagnames.add("dot_y");
                // 数字时间
                flagnames.add("time_hour_src");
                flagnames.add("time_min_src");
                flagnames.add("time_sec_src");
                flagnames.add("time_splt_src");
                flagnames.add("time_splt_2_src");
                flagnames.add("time_splt_need_jump");
                flagnames.add("time_x");
                flagnames.add("time_y");
                flagnames.add("need_reset_min");
                flagnames.add("reset_min_x");
                flagnames.add("reset_min_y");
                flagnames.add("show_sec");
                flagnames.add("need_reset_sec");
                flagnames.add("reset_sec_x");
                flagnames.add("reset_sec_y");
                // 时间弧
                flagnames.add("open_time_arc_show");
                // The time arc block keeps the same four arc suffixes, in the same order, as the
                // matching idnames block.
                flagnames.add("time_arc_type");
                flagnames.add("time_arc_center_x");
                flagnames.add("time_arc_center_y");
                // AM 和 PM
                flagnames.add("show_am_or_pm");
                flagnames.add("am_or_pm_forever");
                flagnames.add("am_and_pm_src");
                flagnames.add("am_or_pm_x");
                flagnames.add("am_or_pm_y");
                // am pm 弧
                flagnames.add("open_ampm_arc_show");
                flagnames.add("ampm_arc_type");
                flagnames.add("ampm_arc_center_x");
                flagnames.add("ampm_arc_center_y");
                // 切换新样式图片
                flagnames.add("open_change_pic");
                // 新样式图片
                flagnames.add("time_hour_src_new");
                flagnames.add("time_min_src_new");
                flagnames.add("time_sec_src_new");
                flagnames.add("time_splt_src_new");
                flagnames.add("time_splt_2_src_new");
                flagnames.add("am_and_pm_src_new");

                // 是否需要重叠时间
                flagnames.add("need_overlap_time");
                // 重叠时分秒前后数字坐标
                flagnames.add("overlap_hour_front_x");
                // The comment above groups hour, minute and second together, where idnames has
                // separate comments, but the twelve overlap coordinate keys that follow are the
                // same strings in the same order.
                flagnames.add("overlap_hour_front_y");
                flagnames.add("overlap_hour_after_x");
                flagnames.add("overlap_hour_after_y");

                flagnames.add("overlap_minute_front_x");
                flagnames.add("overlap_minute_front_y");
                flagnames.add("overlap_minute_after_x");
                flagnames.add("overlap_minute_after_y");

                // The second overlap run ends the overlap keys here exactly as in idnames, and the
                // blank lines between runs do not change the list.
                flagnames.add("overlap_second_front_x");
                flagnames.add("overlap_second_front_y");
                flagnames.add("overlap_second_after_x");
                flagnames.add("overlap_second_after_y");

                // 数字日期
                flagnames.add("date_src");
                flagnames.add("date_year_splt_src");
                flagnames.add("date_month_splt_src");
                flagnames.add("date_day_splt_src");
                // 年
                flagnames.add("show_year");
                flagnames.add("year_digits_type");
                // 月
                flagnames.add("show_month");
                flagnames.add("month_type");
                flagnames.add("month_src");
                flagnames.add("need_reset_month");
                flagnames.add("data_month_num");
                flagnames.add("month_x");
                flagnames.add("month_y");
                // 日
                flagnames.add("show_day");
                flagnames.add("need_reset_day");
                flagnames.add("data_day_num");
                flagnames.add("day_x");
                flagnames.add("day_y");
                // 日拆分
                flagnames.add("need_split_day");
                // The comment above this block differs from the one over the matching idnames
                // block, but the keys are the same three: need_split_day, split_day_x and
                // split_day_y.
                flagnames.add("split_day_x");
                flagnames.add("split_day_y");
                // 公共
                flagnames.add("date_x");
                flagnames.add("date_y");
                // 月日弧形
                flagnames.add("open_date_arc_show");
                flagnames.add("date_arc_type");
                flagnames.add("date_arc_center_x");
                flagnames.add("date_arc_center_y");
                // 星期
                flagnames.add("week_src");
                flagnames.add("week_num_src");
                flagnames.add("week_x");
                flagnames.add("week_y");
                // 星期弧形
                flagnames.add("open_week_arc_show");
                flagnames.add("week_arc_type");
                flagnames.add("week_arc_center_x");
                flagnames.add("week_arc_center_y");
                // 电量
                flagnames.add("show_power");
                // As in idnames, the power area lists its three coordinate pairs separately, and
                // the normal and charge runs each cover indexes 0 to 10, eleven entries per run.
                flagnames.add("power_x");
                flagnames.add("power_y");
                flagnames.add("normal_0_src");
                flagnames.add("normal_1_src");
                flagnames.add("normal_2_src");
                flagnames.add("normal_3_src");
                flagnames.add("normal_4_src");
                flagnames.add("normal_5_src");
                flagnames.add("normal_6_src");
                flagnames.add("normal_7_src");
                flagnames.add("normal_8_src");
                flagnames.add("normal_9_src");
                flagnames.add("normal_10_src");
                // 充电图片组
                flagnames.add("show_charge");
                flagnames.add("charge_0_src");
                flagnames.add("charge_1_src");
                flagnames.add("charge_2_src");
                flagnames.add("charge_3_src");
                flagnames.add("charge_4_src");
                flagnames.add("charge_5_src");
                flagnames.add("charge_6_src");
                flagnames.add("charge_7_src");
                flagnames.add("charge_8_src");
                flagnames.add("charge_9_src");
                flagnames.add("charge_10_src");
                // 电量数字
                flagnames.add("show_power_num");
                flagnames.add("power_num_src");
                flagnames.add("power_sign_src");
                flagnames.add("power_show_type");
                flagnames.add("power_num_x");
                flagnames.add("power_num_y");
                // 电量弧形
                flagnames.add("open_power_arc_show");
                flagnames.add("power_arc_type");
                flagnames.add("power_arc_center_x");
                flagnames.add("power_arc_center_y");
                // 电量图片
                flagnames.add("power_src");
                flagnames.add("power_src_x");
                flagnames.add("power_src_y");
                // 特殊
                flagnames.add("show_special_1");
                flagnames.add("special_1_src");
                flagnames.add("special_1_position");
                flagnames.add("special_x");
                flagnames.add("special_y");
                // 连续动作
                flagnames.add("show_action");
                flagnames.add("action_interval");
                // 第一组
                flagnames.add("open_action_1");
                // The three action groups repeat the six suffixes per group found in idnames,
                // numbered 1 to 3.
                flagnames.add("action_1_count");
                flagnames.add("action_1_cut_position");
                flagnames.add("action_1_x");
                flagnames.add("action_1_y");
                flagnames.add("action_1_position");
                // 第二组
                flagnames.add("open_action_2");
                flagnames.add("action_2_count");
                flagnames.add("action_2_cut_position");
                flagnames.add("action_2_x");
                flagnames.add("action_2_y");
                flagnames.add("action_2_position");
                // 第三组
                flagnames.add("open_action_3");
                flagnames.add("action_3_count");
                flagnames.add("action_3_cut_position");
                flagnames.add("action_3_x");
                flagnames.add("action_3_y");
                flagnames.add("action_3_position");
                // 计步
                flagnames.add("show_step");
                // The step, heart, pressure, oxygen, km and kcal blocks repeat their idnames
                // counterparts. This includes heart_empty_src, km_comma_src and the pressure
                // _x_2/_y_2 pair.
                flagnames.add("step_src");
                flagnames.add("step_follow_num");
                flagnames.add("step_x");
                flagnames.add("step_y");
                flagnames.add("step_num_src");
                flagnames.add("step_num_type");
                flagnames.add("step_end_src");
                flagnames.add("step_show_type");
                flagnames.add("step_num_x");
                flagnames.add("step_num_y");
                // 步数弧形
                flagnames.add("open_step_arc_show");
                flagnames.add("step_arc_type");
                flagnames.add("step_arc_center_x");
                flagnames.add("step_arc_center_y");
                // 心率
                flagnames.add("show_heart");
                flagnames.add("heart_src");
                flagnames.add("heart_follow_num");
                flagnames.add("heart_x");
                flagnames.add("heart_y");
                flagnames.add("heart_num_src");
                flagnames.add("heart_empty_src");
                flagnames.add("heart_num_type");
                flagnames.add("heart_end_src");
                flagnames.add("heart_show_type");
                flagnames.add("heart_num_x");
                flagnames.add("heart_num_y");
                // 心率弧形
                flagnames.add("open_heart_arc_show");
                flagnames.add("heart_arc_type");
                flagnames.add("heart_arc_center_x");
                flagnames.add("heart_arc_center_y");
                // 血压
                flagnames.add("show_pressure");
                flagnames.add("pressure_src");
                flagnames.add("pressure_x");
                flagnames.add("pressure_y");
                flagnames.add("pressure_num_src");
                flagnames.add("pressure_empty_src");
                flagnames.add("pressure_num_type");
                flagnames.add("pressure_num_x");
                flagnames.add("pressure_num_y");
                flagnames.add("pressure_num_x_2");
                flagnames.add("pressure_num_y_2");
                flagnames.add("pressure_show_type");
                flagnames.add("pressure_splt_src");
                // 血压弧形
                flagnames.add("open_pressure_arc_show");
                flagnames.add("pressure_arc_type");
                flagnames.add("pressure_arc_center_x");
                flagnames.add("pressure_arc_center_y");
                // 血氧
                flagnames.add("show_oxygen");
                flagnames.add("oxygen_src");
                flagnames.add("oxygen_x");
                flagnames.add("oxygen_y");
                flagnames.add("oxygen_num_src");
                flagnames.add("oxygen_empty_src");
                flagnames.add("oxygen_num_x");
                flagnames.add("oxygen_num_y");
                flagnames.add("oxygen_end_src");
                flagnames.add("oxygen_show_type");
                // 血氧弧形
                flagnames.add("open_oxygen_arc_show");
                flagnames.add("oxygen_arc_type");
                flagnames.add("oxygen_arc_center_x");
                flagnames.add("oxygen_arc_center_y");
                // 公里
                flagnames.add("show_km");
                flagnames.add("km_src");
                flagnames.add("km_follow_num");
                flagnames.add("km_x");
                flagnames.add("km_y");
                flagnames.add("km_num_src");
                flagnames.add("km_comma_src");
                flagnames.add("km_num_type");
                flagnames.add("km_end_src");
                flagnames.add("km_show_type");
                flagnames.add("km_num_x");
                flagnames.add("km_num_y");
                // 公里弧形
                flagnames.add("open_km_arc_show");
                flagnames.add("km_arc_type");
                flagnames.add("km_arc_center_x");
                flagnames.add("km_arc_center_y");
                // 卡路里
                flagnames.add("show_kcal");
                flagnames.add("kcal_src");
                flagnames.add("kcal_follow_num");
                flagnames.add("kcal_x");
                flagnames.add("kcal_y");
                flagnames.add("kcal_num_src");
                flagnames.add("kcal_num_type");
                flagnames.add("kcal_end_src");
                flagnames.add("kcal_show_type");
                flagnames.add("kcal_num_x");
                flagnames.add("kcal_num_y");
                // kcal弧
                flagnames.add("open_kcal_arc_show");
                // The comment above uses a shorter wording than the matching idnames comment, but
                // the four kcal arc keys are identical.
                flagnames.add("kcal_arc_type");
                flagnames.add("kcal_arc_center_x");
                flagnames.add("kcal_arc_center_y");
                // 按钮组
                flagnames.add("show_button");
                // As in idnames, show_button is followed by ten five-key button groups, 51 entries
                // in all.
                flagnames.add("show_btn_1");
                flagnames.add("btn_1_type");
                flagnames.add("btn_1_src");
                flagnames.add("btn_1_x");
                flagnames.add("btn_1_y");
                flagnames.add("show_btn_2");
                flagnames.add("btn_2_type");
                flagnames.add("btn_2_src");
                flagnames.add("btn_2_x");
                flagnames.add("btn_2_y");
                flagnames.add("show_btn_3");
                flagnames.add("btn_3_type");
                flagnames.add("btn_3_src");
                flagnames.add("btn_3_x");
                flagnames.add("btn_3_y");
                flagnames.add("show_btn_4");
                flagnames.add("btn_4_type");
                flagnames.add("btn_4_src");
                flagnames.add("btn_4_x");
                flagnames.add("btn_4_y");
                flagnames.add("show_btn_5");
                flagnames.add("btn_5_type");
                flagnames.add("btn_5_src");
                flagnames.add("btn_5_x");
                flagnames.add("btn_5_y");
                flagnames.add("show_btn_6");
                flagnames.add("btn_6_type");
                flagnames.add("btn_6_src");
                flagnames.add("btn_6_x");
                flagnames.add("btn_6_y");
                flagnames.add("show_btn_7");
                flagnames.add("btn_7_type");
                flagnames.add("btn_7_src");
                flagnames.add("btn_7_x");
                flagnames.add("btn_7_y");
                flagnames.add("show_btn_8");
                flagnames.add("btn_8_type");
                flagnames.add("btn_8_src");
                flagnames.add("btn_8_x");
                flagnames.add("btn_8_y");
                flagnames.add("show_btn_9");
                flagnames.add("btn_9_type");
                flagnames.add("btn_9_src");
                flagnames.add("btn_9_x");
                flagnames.add("btn_9_y");
                flagnames.add("show_btn_10");
                flagnames.add("btn_10_type");
                flagnames.add("btn_10_src");
                flagnames.add("btn_10_x");
                flagnames.add("btn_10_y");
                // 农历
                flagnames.add("show_lunar");
                // The lunar block keeps lunar_src_2 as its last entry, after the second pair,
                // matching idnames.
                flagnames.add("lunar_src");
                flagnames.add("lunar_show_type");
                flagnames.add("lunar_x");
                flagnames.add("lunar_y");
                flagnames.add("lunar_x_2");
                flagnames.add("lunar_y_2");
                flagnames.add("lunar_src_2");
                // 农历弧形
                flagnames.add("open_lunar_arc_show");
                flagnames.add("lunar_arc_type");
                flagnames.add("lunar_arc_center_x");
                flagnames.add("lunar_arc_center_y");
                // 用户名称
                flagnames.add("show_user_name");
                flagnames.add("name_show_type");
                flagnames.add("name_x");
                flagnames.add("name_y");

                // 运营商
                flagnames.add("show_operator");
                flagnames.add("operator_show_type");
                flagnames.add("operator_x");
                flagnames.add("operator_y");

                // 天气
                flagnames.add("show_weather");
                // 温度
                flagnames.add("show_temperature");
                // The temperature and now_tem blocks repeat the idnames keys, including both
                // temperature position pairs and the three trailing source keys.
                flagnames.add("temperature_num_src");
                flagnames.add("temperature_num_type");
                flagnames.add("temperature_x");
                flagnames.add("temperature_y");
                flagnames.add("temperature_x_2");
                flagnames.add("temperature_y_2");
                flagnames.add("temperature_show_type");
                flagnames.add("temperature_sub_src");
                flagnames.add("temperature_sign_src");
                flagnames.add("temperature_splt_src");
                // 温度弧
                flagnames.add("open_temperature_arc_show");
                flagnames.add("temperature_arc_type");
                flagnames.add("temperature_arc_center_x");
                flagnames.add("temperature_arc_center_y");
                // 实时温度
                flagnames.add("show_now_tem");
                flagnames.add("now_tem_x");
                flagnames.add("now_tem_y");
                flagnames.add("now_tem_num_src");
                flagnames.add("now_tem_sub_src");
                flagnames.add("now_tem_sign_src");
                flagnames.add("now_tem_show_type");
                // 实时温度弧
                flagnames.add("open_now_tem_arc_show");
                flagnames.add("now_tem_arc_type");
                flagnames.add("now_tem_arc_center_x");
                flagnames.add("now_tem_arc_center_y");
                // 示意图
                flagnames.add("show_diagram");
                flagnames.add("diagram_x");
                flagnames.add("diagram_y");
                flagnames.add("diagram_position");
                // 天气名称
                flagnames.add("show_weather_name");
                flagnames.add("weather_name_show_type");
                flagnames.add("weather_name_x");
                flagnames.add("weather_name_y");
                // 信号
                flagnames.add("show_signal");
                // show_signal and its source and pair are added after the weather name block, in
                // the same place they occupy in idnames.
                flagnames.add("signal_src");
                flagnames.add("signal_x");
                flagnames.add("signal_y");

                // 指针启动动画
                flagnames.add("show_pointer_start_animation");
                flagnames.add("pointer_start_hour");
                flagnames.add("pointer_start_minute");
                flagnames.add("pointer_start_second");
                // 数字启动动画
                flagnames.add("show_digital_start_animation");
                flagnames.add("digital_start_hour");
                flagnames.add("digital_start_minute");
                flagnames.add("digital_start_second");
                // 数字移动动画
                flagnames.add("show_digital_move_animation");
                // The thirteen digital move keys keep the hour1, hour2, minute1, minute2, second1,
                // second2 order, x before y, as in idnames.
                flagnames.add("digital_move_hour1_x");
                flagnames.add("digital_move_hour1_y");
                flagnames.add("digital_move_hour2_x");
                flagnames.add("digital_move_hour2_y");
                flagnames.add("digital_move_minute1_x");
                flagnames.add("digital_move_minute1_y");
                flagnames.add("digital_move_minute2_x");
                flagnames.add("digital_move_minute2_y");
                flagnames.add("digital_move_second1_x");
                flagnames.add("digital_move_second1_y");
                flagnames.add("digital_move_second2_x");
                flagnames.add("digital_move_second2_y");
                // 整体动画
                flagnames.add("show_overall_animation");
                flagnames.add("overall_animation_x");
                flagnames.add("overall_animation_y");
                // 点击功能
                flagnames.add("open_click_1");
                // The four click areas again take five keys each, twenty in all, in the same order
                // as in idnames.
                flagnames.add("click_1_x");
                flagnames.add("click_1_y");
                flagnames.add("click_1_width");
                flagnames.add("click_1_height");
                flagnames.add("open_click_2");
                flagnames.add("click_2_x");
                flagnames.add("click_2_y");
                flagnames.add("click_2_width");
                flagnames.add("click_2_height");
                flagnames.add("open_click_3");
                flagnames.add("click_3_x");
                flagnames.add("click_3_y");
                flagnames.add("click_3_width");
                flagnames.add("click_3_height");
                flagnames.add("open_click_4");
                flagnames.add("click_4_x");
                flagnames.add("click_4_y");
                flagnames.add("click_4_width");
                flagnames.add("click_4_height");
                // 连接动画
                flagnames.add("show_connect_animation");
                flagnames.add("connect_animation_x");
                flagnames.add("connect_animation_y");
                flagnames.add("connect_animation_count");

                // 表盘状态指示
                flagnames.add("show_state");
                flagnames.add("state_x");
                flagnames.add("state_y");

                // 小时图片
                flagnames.add("show_hour_picture");
                flagnames.add("hour_picture_src");
                flagnames.add("hour_picture_x");
                flagnames.add("hour_picture_y");

                // 指南针
                flagnames.add("show_compass");
                flagnames.add("compass_src");
                flagnames.add("compass_2_src");
                flagnames.add("compass_x");
                flagnames.add("compass_y");

                // 数字指南针
                flagnames.add("show_degree_compass");
                // The degree compass block repeats all ten of its idnames keys in the same order.
                flagnames.add("degree_compass_src");
                flagnames.add("degree_compass_num_src");
                flagnames.add("degree_compass_splt_src");
                flagnames.add("degree_compass_direction_src");
                flagnames.add("degree_compass_num_show_type");
                flagnames.add("degree_compass_x");
                flagnames.add("degree_compass_y");
                flagnames.add("degree_compass_num_x");
                flagnames.add("degree_compass_num_y");

                // 旋转
                flagnames.add("show_rotate");
                // rotate_duaution and the twenty numbered rotate groups follow, identical to
                // idnames.
                flagnames.add("rotate_duaution");
                // 1
                flagnames.add("rotate_1_direction");
                flagnames.add("rotate_1_time");
                flagnames.add("rotate_1_x");
                flagnames.add("rotate_1_y");
                // 2
                flagnames.add("rotate_2_direction");
                flagnames.add("rotate_2_time");
                flagnames.add("rotate_2_x");
                flagnames.add("rotate_2_y");
                // 3
                flagnames.add("rotate_3_direction");
                flagnames.add("rotate_3_time");
                flagnames.add("rotate_3_x");
                flagnames.add("rotate_3_y");
                // 4
                flagnames.add("rotate_4_direction");
                flagnames.add("rotate_4_time");
                flagnames.add("rotate_4_x");
                flagnames.add("rotate_4_y");
                // 5
                flagnames.add("rotate_5_direction");
                flagnames.add("rotate_5_time");
                flagnames.add("rotate_5_x");
                flagnames.add("rotate_5_y");
                // 6
                flagnames.add("rotate_6_direction");
                flagnames.add("rotate_6_time");
                flagnames.add("rotate_6_x");
                flagnames.add("rotate_6_y");
                // 7
                flagnames.add("rotate_7_direction");
                flagnames.add("rotate_7_time");
                flagnames.add("rotate_7_x");
                flagnames.add("rotate_7_y");
                // 8
                flagnames.add("rotate_8_direction");
                flagnames.add("rotate_8_time");
                flagnames.add("rotate_8_x");
                flagnames.add("rotate_8_y");
                // 9
                flagnames.add("rotate_9_direction");
                flagnames.add("rotate_9_time");
                flagnames.add("rotate_9_x");
                flagnames.add("rotate_9_y");
                // 10
                flagnames.add("rotate_10_direction");
                flagnames.add("rotate_10_time");
                flagnames.add("rotate_10_x");
                flagnames.add("rotate_10_y");
                // 11
                flagnames.add("rotate_11_direction");
                flagnames.add("rotate_11_time");
                flagnames.add("rotate_11_x");
                flagnames.add("rotate_11_y");
                // 12
                flagnames.add("rotate_12_direction");
                flagnames.add("rotate_12_time");
                flagnames.add("rotate_12_x");
                flagnames.add("rotate_12_y");
                // 13
                flagnames.add("rotate_13_direction");
                flagnames.add("rotate_13_time");
                flagnames.add("rotate_13_x");
                flagnames.add("rotate_13_y");
                // 14
                flagnames.add("rotate_14_direction");
                flagnames.add("rotate_14_time");
                flagnames.add("rotate_14_x");
                flagnames.add("rotate_14_y");
                // 15
                flagnames.add("rotate_15_direction");
                flagnames.add("rotate_15_time");
                flagnames.add("rotate_15_x");
                flagnames.add("rotate_15_y");
                // 16
                flagnames.add("rotate_16_direction");
                flagnames.add("rotate_16_time");
                flagnames.add("rotate_16_x");
                flagnames.add("rotate_16_y");
                // 17
                flagnames.add("rotate_17_direction");
                flagnames.add("rotate_17_time");
                flagnames.add("rotate_17_x");
                flagnames.add("rotate_17_y");
                // 18
                flagnames.add("rotate_18_direction");
                flagnames.add("rotate_18_time");
                flagnames.add("rotate_18_x");
                flagnames.add("rotate_18_y");
                // 19
                flagnames.add("rotate_19_direction");
                flagnames.add("rotate_19_time");
                flagnames.add("rotate_19_x");
                flagnames.add("rotate_19_y");
                // 20
                flagnames.add("rotate_20_direction");
                flagnames.add("rotate_20_time");
                flagnames.add("rotate_20_x");
                // Both lists now end on rotate_20_y. Appending a key to only one of them would
                // leave it without a counterpart at the matching position in the other.
                flagnames.add("rotate_20_y");

                // A raw List, because parseList is used here without a type argument. Elements are
                // cast to DialConf only when read below.
                List confList;
                // The inner try/finally closes the stream whether parseList returns or throws. An
                // exception from the parse still propagates to the outer catch, but only after the
                // stream is closed.
                try {
                    // Passes the open stream, DialConf.class, both key lists and the literal
                    // "DialConf", which equals the simple name of the target class.
                    confList = RssParser.parseList(fis, DialConf.class, idnames, flagnames, "DialConf");
                } finally {
                    // If close throws after a successful parse, that IOException reaches the outer
                    // catch before the assignment below, so the parsed list is dropped and null is
                    // returned. If both the parse and close throw, the exception from close
                    // replaces the one from the parse, and only that one is printed.
                    fis.close();
                }
                // An empty list leaves cachedConf null with no exception, so the method returns
                // null quietly and the next call reopens the file. With a list of three configs,
                // only index 0 is kept and the other two are discarded. If element 0 is not a
                // DialConf, the cast throws ClassCastException, which the outer catch handles.
                if (confList.size() > 0) {
                    // 取第一个表盘配置
                    cachedConf = (DialConf) confList.get(0);
                }


            } catch (Exception e) {
                // The exception is printed and not rethrown. On this path cachedConf is still
                // null, because the block runs only when nothing was cached and the assignment is
                // its last step.
                e.printStackTrace();
            }

        }
        // Reached on every path. It returns the cached object after any successful load, or null
        // when this attempt and all earlier ones failed or stored nothing.
        return cachedConf;
    }

}

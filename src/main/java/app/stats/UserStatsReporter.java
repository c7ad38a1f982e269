/*
 * Tracks three kinds of milestone in local preferences: a running count of ad impressions, a
 * streak of app opens spaced one to two days apart, and the first open of the app and of the game
 * for each newer version code. Every method reads its stored counters or flags through
 * PreferenceHelper, updates them, and sends an event with the current network type only when a
 * milestone is first reached. A boolean flag or a stored version code keeps each milestone from
 * being sent twice.
 */
package app.stats;

import app.info.device.DeviceInfo;
import app.preferences.PreferenceHelper;
import app.stats.StatsManager.EventBean.EventBeanBuilder;
import app.util.NetworkUtils;

public class UserStatsReporter {

    //统计用户广告展示次数
    public static void reportAdImpressions() {
        //累加广告展示次数
        int adImpressions = PreferenceHelper.getInt("ad_imp_times", 0);
        // The incremented count is saved before the checks, so the third call stores 3 and then
        // sends ad_imp_3_times.
        PreferenceHelper.putInt("ad_imp_times", ++adImpressions);

        //达到3次广告展示，上报一次
        if (adImpressions >= 3 && !PreferenceHelper.getBoolean("ad_imp_over_3_times", false)) {
            PreferenceHelper.putBoolean("ad_imp_over_3_times", true);
            StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                    .setEventName("ad_imp_3_times")
                    .addString("network_type", NetworkUtils.getNetworkType())
                    .build());
        }

        //达到7次广告展示，上报一次
        if (adImpressions >= 7 && !PreferenceHelper.getBoolean("ad_imp_over_7_times", false)) {
            PreferenceHelper.putBoolean("ad_imp_over_7_times", true);
            StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                    .setEventName("ad_imp_7_times")
                    .addString("network_type", NetworkUtils.getNetworkType())
                    .build());
        }

        //达到30次广告展示，上报一次
        if (adImpressions >= 30 && !PreferenceHelper.getBoolean("ad_imp_over_30_times", false)) {
            PreferenceHelper.putBoolean("ad_imp_over_30_times", true);
            StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                    .setEventName("ad_imp_30_times")
                    .addString("network_type", NetworkUtils.getNetworkType())
                    .build());
        }
    }

    /*
     * 统计用户连续打开app天数
     * */
    public static void reportConsecutiveLogin() {
        long lastLoginTime = PreferenceHelper.getLong("last_login_time", 0);
        long curTime = System.currentTimeMillis();
        int consecutiveLoginDays = PreferenceHelper.getInt("consecutive_login_days", 0);

        if (lastLoginTime == 0) {//首次登录
            PreferenceHelper.putLong("last_login_time", curTime);
            PreferenceHelper.putInt("consecutive_login_days", ++consecutiveLoginDays);
        } else {
            long curLoginOffset = curTime - lastLoginTime;
            // One day is 86,400,000 ms and two days 172,800,000 ms, both within int range. For a
            // gap under a day, or a negative gap after a clock change, nothing is written, so the
            // next gap is still measured from the last counted open.
            if (curLoginOffset >= 24 * 60 * 60 * 1000 && curLoginOffset <= 2 * 24 * 60 * 60 * 1000) {//距上次登录一到两天
                PreferenceHelper.putLong("last_login_time", curTime);
                PreferenceHelper.putInt("consecutive_login_days", ++consecutiveLoginDays);

                // Example: opens at day 0, day 1.5 and day 3 give counts 1, 2 and 3, and the third
                // open sends consecutive_login_3_days. The flag stays set after a reset, so a
                // later streak does not send it again.
                if (consecutiveLoginDays >= 3 && !PreferenceHelper.getBoolean("consecutive_login_3_days", false)) {
                    PreferenceHelper.putBoolean("consecutive_login_3_days", true);
                    StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                            .setEventName("consecutive_login_3_days")
                            .addString("network_type", NetworkUtils.getNetworkType())
                            .build());
                }
                if (consecutiveLoginDays >= 7 && !PreferenceHelper.getBoolean("consecutive_login_7_days", false)) {
                    PreferenceHelper.putBoolean("consecutive_login_7_days", true);
                    StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                            .setEventName("consecutive_login_7_days")
                            .addString("network_type", NetworkUtils.getNetworkType())
                            .build());
                }
            } else if (curLoginOffset > 2 * 24 * 60 * 60 * 1000) {//超过两天登录，重新累加
                PreferenceHelper.putLong("last_login_time", curTime);
                // The count restarts at 1, treating this open as the first day of a new streak.
                PreferenceHelper.putInt("consecutive_login_days", 1);
            }
        }
    }

    //当前版本首次打开应用，上报一次
    public static void reportFirstAppOpen() {
        int recordVercode = PreferenceHelper.getInt("report_first_open_cur_vercode", 0);
        // Only a version code above the stored one sends the event, so reopening under the same or
        // a lower version sends nothing. The stored value starts at 0.
        if (DeviceInfo.getVersionCode() > recordVercode) {
            StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                    .setEventName("first_app_open")
                    .addString("network_type", NetworkUtils.getNetworkType())
                    .build());
            // The version code is stored after the event is queued, so the event goes out once per
            // newer version.
            PreferenceHelper.putInt("report_first_open_cur_vercode", DeviceInfo.getVersionCode());
        }
    }

    //当前版本首次打开游戏，上报一次
    public static void reportFirstGameOpen() {
        int recordVercode = PreferenceHelper.getInt("report_first_game_open_cur_vercode", 0);
        if (DeviceInfo.getVersionCode() > recordVercode) {
            StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                    .setEventName("first_game_open")
                    .addString("network_type", NetworkUtils.getNetworkType())
                    .build());
            PreferenceHelper.putInt("report_first_game_open_cur_vercode", DeviceInfo.getVersionCode());
        }
    }

}

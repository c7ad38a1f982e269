/*
 * Sends one analytics event for each user action on a network prompt dialog, for two dialog kinds
 * whose event names start with play_ or reward_. Every method builds its event the same way. It
 * sets a fixed event name, attaches the current network type under network_type, and hands the
 * built event to the StatsManager singleton, which logs it on a background thread. The class holds
 * no state, so calls need no particular order.
 */
package app.ads.dialog;

import app.stats.StatsManager;
import app.stats.StatsManager.EventBean.EventBeanBuilder;
import app.util.NetworkUtils;

public class NetworkDialogTracker {

    //PLAY网络提示弹窗，出现
    public static void playNetworkDialogShow() {
        // The network type is read when the method is called, not when the event is later logged.
        // build() also adds a dpid entry holding the device's Android id.
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("play_network_dialog_show")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //PLAY网络提示弹窗，打开
    public static void playNetworkDialogOpen() {
        // The show, open, later, close, cancel and accept methods differ only in the event name
        // suffix. AdShowController calls the open and close variants when it resolves a pending
        // prompt.
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("play_network_dialog_open")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //PLAY网络提示弹窗，稍后提示
    public static void playNetworkDialogLater() {
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("play_network_dialog_later")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //PLAY网络提示弹窗，关闭
    public static void playNetworkDialogClose() {
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("play_network_dialog_close")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //PLAY网络提示弹窗，取消
    public static void playNetworkDialogCancel() {
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("play_network_dialog_cancel")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //PLAY网络提示弹窗，接受
    public static void playNetworkDialogAccept() {
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("play_network_dialog_accept")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //REWARD网络提示弹窗，出现
    public static void rewardNetworkDialogShow() {
        // The reward methods mirror the play ones with the reward_ prefix. AdShowController picks
        // between the two groups by its mode field: 1 selects play and any other value selects
        // reward.
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("reward_network_dialog_show")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //REWARD网络提示弹窗，打开
    public static void rewardNetworkDialogOpen() {
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("reward_network_dialog_open")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //REWARD网络提示弹窗，稍后提示
    public static void rewardNetworkDialogLater() {
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("reward_network_dialog_later")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //REWARD网络提示弹窗，关闭
    public static void rewardNetworkDialogClose() {
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("reward_network_dialog_close")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //REWARD网络提示弹窗，取消
    public static void rewardNetworkDialogCancel() {
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("reward_network_dialog_cancel")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

    //REWARD网络提示弹窗，接受
    public static void rewardNetworkDialogAccept() {
        StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                .setEventName("reward_network_dialog_accept")
                .addString("network_type", NetworkUtils.getNetworkType())
                .build());
    }

}

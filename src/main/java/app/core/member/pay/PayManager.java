package app.core.member.pay;

import cn.valleria.alipay.AlipayPayment;

import java.util.ArrayList;
import java.util.List;

import kit.core.pay.base.BasePayment;

/**
 * The pay channels the app offers and the one chosen. Alipay is the only channel.
 */
public class PayManager {

    private static PayManager instance;

    private final List<BasePayment> channels = new ArrayList<>();
    private int currentIndex;

    private PayManager() {
        channels.add(new AlipayPayment());
    }

    /**
     * Made on the first call; the channels' handlers bind to that thread's looper, the main one.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public List<BasePayment> getChannels() {
        return channels;
    }

    public List<String> getChannelNames() {
        List<String> names = new ArrayList<>();
        for (BasePayment channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    public BasePayment getCurrentChannel() {
        return channels.get(currentIndex);
    }

    public void selectChannel(int index) {
        currentIndex = index;
    }
}

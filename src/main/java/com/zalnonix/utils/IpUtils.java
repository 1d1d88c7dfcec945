package com.zalnonix.utils;

import android.os.Handler;
import android.os.Looper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Addresses of this device, sent with login, registration and new orders.
 */
public class IpUtils {

    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    public interface OnIpAddressListener {
        void onIpAddress(String ipAddress);
    }

    /**
     * The outer address would need a lookup service on the internet, which is not used here: the
     * device's own non-loopback IPv4 address is given instead ("127.0.0.1" if there is none). The
     * listener is called on the main thread.
     */
    public static void getOuterIpAddress(final OnIpAddressListener listener) {
        final String ip = getLocalIpAddress();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onIpAddress(ip);
                }
            });
        }
    }

    /**
     * The device's own (intranet) IPv4 address.
     */
    public static String getIpPort() {
        return getLocalIpAddress();
    }

    /**
     * The hardware address of wlan0, else of the first interface that has one, as aa:bb:cc:dd:ee:ff.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            String mac = formatMac(wlan);
            if (mac != null) {
                return mac;
            }
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isLoopback()) {
                    mac = formatMac(ni);
                    if (mac != null) {
                        return mac;
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            LogUtils.i(e.getMessage());
        }
        return DEFAULT_MAC;
    }

    private static String formatMac(NetworkInterface ni) throws SocketException {
        if (ni == null) {
            return null;
        }
        byte[] bytes = ni.getHardwareAddress();
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback() || !ni.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            LogUtils.i(e.getMessage());
        }
        return "127.0.0.1";
    }
}

/*
 * Static wrappers over two platform calls: turning off navigation bar contrast enforcement, and
 * turning on TLS session tickets for a socket.
 */
package androidx.transition;

import android.net.ssl.SSLSockets;
import android.view.Window;

import javax.net.ssl.SSLSocket;

public final class UWbogCxCI_2 {
    public static void LCXzwAyJCagc(Window w) {
        w.setNavigationBarContrastEnforced(false);
    }

    public static void xHiQyMpuAru(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}

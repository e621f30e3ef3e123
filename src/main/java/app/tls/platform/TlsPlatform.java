/*
 * Defines the TLS hooks that a platform may provide around SSL sockets. It covers applying a host
 * and a list of OkHttp protocols to a socket, reading the protocol the socket selected, extracting
 * a trust manager from a socket factory, and checks for whether a socket, a factory or the
 * platform itself is supported.
 */
package app.tls.platform;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

public interface TlsPlatform {
    void configureTls(SSLSocket socket, String host, List<? extends Protocol> protocols);

    String getSelectedProtocol(SSLSocket socket);

    X509TrustManager getTrustManager(SSLSocketFactory factory);

    boolean isFactoryCompatible(SSLSocketFactory factory);

    boolean isSocketCompatible(SSLSocket socket);

    boolean isSupported();
}

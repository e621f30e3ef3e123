/*
 * Creates a SplashAdapter bound to a bidding mode and an event listener.
 */
package app.ad.splash2;

/**
 * 构造适配工厂类
 */
public interface SplashAdFactory {
    SplashAdapter create(boolean clientBidding, SplashAdapter.Listener listener);
}

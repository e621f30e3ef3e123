/*
 * Splash ad factory that builds a GdtSplashAdapter, passing its flag and listener through
 * unchanged.
 */
package SelneVel;

public final class FallbackSplashFactory implements app.ad.splash2.SplashAdFactory {
        @Override
        public app.ad.splash2.SplashAdapter create(boolean bla, app.ad.splash2.SplashAdapter.Listener arg) {
            return new app.ad.splash2.GdtSplashAdapter(bla, arg);
        }
    }

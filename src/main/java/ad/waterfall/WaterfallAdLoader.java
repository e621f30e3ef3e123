/*
 * Each adapter's answer calls resolveBids(false) and a timeout calls resolveBids(true). validBids
 * holds the bids that loaded, ordered by PriceComparator, and requestMap maps a code bit id to its
 * adapter so the winner's adapter can be kept as fallbackAd. bids and callback must be set before
 * the first resolveBids call.
 */
package ad.waterfall;

import com.zentetix.bidding.bean.AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import SelneVel.BidLoaderHolder;
import SelneVel.SplashBiddingLoader;
import adresult.AdSlot;
import app.ad.splash.SplashBiddingUtil;
import app.ad.splash2.SplashAdFactory;
import app.ad.splash2.SplashAdapter;

/**
 * One waterfall batch: one adapter per code bit. Once every bit has answered, the highest-priced
 * bit that loaded wins; if none loaded, the source goes on to its next batch.
 */
public final class WaterfallAdLoader {
    public interface BidCallback {
        void onSuccess(AssociatedCodeBitId win);
    }

    public final String adUnitId;
    public final int resourceId;
    public final AdSlot sourceConfig;
    public final SplashAdFactory reporter;
    public final Object adEventHandler;
    public final Map<String, SplashAdapter> requestMap = new HashMap<>();
    /**
     * A TreeSet keeps only one of any bids the comparator ranks equal.
     */
    public final Collection<AssociatedCodeBitId> validBids = new TreeSet<>(new PriceComparator());
    public List<AssociatedCodeBitId> bids;
    public BidCallback callback;
    public AssociatedCodeBitId bestBid;
    public SplashAdapter fallbackAd;
    private final SplashBiddingLoader loader;
    private int answers;
    private boolean resolved;

    public WaterfallAdLoader(String posId, int resourceId, SplashBiddingLoader sourceConfig, SplashAdFactory reporter) {
        this.adUnitId = posId;
        this.resourceId = resourceId;
        this.sourceConfig = sourceConfig;
        this.loader = sourceConfig;
        this.reporter = reporter;
        this.adEventHandler = new BidLoaderHolder(sourceConfig);
    }

    /**
     * Only real answers are counted. The call that brings answers up to bids.size(), or any
     * timeout, settles the batch once, and later calls return at once. With three bids, the first
     * two answers return early and the third resolves. A timeout with nothing loaded settles the
     * batch without starting the next one.
     */
    public void resolveBids(boolean timedOut) {
        if (!timedOut) answers++;
        if (resolved || (!timedOut && answers < bids.size())) return;
        resolved = true;
        if (!validBids.isEmpty()) {
            bestBid = validBids.iterator().next();
            fallbackAd = requestMap.get(bestBid.getCodeBitId());
            callback.onSuccess(bestBid);
        } else if (!timedOut) {
            loader.startWaterfall(SplashBiddingUtil.activity);
        }
    }

    /**
     * 0 until a winner is chosen.
     */
    public int getPrice() {
        return bestBid != null ? bestBid.getPrice() : 0;
    }
}

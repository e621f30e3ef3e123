/*
 * Orders associated code bits by price, highest first, and breaks ties by comparing their toString
 * text.
 */
package ad.waterfall;

import com.zentetix.bidding.bean.AdConfigBaseInfo;

import java.util.Comparator;

// class PriceComparator
public final class PriceComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId associatedCodeBitId = (AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId) obj;
        AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId associatedCodeBitId2 = (AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId) obj2;
        // When prices differ, the result is the second price minus the first. For example, prices
        // 50 and 30 give 30 - 50 = -20, so the 50-priced code bit sorts ahead.
        return associatedCodeBitId.getPrice() - associatedCodeBitId2.getPrice() == 0 ? associatedCodeBitId.toString().compareTo(associatedCodeBitId2.toString()) : associatedCodeBitId2.getPrice() - associatedCodeBitId.getPrice();
    }
}

package app.helper;

import app.transaction.util.AppDataStore;

/**
 * Sizes that make room for a banner at the bottom of a screen.
 */
public class BannerLayoutHelper {

    /**
     * Height left for a view of reference height ref once the banner (bannerPx tall) and a gap of
     * gap design units are taken off it.
     */
    public static int computeHeight(AppDataStore store, int gap, int bannerPx, int ref, AppDataStore refStore) {
        // The banner and the gap are both taken off the scaled reference. With ref scaled to 1200,
        // a 150 px banner and the gap scaled to 15, the view gets 1200 - 165 = 1035.
        return refStore.scaleHeight(ref) - (bannerPx + store.scaleHeight(gap));
    }
}

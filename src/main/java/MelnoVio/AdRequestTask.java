package MelnoVio;

/**
 * Asks for the full-screen ad away from the thread that builds the screens.
 */
final class AdRequestTask implements Runnable {

    private FullScreenAd ad;

    /**
     * ad must not be null; run calls requestAd on it without a check.
     */
    public AdRequestTask(FullScreenAd ad) {
        this.ad = ad;
    }

    public final void run() {
        ad.requestAd();
    }
}

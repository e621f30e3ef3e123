/*
 * Runnable that calls one of two static methods of ContentLoadingProgressBar on a stored bar,
 * chosen by the int given at construction.
 */
package androidx.core.widget;

public final class FNtdkujg implements Runnable {
    // Selects which progress bar action run() performs.
    public final int OqKXpVhpo;
    public final ContentLoadingProgressBar nLMioABLB;

    public FNtdkujg(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.OqKXpVhpo = i;
        this.nLMioABLB = contentLoadingProgressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OqKXpVhpo) {
            case 0:
                ContentLoadingProgressBar.mzxAaMy(this.nLMioABLB);
                return;
            // Any value other than 0, negatives included, ends up here and calls
            // ContentLoadingProgressBar.FNtdkujg.
            default:
                ContentLoadingProgressBar.FNtdkujg(this.nLMioABLB);
                return;
        }
    }
}

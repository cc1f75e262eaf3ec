/*
 * Returns the price times 1.055 as a double, so 100 gives about 105.5. No rounding is applied
 * here.
 */
package common;

/**
 * The marketplace's buyer fee.
 */
public class ServiceFee {
    /**
     * @return What the buyer pays for a gig of the given price: the price plus the 5.5% service fee.
     */
    public static double addTo(int price) {
        return price * 1.055;
    }
}

/*
 * Multiplies amount, rate and scale, then rounds with Math.round to a long.
 */
package common;

public class Calculator {
    /**
     * @return amount × rate × scale, rounded to the nearest whole number.
     */
    public static long roundedProduct(double amount, double rate, double scale) {
        return Math.round(amount * rate * scale);
    }
}

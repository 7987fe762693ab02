/*
 * Pairs an integer status with the paid order's OrderInfo, both exposed only through getters.
 */
package network.model;

public final class OrderResult {
    private OrderInfo info;
    private int status;

    public final OrderInfo getInfo() {
        return this.info;
    }

    public final int getStatus() {
        return this.status;
    }
}

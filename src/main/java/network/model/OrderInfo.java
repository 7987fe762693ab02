package network.model;

/**
 * The paid order as the order-result endpoint sends it; orderPayMoney is the amount paid.
 */
public final class OrderInfo {
    private String orderPayMoney;

    public final String getOrderPayMoney() {
        return this.orderPayMoney;
    }
}

package network.model;

/**
 * One premium plan of the product list (members/premium/items), filled by Gson. price is shown in
 * the plan's row, amount is what the pay button hands to the hosting app.
 */
public final class ProductInfo {
    private Integer itemId;
    private String name;
    private String description;
    private int originalPrice;
    private int price;
    private Integer amount;

    public final Integer getItemId() {
        return this.itemId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getOriginalPrice() {
        return this.originalPrice;
    }

    public final int getPrice() {
        return this.price;
    }

    public final Integer getAmount() {
        return this.amount;
    }
}

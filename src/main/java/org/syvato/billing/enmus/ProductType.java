package org.syvato.billing.enmus;

/**
 * Kind of a product in the server's product list; the list carries it as an int
 * (ProductDataJson writes getValue() and reads it back with valueOf(int)).
 */
public enum ProductType {
    InApp(0),
    Consumable(1),
    Subscription(2),
    ContinuousSubscription(3);

    private final int value;

    ProductType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ProductType valueOf(int value) {
        for (ProductType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return InApp;
    }
}

package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the payment host. Every order it makes answers unpaid; only a test's own call to
 * setPaid marks one paid. Nothing in the app or the server calls setPaid.
 */
public class PaymentStandIn {

    private static final List<String> orders = new ArrayList<>();
    private static final Set<String> paid = new HashSet<>();

    static synchronized String newOrder() {
        String id = UUID.randomUUID().toString();
        orders.add(id);
        return id;
    }

    static synchronized boolean isPaid(String orderId) {
        return paid.contains(orderId);
    }

    /** The last order made, for a test to pay. */
    public static synchronized String lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** For tests only: the order counts as paid. */
    public static synchronized void setPaid(String orderId) {
        paid.add(orderId);
    }
}

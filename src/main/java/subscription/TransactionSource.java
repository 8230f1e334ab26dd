/*
 * Suspend-style contract to load transactions and submit one OrderModel; each method takes a
 * Continuation and returns Object.
 */
package subscription;

import app.subscriptions.mapping2.OrderModel;

import kotlin.coroutines.Continuation;

public interface TransactionSource {
    Object loadTransactions(Continuation continuation);

    Object submitTransaction(OrderModel orderModel, Continuation continuation);
}

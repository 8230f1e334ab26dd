package billing

/** Whether a store product is a subscription or a one-time purchase. */
enum class ProductType {
    Subscription,
    Purchase,
}

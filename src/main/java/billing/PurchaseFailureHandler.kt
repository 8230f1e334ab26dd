package billing

/**
 * Keeps the errors of failed premium purchases; [clear] forgets them once a purchase has gone
 * through.
 */
interface PurchaseFailureHandler {
    fun clear()
}

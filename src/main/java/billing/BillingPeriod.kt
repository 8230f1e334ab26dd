package billing

/** How often a subscription phase bills (the store gives it as an ISO 8601 duration). */
enum class BillingPeriod {
    Weekly,
    Every4Weeks,
    Monthly,
    Every3Months,
    Every6Months,
    Yearly,
    ;

    companion object
}

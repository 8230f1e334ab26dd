package lanmelia

/** The two premium plans that the premium screens show as cards: premium and premium plus. */
enum class PremiumCardType {
    PREMIUM,
    PREMIUM_PLUS,
}

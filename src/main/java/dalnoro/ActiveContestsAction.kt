package dalnoro

/**
 * Where the rewards screen's terms link leads: RewardsViewModel opens [getUrl] in the web view.
 * LegalUrlProvider gives the terms and conditions page.
 */
interface ActiveContestsAction {
    fun getUrl(): String
}

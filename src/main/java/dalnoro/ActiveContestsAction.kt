package dalnoro

/**
 * Where the rewards screen's "learn more" link leads: RewardsViewModel opens [getUrl] in the web
 * view. Nothing in the tree builds one yet.
 */
interface ActiveContestsAction {
    fun getUrl(): String
}

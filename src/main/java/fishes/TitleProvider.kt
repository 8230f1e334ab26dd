package fishes

/** The titles of the fish search's two groups: the user's recent fishes, then those around the catch. */
interface TitleProvider {
    fun title(): String

    fun subtitle(): String
}

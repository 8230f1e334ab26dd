package eu.eldenia.app.mark.zaldetro.edit.fishes.adapter

/** One fishing technique of the technique list: its code (what a catch keeps) and its name. */
data class FishTechniqueItem(val code: String, val name: String)

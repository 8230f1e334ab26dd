package eu.eldenia.app.mark.zaldetro.edit.lannelix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.fragment.LiveDataHelper
import app.zalsadex.MarkDao
import app.zalsadex.TranslatedTechnique
import eu.eldenia.app.mark.zaldetro.edit.fishes.adapter.FishTechniqueItem
import kotlinx.coroutines.launch

/**
 * The technique list of the catch edit: the fishing database's techniques in the user's
 * [language], each top-level technique followed by those under it.
 */
class LanneLixViewModel(private val dao: MarkDao, private val language: String) : LiveDataHelper() {

    val techniques: LiveData<List<FishTechniqueItem>> = MutableLiveData()

    init {
        viewModelScope.launch {
            val items = dao.getTechniques(language).flatMap { top -> listOf(top) + dao.getTechniquesFrom(top.id, language) }
            techniques.validate(items.map { it.toItem() })
        }
    }

    private fun TranslatedTechnique.toItem() = FishTechniqueItem(code, name)
}

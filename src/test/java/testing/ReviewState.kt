package testing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.flow2.Store
import app.injection.factories.MapScanViewModel
import app.injection2.ScanReviewStoreInjectors
import app.scan.splitter.ScanScreenState
import kotlinx.coroutines.flow.StateFlow
import app.injection2.SubcomponentFactories

/** The scan review store's state as its reducers left it (MapScanViewModel keeps it private). */
@Suppress("UNCHECKED_CAST")
internal val MapScanViewModel.reviewState: ScanScreenState
    get() = (MapScanViewModel::class.java.getDeclaredField("storeState").apply { isAccessible = true }.get(this) as StateFlow<ScanScreenState>).value

/** Opens the review's store as its activity does, kept in this store, and hands [record] each action that its store is handed from then on. */
@Suppress("UNCHECKED_CAST")
internal fun ViewModelStore.openReview(component: SubcomponentFactories, record: (Any) -> Unit): MapScanViewModel {
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanReviewStoreInjectors.mapScanViewModel(component) as T
    }
    val review = ViewModelProvider(this, factory)[MapScanViewModel::class.java]
    val store = MapScanViewModel::class.java.getDeclaredField("store").apply { isAccessible = true }.get(review) as Store<Any?, Any>
    val chain = store.dispatcher
    store.dispatcher = { action -> record(action); chain(action) }
    return review
}

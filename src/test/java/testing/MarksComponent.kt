package testing

import android.os.Looper
import app.injection2.MarksInjectors
import app.injection2.SubcomponentFactories
import app.marks3.Mark
import dagger.android.DaggerApplication_MembersInjector
import eu.eldenia.app.SonarApplication
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The component as [application] builds it, with the marks screens' injectors added as
 * StartInjectors.register adds them, made the application's injector.
 */
fun marksComponent(application: SonarApplication): SubcomponentFactories {
    val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
    MarksInjectors.register(component)
    DaggerApplication_MembersInjector.injectAndroidInjector(application, component.androidInjector)
    return component
}

/** Keeps [mark] in the component's marks store. */
fun SubcomponentFactories.store(mark: Mark) = runBlocking { storeGraph.marksRepository.saveMark(mark).getOrNull()!! }

/** Runs the main thread until [done] (the marks store works on its own threads), for up to 5 s. */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(20)
    }
}

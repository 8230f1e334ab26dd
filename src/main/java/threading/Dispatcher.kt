package threading

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher that the modules hand to repositories for their database work. */
typealias Dispatcher = CoroutineDispatcher

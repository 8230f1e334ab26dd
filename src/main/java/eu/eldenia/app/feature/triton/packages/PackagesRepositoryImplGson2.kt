package eu.eldenia.app.feature.triton.packages

import com.google.gson.Gson

/**
 * Each invocation builds a new Gson; nothing is cached.
 */
private object PackagesRepositoryImplGson2 : () -> Gson {
  override fun invoke(): Gson = Gson()

}

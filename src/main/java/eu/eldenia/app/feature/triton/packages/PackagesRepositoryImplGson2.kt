package eu.eldenia.app.feature.triton.packages

import json.adapter.d_2

/**
 * Each invocation builds a new d_2; nothing is cached.
 */
private object PackagesRepositoryImplGson2 : () -> d_2 {
  override fun invoke(): d_2 = d_2()

}

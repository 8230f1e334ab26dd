package app.middleware

import app.flow2.Flow

/** Hands out one of the stores' middlewares (SessionMiddleware's form: `middleware()`). */
interface ClearAgreements {
    fun middleware(): Flow
}

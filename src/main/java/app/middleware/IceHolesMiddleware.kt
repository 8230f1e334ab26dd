package app.middleware

/** Creates the scan screen's ice holes middleware (see [IceHolesMiddlewareImpl]). */
interface IceHolesMiddleware : FishCatchRecord

package app.device4

/** The id as the services take it: its standard text form, such as "123e4567-e89b-12d3-a456-426614174000". */
fun java.util.UUID.toText(): String = toString()

/*
 * Implements MarksRepositoryContract around a MarksRepository and declares no members of its own.
 */
package app.contests2

import marks.MarksRepository

class ContestMarksRepository(private val marksRepository: MarksRepository) : MarksRepositoryContract

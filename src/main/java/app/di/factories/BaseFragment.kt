/*
 * Declares an abstract base type that adds no members to IdentifiedObject.
 */
package app.di.factories

import app.base.IdentifiedObject

abstract class BaseFragment : IdentifiedObject()

/*
 * Dagger module that declares no bindings and cannot be instantiated.
 */
package eu.eldenia.app.feature.about.di

import dagger.Module

@Module
abstract class AboutFragmentModule private constructor()

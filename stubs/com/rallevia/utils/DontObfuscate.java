package com.rallevia.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the map engine's marker annotation (outside code): marks classes whose names the
 * native side looks up, so a shrinker keeps them.
 */
@Retention(RetentionPolicy.CLASS)
public @interface DontObfuscate {
}

/*
 * Turns each regex match into its whole matched text with every angle-bracket tag removed, or null
 * when there is no text, so that mapNotNull in AboutActivity.findMatches can drop it.
 */
package eu.eldenia.app.about;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

final class TagStripper extends Lambda implements Function1 {
      public static final TagStripper INSTANCE = new TagStripper();

      @Override
      public Object invoke(Object match) {
         return this.stripTags((MatchResult)match);
      }

      public final String stripTags(MatchResult match) {
         // The first group is group 0, the full match, so lookaround delimiters are not part of
         // it.
         MatchGroup group = CollectionsKt.firstOrNull(match.getGroups());
         if(group != null) {
            String value = group.getValue();
            if(value != null) {
               return (new Regex("<(\\w|\\d|\\W)+?>")).replace(value, "");
            }
         }

         return null;
      }
      
      TagStripper() {
    	  super(1);
       }
   }

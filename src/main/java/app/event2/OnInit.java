/*
 * Stateless event with a shared INSTANCE; all OnInit objects compare equal and share a constant
 * hash.
 */
package app.event2;

public final class OnInit {
   public static final OnInit INSTANCE = new OnInit();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnInit)) {
         return false;
      } else {
         OnInit that = (OnInit)other;
         return true;
      }
   }

   public int hashCode() {
      return -1458786627;
   }

   public String toString() {
      return "OnInit";
   }
}

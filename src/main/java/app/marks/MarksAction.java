/*
 * Declares actions for the marks screen. Close carries an addMark flag and is a value type
 * compared by that flag alone.
 */
package app.marks;

public interface MarksAction {
    final class Close implements MarksAction {

        public final boolean addMark;

        public Close(boolean addMark) {
            this.addMark = addMark;
        }

        public final boolean getAddMark() {
            return addMark;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Close)) return false;

            Close close = (Close) o;

            return addMark == close.addMark;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so equal flags always give
            // equal hashes.
            return Boolean.hashCode(addMark);
        }

        @Override
        public String toString() {
            return "Close(addMark=" + addMark + ')';
        }
    }
}

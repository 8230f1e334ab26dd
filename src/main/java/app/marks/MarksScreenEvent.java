/*
 * Declares the events the marks screen handles. Initial, Retry, Save and Refresh carry no data,
 * are shared singletons and are compared by identity. OnLoadData carries a placesMode flag and is
 * compared by value.
 */
package app.marks;

public interface MarksScreenEvent {
    final class Initial implements MarksScreenEvent {
        public static final Initial INSTANCE = new Initial();
    }

    final class OnLoadData implements MarksScreenEvent {
        public final boolean placesMode;

        public OnLoadData(boolean placesMode) {
            this.placesMode = placesMode;
        }

        public final boolean getPlacesMode() {
            return placesMode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnLoadData)) return false;

            OnLoadData that = (OnLoadData) o;

            return placesMode == that.placesMode;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            return Boolean.hashCode(placesMode);
        }

        @Override
        public String toString() {
            // The label prints placesMode under the name isPlaces.
            return "OnLoadData(isPlaces=" + placesMode + ")";
        }
    }

    final class Retry implements MarksScreenEvent {
        public static final Retry INSTANCE = new Retry();
    }

    final class Save implements MarksScreenEvent {
        public static final Save INSTANCE = new Save();
    }

    final class Refresh implements MarksScreenEvent {
        public static final Refresh INSTANCE = new Refresh();
    }
}

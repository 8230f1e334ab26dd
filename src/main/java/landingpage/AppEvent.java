/*
 * Defines the app's events as nested types of one interface. Events without data are singletons
 * reached through INSTANCE and compare by identity, since they keep Object's equals. OnInit,
 * OnPageChanged and OnMessageDismissed carry values and define equality, hashing and toString over
 * them.
 */
package landingpage;

public interface AppEvent {
    final class OnRefresh implements AppEvent {

        /**
         * With no equals override, only this INSTANCE matches itself; an object made with new
         * OnRefresh() would not equal it.
         */
        public static final OnRefresh INSTANCE = new OnRefresh();
    }

    final class OnBackPressed implements AppEvent {

        public static final OnBackPressed INSTANCE = new OnBackPressed();
    }

    final class OnPause implements AppEvent {

        public static final OnPause INSTANCE = new OnPause();
    }

    final class OnResume implements AppEvent {

        public static final OnResume INSTANCE = new OnResume();
    }

    final class OnStartup implements AppEvent {

        public static final OnStartup INSTANCE = new OnStartup();
    }

    /**
     * Carries the two startup flags; two OnInit objects are equal only when both flags match.
     */
    final class OnInit implements AppEvent {

        public final boolean isGuest;
        public final boolean isAccountDeleted;

        public OnInit(boolean isGuest, boolean isAccountDeleted) {
            this.isGuest = isGuest;
            this.isAccountDeleted = isAccountDeleted;
        }

        public final boolean getIsAccountDeleted() {
            return isAccountDeleted;
        }

        public final boolean getIsGuest() {
            return isGuest;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof OnInit)) return false;

            OnInit onInit = (OnInit) o;

            if (isGuest != onInit.isGuest) return false;

            return isAccountDeleted == onInit.isAccountDeleted;

        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier mix. For example, isGuest true and isAccountDeleted
            // false give 31 × 1231 + 1237 = 39398, since Boolean.hashCode returns 1231 for true
            // and 1237 for false.
            int result = Boolean.hashCode(isGuest);
            result = 31 * result + Boolean.hashCode(isAccountDeleted);
            return result;
        }

        @Override
        public String toString() {
            return "OnInit(isGuest=" + isGuest + ", isAccountDeleted=" + isAccountDeleted + ')';
        }
    }

    final class OnSearchOpened implements AppEvent {
        public static final OnSearchOpened INSTANCE = new OnSearchOpened();
    }

    final class OnSearchClosed implements AppEvent {
        public static final OnSearchClosed INSTANCE = new OnSearchClosed();
    }

    /**
     * Carries a page index; equality and the hash both come from position alone.
     */
    final class OnPageChanged implements AppEvent {
        // region fields

        public final int position;

// endregion

        public OnPageChanged(int position) {
            this.position = position;
        }

        public final int getPosition() {
            return this.position;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof OnPageChanged)) return false;

            OnPageChanged onPageChanged = (OnPageChanged) o;

            return position == onPageChanged.position;
        }

        @Override
        public int hashCode() {
            // The position itself is the hash, so page 3 hashes to 3 and equal events always hash
            // alike.
            return position;
        }

        @Override
        public String toString() {
            return "OnPageChanged(position=" + position + ')';
        }
    }

    /**
     * Carries the id of a dismissed message and compares by that id.
     */
    final class OnMessageDismissed implements AppEvent {
        // region fields

        public final long id;

// endregion

        public OnMessageDismissed(long id) {
            this.id = id;
        }

        public final long getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof OnMessageDismissed)) return false;

            OnMessageDismissed that = (OnMessageDismissed) o;

            return id == that.id;
        }

        @Override
        public int hashCode() {
            // Long.hashCode XORs the high and low 32 bits, so ids outside the int range still hash
            // consistently with equals.
            return Long.hashCode(id);
        }

        @Override
        public String toString() {
            return "OnMessageDismissed(id=" + id + ')';
        }
    }

    /**
     * Retry request with no data, shared like the other singletons through INSTANCE.
     */
    final class OnRetry implements AppEvent {

        public static final OnRetry INSTANCE = new OnRetry();
    }

}

package app.mission.events;

public final class ReturnedToHomePoint implements ConnectionAttempt {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReturnedToHomePoint)) {
            return false;
        }
        // There is no state to compare, so any ReturnedToHomePoint equals any other, consistent
        // with the constant hashCode.
        return true;
    }

    @Override
    public int hashCode() {
        return -427887799;
    }

    @Override
    public String toString() {
        return "ReturnedToHomePoint";
    }

    public static final ReturnedToHomePoint INSTANCE = new ReturnedToHomePoint();
}

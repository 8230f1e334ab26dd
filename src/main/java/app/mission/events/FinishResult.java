package app.mission.events;

public final class FinishResult implements DeviceEvent {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FinishResult)) {
            return false;
        }
        // With no fields, all FinishResult objects are equal, which matches the constant hashCode.
        return true;
    }

    @Override
    public int hashCode() {
        return -1663052286;
    }

    @Override
    public String toString() {
        return "Finish";
    }

    public static final FinishResult INSTANCE = new FinishResult();
}

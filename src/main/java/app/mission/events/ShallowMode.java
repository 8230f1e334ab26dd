package app.mission.events;

public final class ShallowMode implements ConnectionAttempt {
    public ShallowMode(boolean isInShallowMode, int frequency) {
        this.inShallowMode = isInShallowMode;
        this.frequency = frequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public boolean isInShallowMode() {
        return inShallowMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShallowMode)) {
            return false;
        }
        ShallowMode other = (ShallowMode) o;
        if (inShallowMode != other.inShallowMode) {
            return false;
        }
        // Equal only when both the flag and the frequency match.
        return frequency == other.frequency;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, true with
        // frequency 5 hashes to 1231 * 31 + 5 = 38166.
        return Boolean.hashCode(inShallowMode) * 31 + Integer.hashCode(frequency);
    }

    @Override
    public String toString() {
        return "ShallowMode(isInShallowMode=" + inShallowMode + ", frequency=" + frequency + ")";
    }

    public final boolean inShallowMode;
    public final int frequency;
}

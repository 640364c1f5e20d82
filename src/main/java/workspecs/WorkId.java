/*
 * Wraps a work spec id string with value equality, so it can key hash maps and sets.
 */
package workspecs;

/**
 * Identifies a work spec; equal ids name the same work.
 */
public class WorkId {

    public final String workSpecId;

    public WorkId(String workSpecId) {
        this.workSpecId = workSpecId;
    }

    @Override
    public boolean equals(Object other) {
        // Compares by string; a null workSpecId throws NullPointerException in hashCode, and in
        // equals when the other id holds it.
        return other instanceof WorkId && ((WorkId) other).workSpecId.equals(workSpecId);
    }

    @Override
    public int hashCode() {
        return workSpecId.hashCode();
    }
}

/*
 * Subtype of MarkQuery that adds no members of its own.
 */
package persistence.marks;

public interface MarkFetchQuery extends MarkQuery {
}

/*
 * A final class with no members, carrying no state or behavior.
 */
package int_.int_.do_.for_.void_;

public final class Placeholder {
}

package int_.int_.do_.for_.void_;

/**
 * Options passed to TagManager for container creation.
 */

public final class TagManagerOptions {
    /**
     * Default base address, kept unless a caller replaces this field.
     */
    public String baseUrl = "https://www.googletagmanager.com";
}

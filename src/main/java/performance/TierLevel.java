package performance;

/**
 * Device performance tier; DownloadController.profileFor maps the ordinals (0 constrained,
 * 1 standard, 2 high) to its download concurrency.
 */
public enum TierLevel {
    CONSTRAINED,
    STANDARD,
    HIGH
}

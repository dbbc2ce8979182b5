package preview;

/**
 * Reference to a skip-intro/outro preview; CaseFunction kind 4 only takes it as its argument.
 */
public final class SkipPreviewReference {
}

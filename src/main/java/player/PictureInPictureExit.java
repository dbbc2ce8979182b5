package player;

/**
 * How a picture-in-picture session ended when the activity stopped.
 */
public enum PictureInPictureExit {
    NONE,
    DISMISS
}

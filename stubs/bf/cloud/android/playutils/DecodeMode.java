/*
 * Stand-in for the BF Cloud player's decode modes. Nothing is decoded (see BasePlayer), so the
 * mode is only kept.
 */
package bf.cloud.android.playutils;

public enum DecodeMode {
    HARD
}

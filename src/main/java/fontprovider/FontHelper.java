package fontprovider;

/** Helps fetch fonts. */
public final class FontHelper {
}

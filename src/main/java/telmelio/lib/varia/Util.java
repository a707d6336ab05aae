package telmelio.lib.varia;

import java.util.Objects;

/**
 * Small helpers which fit nowhere else.
 */
public final class Util
{
    private Util()
    {
    }

    /**
     * null-safe equality: two nulls are equal, null and an object are not
     */
    public static boolean equals(Object a, Object b)
    {
	return Objects.equals(a, b);
    }
}

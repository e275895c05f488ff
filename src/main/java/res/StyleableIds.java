/*
 * Holds two public constant int arrays of identifier values, with three and seven entries.
 */
package res;

public final class StyleableIds {
    public static final int[] attrIdsFirst = {2130969194, 2130969229, 2130969957};
    public static final int[] attrIdsSecond = {2130968578, 2130968620, 2130969880, 2130969894, 2130969955, 2130969956, 2130969959};
}

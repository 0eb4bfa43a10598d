/*
 * A segment from a start point to an end point with a color int; as a data class it compares by
 * value.
 */
package shapes

data class Line(val startX: Float, val startY: Float, val endX: Float, val endY: Float, val color: Int)

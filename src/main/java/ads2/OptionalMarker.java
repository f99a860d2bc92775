/*
 * Marker interface with no methods; implementing it only adds a type tag.
 */
package ads2;

public interface OptionalMarker {
}

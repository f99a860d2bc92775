package ads2;

/**
 * Method-free marker interface that serves only as a type tag.
 */
public interface TaggedMarker {
}

package styling

/**
 * A bathymetry style element: the handle of its native object, which a style builder takes in.
 * The handle is 0 once the element is released.
 */
interface MarkEditEvent {
    var handle: Long
}

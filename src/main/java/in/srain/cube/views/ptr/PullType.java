package in.srain.cube.views.ptr;

/**
 * What the pending pull asked for: nothing, a refresh of the first page, or the next page.
 */
public enum PullType {
    NONE,
    REFRESH,
    LOAD
}

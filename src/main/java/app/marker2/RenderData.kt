package app.marker2

/**
 * The sonar scene's bounds in pixels, as SceneView lays them out: the range flasher's box (left,
 * top, right, bottom), the least top that it may take, and the view's vertical span.
 */
class RenderData {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    var minimumTop = 0f
    var viewTop = 0
    var viewBottom = 0
}
